/*
 * Binds VideoFragment's five view fields to the given layout and sends taps on four layout ids to
 * its onViewClicked. The tapped view is passed along so the fragment can switch on its id. Each
 * lookup fails with a message naming the field or method if the view is missing or of the wrong
 * type. Clicks go through a debouncing listener, so rapid repeated taps collapse into one. unbind
 * nulls the fields, detaches the four listeners, and throws if called a second time.
 */
package com.peldelia.saiis.ui.contact;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldelia.saiis.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class VideoFragment_ViewBinding implements Unbinder {
  private VideoFragment target;

  /**
   * Each clickable view is kept in its own field so unbind can remove its listener.
   */
  private View llAllFamilyView;

  private View tvSeeAllRecordView;

  private View llBoxVideoView;

  private View llUserVideoView;

  @UiThread
  public VideoFragment_ViewBinding(final VideoFragment target, View source) {
    this.target = target;

    View view;
    target.ivVideoBt = Utils.findRequiredViewAsType(source, R.id.iv_video_bt, "field 'ivVideoBt'", ImageView.class);
    target.civBoxBindUser = Utils.findRequiredViewAsType(source, R.id.civ_box_bind_user, "field 'civBoxBindUser'", CircleImageView.class);
    target.civFamily = Utils.findRequiredViewAsType(source, R.id.civ_family, "field 'civFamily'", CircleImageView.class);
    target.rvCallRecord = Utils.findRequiredViewAsType(source, R.id.rv_call_record, "field 'rvCallRecord'", RecyclerView.class);
    target.tvUserTel = Utils.findRequiredViewAsType(source, R.id.tv_user_tel, "field 'tvUserTel'", TextView.class);
    // These ids have no field in the fragment; they are looked up only to attach the click
    // handler.
    view = Utils.findRequiredView(source, R.id.ll_all_family, "method 'onViewClicked'");
    llAllFamilyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_see_all_record, "method 'onViewClicked'");
    tvSeeAllRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_box_video, "method 'onViewClicked'");
    llBoxVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_user_video, "method 'onViewClicked'");
    llUserVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any second call fail at the check above.
    this.target = null;

    target.ivVideoBt = null;
    target.civBoxBindUser = null;
    target.civFamily = null;
    target.rvCallRecord = null;
    target.tvUserTel = null;

    llAllFamilyView.setOnClickListener(null);
    llAllFamilyView = null;
    tvSeeAllRecordView.setOnClickListener(null);
    tvSeeAllRecordView = null;
    llBoxVideoView.setOnClickListener(null);
    llBoxVideoView = null;
    llUserVideoView.setOnClickListener(null);
    llUserVideoView = null;
  }
}

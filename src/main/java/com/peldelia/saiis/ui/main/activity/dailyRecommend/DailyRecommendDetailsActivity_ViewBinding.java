/*
 * Copies views from a layout tree into fields of a DailyRecommendDetailsActivity, looking each one
 * up by resource id and checking its type, and resolves the white colour into an int field. The
 * one-argument constructor starts the lookup from the activity window's decor view, and the
 * two-argument one takes any root. unbind undoes the view assignments and drops the target, so it
 * can succeed only once per binding.
 */
package com.peldelia.saiis.ui.main.activity.dailyRecommend;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.peldelia.saiis.R;

import per.goweii.actionbarex.SimpleActionBar;

public class DailyRecommendDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null marks a binding that has already been
   * released.
   */
  private DailyRecommendDetailsActivity target;

  @UiThread
  public DailyRecommendDetailsActivity_ViewBinding(DailyRecommendDetailsActivity target) {
    // Searching from the decor view means the activity's content view must already be set, or the
    // required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DailyRecommendDetailsActivity_ViewBinding(DailyRecommendDetailsActivity target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view has another class; the quoted
    // field name is used only in that error message.
    target.detailsRecyclerView = Utils.findRequiredViewAsType(source, R.id.daily_details_recyclerview, "field 'detailsRecyclerView'", RecyclerView.class);
    target.backImg = Utils.findRequiredViewAsType(source, R.id.rl_backImg, "field 'backImg'", RelativeLayout.class);
    target.daily_details_bar = Utils.findRequiredViewAsType(source, R.id.daily_details_bar, "field 'daily_details_bar'", SimpleActionBar.class);
    target.iv_recommend_bj = Utils.findRequiredViewAsType(source, R.id.iv_recommend_bj, "field 'iv_recommend_bj'", ImageView.class);
    target.iv_save_status = Utils.findRequiredViewAsType(source, R.id.iv_save_status, "field 'iv_save_status'", ImageView.class);
    target.app_bar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'app_bar'", AppBarLayout.class);
    target.ll_songlist_infos = Utils.findRequiredViewAsType(source, R.id.ll_songlist_infos, "field 'll_songlist_infos'", LinearLayout.class);
    target.detailsPic = Utils.findRequiredViewAsType(source, R.id.details_pic, "field 'detailsPic'", RoundedImageView.class);
    target.detailsType = Utils.findRequiredViewAsType(source, R.id.details_type, "field 'detailsType'", TextView.class);
    target.dailyListenSum = Utils.findRequiredViewAsType(source, R.id.daily_listen_sum, "field 'dailyListenSum'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.flContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'flContainer'", FrameLayout.class);
    target.llListenerCount = Utils.findRequiredViewAsType(source, R.id.ll_listener_count, "field 'llListenerCount'", LinearLayout.class);
    target.ll_save_bt = Utils.findRequiredViewAsType(source, R.id.ll_save_bt, "field 'll_save_bt'", LinearLayout.class);
    // The colour is resolved through the source view's context, so it follows that context's
    // resources.
    Context context = source.getContext();
    target.whiteColor = ContextCompat.getColor(context, R.color.white);
  }

  @Override
  @CallSuper
  public void unbind() {
    DailyRecommendDetailsActivity target = this.target;
    // target is nulled just below, so a repeated unbind call ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view fields are cleared; whiteColor is a plain int and holds no view reference, so it
    // is left as it is.
    target.detailsRecyclerView = null;
    target.backImg = null;
    target.daily_details_bar = null;
    target.iv_recommend_bj = null;
    target.iv_save_status = null;
    target.app_bar = null;
    target.ll_songlist_infos = null;
    target.detailsPic = null;
    target.detailsType = null;
    target.dailyListenSum = null;
    target.toolbar = null;
    target.flContainer = null;
    target.llListenerCount = null;
    target.ll_save_bt = null;
  }
}

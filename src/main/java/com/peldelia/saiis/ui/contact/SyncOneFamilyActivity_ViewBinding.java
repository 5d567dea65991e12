/*
 * Connects SyncOneFamilyActivity's annotated fields to views in its layout and to colors from
 * resources, and releases them again. The one-argument constructor searches the whole window decor
 * view. The two-argument constructor does the lookups, fails if a required view is missing or of
 * the wrong type, and routes taps on the head image through a debouncing listener to
 * onViewClicked. unbind clears the fields and that listener and may only be called once.
 */
package com.peldelia.saiis.ui.contact;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldelia.saiis.R;

import de.hdodenhof.circleimageview.CircleImageView;

import per.goweii.actionbarex.SimpleActionBar;

public class SyncOneFamilyActivity_ViewBinding implements Unbinder {
  private SyncOneFamilyActivity target;

  /**
   * Kept so unbind can detach the click listener from the head image.
   */
  private View ivContactHeadView;

  @UiThread
  public SyncOneFamilyActivity_ViewBinding(SyncOneFamilyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SyncOneFamilyActivity_ViewBinding(final SyncOneFamilyActivity target, View source) {
    this.target = target;

    View view;
    target.tvAddHeadHint = Utils.findRequiredViewAsType(source, R.id.tv_add_head_hint, "field 'tvAddHeadHint'", TextView.class);
    target.sabTitle = Utils.findRequiredViewAsType(source, R.id.sab_title, "field 'sabTitle'", SimpleActionBar.class);
    // The head image is looked up once and serves both as a field and as the click source.
    view = Utils.findRequiredView(source, R.id.iv_contact_head, "field 'ivContactHead' and method 'onViewClicked'");
    target.ivContactHead = Utils.castView(view, R.id.iv_contact_head, "field 'ivContactHead'", CircleImageView.class);
    ivContactHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    target.edContactName = Utils.findRequiredViewAsType(source, R.id.ed_contact_name, "field 'edContactName'", EditText.class);
    target.edContactTel = Utils.findRequiredViewAsType(source, R.id.ed_contact_tel, "field 'edContactTel'", EditText.class);
    target.flInter = Utils.findRequiredViewAsType(source, R.id.ly_outer, "field 'flInter'", LinearLayout.class);

    Context context = source.getContext();
    target.colorTextNormal = ContextCompat.getColor(context, R.color.colorTextNormal);
    target.colorWhite = ContextCompat.getColor(context, R.color.colorWhite);
    target.colorAccent = ContextCompat.getColor(context, R.color.colorAccent);
  }

  @Override
  @CallSuper
  public void unbind() {
    SyncOneFamilyActivity target = this.target;
    // After a first unbind target is null, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAddHeadHint = null;
    target.sabTitle = null;
    target.ivContactHead = null;
    target.edContactName = null;
    target.edContactTel = null;
    target.flInter = null;

    ivContactHeadView.setOnClickListener(null);
    ivContactHeadView = null;
  }
}

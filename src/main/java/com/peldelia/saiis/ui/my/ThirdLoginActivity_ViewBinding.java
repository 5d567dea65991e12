/*
 * Fills the seven view fields of ThirdLoginActivity from its layout by id and clears them again on
 * unbind. No listeners are attached here, so clicks on that screen are wired by the activity's own
 * setup.
 */
package com.peldelia.saiis.ui.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.peldelia.saiis.R;

import per.goweii.actionbarex.SimpleActionBar;

public class ThirdLoginActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null afterwards marks the binding as spent.
   */
  private ThirdLoginActivity target;

  @UiThread
  public ThirdLoginActivity_ViewBinding(ThirdLoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ThirdLoginActivity_ViewBinding(ThirdLoginActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field if the id is absent or the view
    // has another type, so a layout change shows up at bind time rather than as a later
    // NullPointerException.
    target.tvConnectBt = Utils.findRequiredViewAsType(source, R.id.tv_connect_bt, "field 'tvConnectBt'", TextView.class);
    target.barTop = Utils.findRequiredViewAsType(source, R.id.bar_top, "field 'barTop'", SimpleActionBar.class);
    target.rivDianqiIcon = Utils.findRequiredViewAsType(source, R.id.riv_dianqi_icon, "field 'rivDianqiIcon'", RoundedImageView.class);
    target.edUser = Utils.findRequiredViewAsType(source, R.id.ed_user, "field 'edUser'", EditText.class);
    target.edPsd = Utils.findRequiredViewAsType(source, R.id.ed_psd, "field 'edPsd'", EditText.class);
    target.tvQuestion = Utils.findRequiredViewAsType(source, R.id.tv_question, "field 'tvQuestion'", TextView.class);
    target.tvSecret = Utils.findRequiredViewAsType(source, R.id.tv_secret, "field 'tvSecret'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ThirdLoginActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the activity drop its views once the window goes away.
    target.tvConnectBt = null;
    target.barTop = null;
    target.rivDianqiIcon = null;
    target.edUser = null;
    target.edPsd = null;
    target.tvQuestion = null;
    target.tvSecret = null;
  }
}

/*
 * Connects the activity's annotated view fields to the views in its layout. The constructor looks
 * up each view by id in a source view, which is the window's decor view by default, and assigns it
 * to the matching field. unbind clears every field and can run once.
 */
package com.peldelia.saiis.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldelia.saiis.R;

import per.goweii.actionbarex.SimpleActionBar;

public class ChangePsdActivity_ViewBinding implements Unbinder {
  private ChangePsdActivity target;

  @UiThread
  public ChangePsdActivity_ViewBinding(ChangePsdActivity target) {
    // The decor view only holds the layout after setContentView, so this must run after that call.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePsdActivity_ViewBinding(ChangePsdActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // field name is used in that error message.
    target.sabTitle = Utils.findRequiredViewAsType(source, R.id.bar_top, "field 'sabTitle'", SimpleActionBar.class);
    target.tvUserTel = Utils.findRequiredViewAsType(source, R.id.tv_user_tel, "field 'tvUserTel'", TextView.class);
    target.tvUserNotifyCode = Utils.findRequiredViewAsType(source, R.id.tv_user_notify_code, "field 'tvUserNotifyCode'", EditText.class);
    target.tvNotifyCode = Utils.findRequiredViewAsType(source, R.id.tv_notify_code, "field 'tvNotifyCode'", TextView.class);
    target.tvUserNewPsd = Utils.findRequiredViewAsType(source, R.id.tv_user_new_psd, "field 'tvUserNewPsd'", EditText.class);
    target.tvUserNewPsdAgain = Utils.findRequiredViewAsType(source, R.id.tv_user_new_psd_again, "field 'tvUserNewPsdAgain'", EditText.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    target.lyNotifyCode = Utils.findRequiredViewAsType(source, R.id.ly_notify_code, "field 'lyNotifyCode'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePsdActivity target = this.target;
    // target is cleared below, so a second unbind call reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sabTitle = null;
    target.tvUserTel = null;
    target.tvUserNotifyCode = null;
    target.tvNotifyCode = null;
    target.tvUserNewPsd = null;
    target.tvUserNewPsdAgain = null;
    target.tvConfirm = null;
    target.lyNotifyCode = null;
  }
}

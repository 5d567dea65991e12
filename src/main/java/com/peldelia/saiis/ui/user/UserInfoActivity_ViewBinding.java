/*
 * Fills UserInfoActivity's bound fields from a view tree and its resources, and clears the view
 * fields again on unbind. The one-argument constructor uses the activity's window decor view as
 * the source. Each view lookup needs a view with that id and type, or the binding fails at
 * construction. Color, integer and string fields are read once here and are left in place by
 * unbind.
 */
package com.peldelia.saiis.ui.user;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldelia.saiis.R;

import de.hdodenhof.circleimageview.CircleImageView;

import per.goweii.actionbarex.SimpleActionBar;

public class UserInfoActivity_ViewBinding implements Unbinder {
  private UserInfoActivity target;

  @UiThread
  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    // Uses the activity's whole window, so every id must be present in the layout the activity has
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoActivity_ViewBinding(UserInfoActivity target, View source) {
    this.target = target;

    target.civUserHead = Utils.findRequiredViewAsType(source, R.id.civ_user_head, "field 'civUserHead'", CircleImageView.class);
    target.lyUserHead = Utils.findRequiredViewAsType(source, R.id.ly_user_head, "field 'lyUserHead'", LinearLayout.class);
    target.tvUserTel = Utils.findRequiredViewAsType(source, R.id.tv_user_tel, "field 'tvUserTel'", TextView.class);
    target.lyUserTel = Utils.findRequiredViewAsType(source, R.id.ly_user_tel, "field 'lyUserTel'", LinearLayout.class);
    target.tvUserSex = Utils.findRequiredViewAsType(source, R.id.tv_user_sex, "field 'tvUserSex'", TextView.class);
    target.lyUserSex = Utils.findRequiredViewAsType(source, R.id.ly_user_sex, "field 'lyUserSex'", LinearLayout.class);
    target.tvUserBirth = Utils.findRequiredViewAsType(source, R.id.tv_user_birth, "field 'tvUserBirth'", TextView.class);
    target.lyUserBirth = Utils.findRequiredViewAsType(source, R.id.ly_user_birth, "field 'lyUserBirth'", LinearLayout.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.lyUserName = Utils.findRequiredViewAsType(source, R.id.ly_user_name, "field 'lyUserName'", LinearLayout.class);
    target.lyUserPsd = Utils.findRequiredViewAsType(source, R.id.ly_user_psd, "field 'lyUserPsd'", LinearLayout.class);
    target.tvExit = Utils.findRequiredViewAsType(source, R.id.tv_exit, "field 'tvExit'", TextView.class);
    target.lyOuter = Utils.findRequiredViewAsType(source, R.id.ly_outer, "field 'lyOuter'", LinearLayout.class);
    target.barTop = Utils.findRequiredViewAsType(source, R.id.bar_top, "field 'barTop'", SimpleActionBar.class);

    // The context comes from the source view, so colors and strings resolve against that view's
    // theme and configuration.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.colorTextNormal = ContextCompat.getColor(context, R.color.cl_main_txt);
    target.colorWhite = ContextCompat.getColor(context, R.color.colorWhite);
    target.pickerNormalSize = res.getInteger(R.integer.picker_normal_size);
    target.cancel = res.getString(R.string.cancel_bt);
    target.sure = res.getString(R.string.submit_bt);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserInfoActivity target = this.target;
    // A second unbind call throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the view fields are cleared here; the resource values stay on the activity.
    target.civUserHead = null;
    target.lyUserHead = null;
    target.tvUserTel = null;
    target.lyUserTel = null;
    target.tvUserSex = null;
    target.lyUserSex = null;
    target.tvUserBirth = null;
    target.lyUserBirth = null;
    target.tvUserName = null;
    target.lyUserName = null;
    target.lyUserPsd = null;
    target.tvExit = null;
    target.lyOuter = null;
    target.barTop = null;
  }
}

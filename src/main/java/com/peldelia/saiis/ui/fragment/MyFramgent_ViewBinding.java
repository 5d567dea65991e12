/*
 * Connects MyFramgent's view fields to the views of an inflated layout and clears them again. The
 * constructor looks up each id in source and fails with an error naming the field if a view is
 * absent or of the wrong type. unbind sets every field to null and may run only once.
 */
package com.peldelia.saiis.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldelia.saiis.R;
import com.peldelia.saiis.views.ObservableScrollView;

import de.hdodenhof.circleimageview.CircleImageView;

import per.goweii.actionbarex.SimpleActionBar;

public class MyFramgent_ViewBinding implements Unbinder {
  /**
   * Kept only so unbind can reach the fragment; null after unbinding.
   */
  private MyFramgent target;

  @UiThread
  public MyFramgent_ViewBinding(MyFramgent target, View source) {
    this.target = target;

    target.vp_fragment_container = Utils.findRequiredViewAsType(source, R.id.vp_machine, "field 'vp_fragment_container'", ViewPager.class);
    target.barTop = Utils.findRequiredViewAsType(source, R.id.bar_top, "field 'barTop'", SimpleActionBar.class);
    target.srlContent = Utils.findRequiredViewAsType(source, R.id.srl_content, "field 'srlContent'", ObservableScrollView.class);
    target.ivUserHead = Utils.findRequiredViewAsType(source, R.id.iv_user_head, "field 'ivUserHead'", CircleImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.lyUserInfo = Utils.findRequiredViewAsType(source, R.id.ly_user_info, "field 'lyUserInfo'", LinearLayout.class);
    target.tvSet = Utils.findRequiredViewAsType(source, R.id.tv_set, "field 'tvSet'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFramgent target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any repeated unbind is caught by the check above.
    this.target = null;

    target.vp_fragment_container = null;
    target.barTop = null;
    target.srlContent = null;
    target.ivUserHead = null;
    target.tvUserName = null;
    target.lyUserInfo = null;
    target.tvSet = null;
  }
}

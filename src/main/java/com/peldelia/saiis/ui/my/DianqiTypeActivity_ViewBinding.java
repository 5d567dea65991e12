/*
 * Assigns DianqiTypeActivity's action bar, side RecyclerView and ViewPager from the given root
 * view by id, and fails at once if any is missing or of another class. unbind drops the target and
 * nulls the three fields. It may run only once, since a second call finds target null and throws.
 */
package com.peldelia.saiis.ui.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldelia.saiis.R;

import per.goweii.actionbarex.SimpleActionBar;

public class DianqiTypeActivity_ViewBinding implements Unbinder {
  private DianqiTypeActivity target;

  @UiThread
  public DianqiTypeActivity_ViewBinding(DianqiTypeActivity target) {
    // The activity's decor view is used as the root, so lookups cover the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DianqiTypeActivity_ViewBinding(DianqiTypeActivity target, View source) {
    this.target = target;

    target.barTop = Utils.findRequiredViewAsType(source, R.id.bar_top, "field 'barTop'", SimpleActionBar.class);
    target.rvSideBar = Utils.findRequiredViewAsType(source, R.id.rv_side_bar, "field 'rvSideBar'", RecyclerView.class);
    target.vpTypeDianqi = Utils.findRequiredViewAsType(source, R.id.vp_type_dianqi, "field 'vpTypeDianqi'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DianqiTypeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.barTop = null;
    target.rvSideBar = null;
    target.vpTypeDianqi = null;
  }
}

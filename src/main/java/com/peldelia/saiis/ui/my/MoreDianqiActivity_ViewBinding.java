/*
 * Finds the action bar and the device RecyclerView in the given root, assigns them to
 * MoreDianqiActivity's fields, and nulls them again on unbind. A missing id or wrong view class
 * makes the constructor throw. unbind works once; calling it again throws IllegalStateException.
 */
package com.peldelia.saiis.ui.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldelia.saiis.R;

import per.goweii.actionbarex.SimpleActionBar;

public class MoreDianqiActivity_ViewBinding implements Unbinder {
  private MoreDianqiActivity target;

  @UiThread
  public MoreDianqiActivity_ViewBinding(MoreDianqiActivity target) {
    // Uses the activity window's decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoreDianqiActivity_ViewBinding(MoreDianqiActivity target, View source) {
    this.target = target;

    target.barTop = Utils.findRequiredViewAsType(source, R.id.bar_top, "field 'barTop'", SimpleActionBar.class);
    target.rvBoxDianqi = Utils.findRequiredViewAsType(source, R.id.rv_box_dianqi, "field 'rvBoxDianqi'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoreDianqiActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.barTop = null;
    target.rvBoxDianqi = null;
  }
}

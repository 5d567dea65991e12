/*
 * Fills the action bar, tab strip and pager fields of ClockActivity from its layout and clears
 * them on unbind; no listeners are attached here.
 */
package com.peldelia.saiis.ui.my.functions;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.peldelia.saiis.R;

import per.goweii.actionbarex.SimpleActionBar;

public class ClockActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null afterwards means the binding is spent.
   */
  private ClockActivity target;

  @UiThread
  public ClockActivity_ViewBinding(ClockActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClockActivity_ViewBinding(ClockActivity target, View source) {
    this.target = target;

    // A missing id, or a view of another type, throws IllegalStateException naming the field.
    target.barTop = Utils.findRequiredViewAsType(source, R.id.bar_top, "field 'barTop'", SimpleActionBar.class);
    target.skillTab = Utils.findRequiredViewAsType(source, R.id.skill_tab, "field 'skillTab'", SlidingTabLayout.class);
    target.vpAlarm = Utils.findRequiredViewAsType(source, R.id.vp_alarm, "field 'vpAlarm'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClockActivity target = this.target;
    // A second unbind throws here instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.barTop = null;
    target.skillTab = null;
    target.vpAlarm = null;
  }
}

/*
 * Connects the four @BindView fields of AlarmRepeatActivity to views in its layout, and clears
 * them again on unbind.
 */
package com.peldelia.saiis.ui.my.functions.alarm;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldelia.saiis.R;

import per.goweii.actionbarex.SimpleActionBar;

public class AlarmRepeatActivity_ViewBinding implements Unbinder {
  private AlarmRepeatActivity target;

  @UiThread
  public AlarmRepeatActivity_ViewBinding(AlarmRepeatActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set, as
    // onCreate does before calling ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AlarmRepeatActivity_ViewBinding(AlarmRepeatActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing or the view has a different type.
    target.barTop = Utils.findRequiredViewAsType(source, R.id.bar_top, "field 'barTop'", SimpleActionBar.class);
    target.rvRepeat = Utils.findRequiredViewAsType(source, R.id.rv_repeat, "field 'rvRepeat'", RecyclerView.class);
    target.rvWeekday = Utils.findRequiredViewAsType(source, R.id.rv_weekday, "field 'rvWeekday'", RecyclerView.class);
    target.llCustom = Utils.findRequiredViewAsType(source, R.id.ll_custom, "field 'llCustom'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlarmRepeatActivity target = this.target;
    // A second unbind throws because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.barTop = null;
    target.rvRepeat = null;
    target.rvWeekday = null;
    target.llCustom = null;
  }
}

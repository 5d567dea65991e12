/*
 * Binds the alarm list's recycler view and create button by id, and resolves the white color from
 * the source view's context into whiteColor. unbind nulls only the two view fields; the color int
 * keeps its value.
 */
package com.peldelia.saiis.ui.my.functions.alarm;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldelia.saiis.R;

public class AlarmListFragment_ViewBinding implements Unbinder {
  private AlarmListFragment target;

  @UiThread
  public AlarmListFragment_ViewBinding(AlarmListFragment target, View source) {
    this.target = target;

    target.rvAlarmList = Utils.findRequiredViewAsType(source, R.id.rv_alarm_list, "field 'rvAlarmList'", RecyclerView.class);
    target.tvCreateBt = Utils.findRequiredViewAsType(source, R.id.tv_create_bt, "field 'tvCreateBt'", TextView.class);
    Context context = source.getContext();
    // The color is resolved once, at bind time, so initRvManager can read it as a plain int.
    target.whiteColor = ContextCompat.getColor(context, R.color.white);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlarmListFragment target = this.target;
    // A second unbind throws, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvAlarmList = null;
    target.tvCreateBt = null;
  }
}

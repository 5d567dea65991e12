/*
 * Binds the nine view fields of AlarmDetailActivity by id and clears them again in unbind. The
 * one-argument constructor searches from the window's decor view. Utils.findRequiredViewAsType
 * throws when a view is absent or has the wrong type, so a layout without any of these ids fails
 * at bind time.
 */
package com.peldelia.saiis.ui.my.functions.alarm;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aigestudio.wheelpicker.WheelPicker;
import com.peldelia.saiis.R;

import per.goweii.actionbarex.SimpleActionBar;

public class AlarmDetailActivity_ViewBinding implements Unbinder {
  private AlarmDetailActivity target;

  @UiThread
  public AlarmDetailActivity_ViewBinding(AlarmDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AlarmDetailActivity_ViewBinding(AlarmDetailActivity target, View source) {
    this.target = target;

    target.barTop = Utils.findRequiredViewAsType(source, R.id.bar_top, "field 'barTop'", SimpleActionBar.class);
    target.tvRepeatValue = Utils.findRequiredViewAsType(source, R.id.tv_repeat_value, "field 'tvRepeatValue'", TextView.class);
    target.llSetRepeat = Utils.findRequiredViewAsType(source, R.id.ll_set_repeat, "field 'llSetRepeat'", LinearLayout.class);
    target.tvIntValue = Utils.findRequiredViewAsType(source, R.id.tv_int_value, "field 'tvIntValue'", TextView.class);
    target.llSetIns = Utils.findRequiredViewAsType(source, R.id.ll_set_ins, "field 'llSetIns'", LinearLayout.class);
    target.tvRingValue = Utils.findRequiredViewAsType(source, R.id.tv_ring_value, "field 'tvRingValue'", TextView.class);
    target.llSetRing = Utils.findRequiredViewAsType(source, R.id.ll_set_ring, "field 'llSetRing'", LinearLayout.class);
    target.wheelHour = Utils.findRequiredViewAsType(source, R.id.wheel_hour, "field 'wheelHour'", WheelPicker.class);
    target.wheelMiniute = Utils.findRequiredViewAsType(source, R.id.wheel_miniute, "field 'wheelMiniute'", WheelPicker.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlarmDetailActivity target = this.target;
    // target is nulled on the first unbind, so a second call throws instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.barTop = null;
    target.tvRepeatValue = null;
    target.llSetRepeat = null;
    target.tvIntValue = null;
    target.llSetIns = null;
    target.tvRingValue = null;
    target.llSetRing = null;
    target.wheelHour = null;
    target.wheelMiniute = null;
  }
}

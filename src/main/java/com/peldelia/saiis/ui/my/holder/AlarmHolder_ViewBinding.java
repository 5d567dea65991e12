/*
 * Fills AlarmHolder's four view fields from the row view and clears them again. The constructor
 * looks up each id and requires the view to exist with the listed type, failing with the quoted
 * field name otherwise. unbind nulls the fields and can succeed only once.
 */
package com.peldelia.saiis.ui.my.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldelia.saiis.R;

public class AlarmHolder_ViewBinding implements Unbinder {
  private AlarmHolder target;

  @UiThread
  public AlarmHolder_ViewBinding(AlarmHolder target, View source) {
    this.target = target;

    target.llAlarmItem = Utils.findRequiredViewAsType(source, R.id.ll_alarm_item, "field 'llAlarmItem'", LinearLayout.class);
    target.tvAlarmDatetime = Utils.findRequiredViewAsType(source, R.id.tv_alarm_datetime, "field 'tvAlarmDatetime'", TextView.class);
    target.tvAgainPs = Utils.findRequiredViewAsType(source, R.id.tv_again_ps, "field 'tvAgainPs'", TextView.class);
    target.swNormal = Utils.findRequiredViewAsType(source, R.id.sw_normal, "field 'swNormal'", Switch.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlarmHolder target = this.target;
    // The first unbind clears target, so a second unbind finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llAlarmItem = null;
    target.tvAlarmDatetime = null;
    target.tvAgainPs = null;
    target.swNormal = null;
  }
}

/*
 * Connects a CallRecordHolder's three view fields to the views in its row layout and clears them
 * again on unbind. The constructor must run on the UI thread before showData reads the fields.
 */
package com.peldelia.saiis.ui.contact.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldelia.saiis.R;

public class CallRecordHolder_ViewBinding implements Unbinder {
  private CallRecordHolder target;

  @UiThread
  public CallRecordHolder_ViewBinding(CallRecordHolder target, View source) {
    this.target = target;

    // Each lookup finds the view by id inside source and casts it to the given class. It throws,
    // naming the quoted field, if the id is absent or the view has another type.
    target.ivCallFromto = Utils.findRequiredViewAsType(source, R.id.iv_call_fromto, "field 'ivCallFromto'", ImageView.class);
    target.tvCallName = Utils.findRequiredViewAsType(source, R.id.tv_call_name, "field 'tvCallName'", TextView.class);
    target.tvCallDate = Utils.findRequiredViewAsType(source, R.id.tv_call_date, "field 'tvCallDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CallRecordHolder target = this.target;
    // target is cleared before the fields, so a second unbind call throws instead of silently
    // repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCallFromto = null;
    target.tvCallName = null;
    target.tvCallDate = null;
  }
}

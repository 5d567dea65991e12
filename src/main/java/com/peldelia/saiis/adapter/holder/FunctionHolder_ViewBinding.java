/*
 * Connects FunctionHolder's three view fields to the views with matching ids inside the row view,
 * and later releases them. The constructor looks up each view in source and casts it, failing if a
 * view is missing or has another type. unbind nulls the fields and can run once per binding. A
 * second call finds target already cleared and throws IllegalStateException instead of repeating
 * the work.
 */
package com.peldelia.saiis.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldelia.saiis.R;

public class FunctionHolder_ViewBinding implements Unbinder {
  private FunctionHolder target;

  @UiThread
  public FunctionHolder_ViewBinding(FunctionHolder target, View source) {
    this.target = target;

    target.selectIcon = Utils.findRequiredViewAsType(source, R.id.select_icon, "field 'selectIcon'", ImageView.class);
    target.selectDes = Utils.findRequiredViewAsType(source, R.id.select_des, "field 'selectDes'", TextView.class);
    target.selectContainer = Utils.findRequiredViewAsType(source, R.id.select_container, "field 'selectContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FunctionHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.selectIcon = null;
    target.selectDes = null;
    target.selectContainer = null;
  }
}

/*
 * Binds BoxModelActivity's views with ButterKnife: the constructors find rv_model and tv_cancel_bt
 * and assign them to the activity's fields, and unbind sets those fields to null again. The
 * one-argument constructor searches the activity window's decor view.
 */
package com.peldelia.saiis.ui.box;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldelia.saiis.R;

public class BoxModelActivity_ViewBinding implements Unbinder {
  private BoxModelActivity target;

  @UiThread
  public BoxModelActivity_ViewBinding(BoxModelActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BoxModelActivity_ViewBinding(BoxModelActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field in its message, if the view is missing or
    // has another type.
    target.rvModel = Utils.findRequiredViewAsType(source, R.id.rv_model, "field 'rvModel'", RecyclerView.class);
    target.tvCancelBt = Utils.findRequiredViewAsType(source, R.id.tv_cancel_bt, "field 'tvCancelBt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BoxModelActivity target = this.target;
    // target is set to null on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvModel = null;
    target.tvCancelBt = null;
  }
}

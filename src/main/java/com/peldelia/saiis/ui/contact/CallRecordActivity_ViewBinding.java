/*
 * Binds CallRecordActivity's title bar and record list from a view tree and resolves its white
 * colour, throwing if a required view is missing or has the wrong type. unbind clears the two view
 * fields and throws if called a second time.
 */
package com.peldelia.saiis.ui.contact;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldelia.saiis.R;

import per.goweii.actionbarex.SimpleActionBar;

public class CallRecordActivity_ViewBinding implements Unbinder {
  private CallRecordActivity target;

  @UiThread
  public CallRecordActivity_ViewBinding(CallRecordActivity target) {
    // With no root given, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CallRecordActivity_ViewBinding(CallRecordActivity target, View source) {
    this.target = target;

    target.sabTitle = Utils.findRequiredViewAsType(source, R.id.sab_title, "field 'sabTitle'", SimpleActionBar.class);
    target.rvCallRecord = Utils.findRequiredViewAsType(source, R.id.rv_call_record, "field 'rvCallRecord'", RecyclerView.class);
    // The colour is read once from the source view's context; unbind leaves it in place, since it
    // holds no view.
    target.whiteColor = ContextCompat.getColor(source.getContext(), R.color.white);
  }

  @Override
  @CallSuper
  public void unbind() {
    CallRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sabTitle = null;
    target.rvCallRecord = null;
  }
}

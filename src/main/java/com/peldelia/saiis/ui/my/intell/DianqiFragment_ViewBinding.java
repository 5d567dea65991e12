/*
 * Finds the fragment's RecyclerView under the root view it is given and clears the field on
 * unbind(). There is no window-based constructor, so the caller must pass the fragment's inflated
 * view.
 */
package com.peldelia.saiis.ui.my.intell;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldelia.saiis.R;

/**
 * Binds the appliance list of DianqiFragment.
 */
public class DianqiFragment_ViewBinding implements Unbinder {
  private DianqiFragment target;

  @UiThread
  public DianqiFragment_ViewBinding(DianqiFragment target, View source) {
    this.target = target;

    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DianqiFragment target = this.target;
    // A second call throws rather than clearing a binding that is already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvContent = null;
  }
}

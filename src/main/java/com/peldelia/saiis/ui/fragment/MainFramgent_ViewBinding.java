/*
 * Binds two views of the layout into MainFramgent's fields by id, and fails if either is missing
 * or has the wrong type. unbind nulls both fields and drops the target.
 */
package com.peldelia.saiis.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldelia.saiis.R;

public class MainFramgent_ViewBinding implements Unbinder {
  private MainFramgent target;

  @UiThread
  public MainFramgent_ViewBinding(MainFramgent target, View source) {
    this.target = target;

    target.mMainRecyclerView = Utils.findRequiredViewAsType(source, R.id.rcy_main, "field 'mMainRecyclerView'", RecyclerView.class);
    target.main_container = Utils.findRequiredViewAsType(source, R.id.main_container, "field 'main_container'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainFramgent target = this.target;
    // A second unbind throws, because the target reference is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMainRecyclerView = null;
    target.main_container = null;
  }
}

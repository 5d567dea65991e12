/*
 * Assigns the fragment's RecyclerView and empty-state ViewStub from the inflated layout, and
 * clears both fields again on unbind. A missing view or a view of the wrong type makes the lookup
 * throw, so the layout must contain both ids.
 */
package com.peldelia.saiis.ui.save.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldelia.saiis.R;

public class SaveMainSubFragment_ViewBinding implements Unbinder {
  private SaveMainSubFragment target;

  @UiThread
  public SaveMainSubFragment_ViewBinding(SaveMainSubFragment target, View source) {
    this.target = target;

    target.rv_save_songlist = Utils.findRequiredViewAsType(source, R.id.rv_save_songlist, "field 'rv_save_songlist'", RecyclerView.class);
    target.mVsEmpty = Utils.findRequiredViewAsType(source, R.id.vs_no_data, "field 'mVsEmpty'", ViewStub.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SaveMainSubFragment target = this.target;
    // unbind may run only once: the target is cleared first, so a second call throws instead of
    // nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_save_songlist = null;
    target.mVsEmpty = null;
  }
}

/*
 * Connects SkillsFragment's container and recycler fields to their views by id, failing with an
 * error that names the field if either view is absent or has the wrong type. unbind clears both
 * fields and throws if called a second time.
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

public class SkillsFragment_ViewBinding implements Unbinder {
  private SkillsFragment target;

  @UiThread
  public SkillsFragment_ViewBinding(SkillsFragment target, View source) {
    this.target = target;

    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_skill, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SkillsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated unbind is caught by the check above.
    this.target = null;

    target.container = null;
    target.recyclerView = null;
  }
}

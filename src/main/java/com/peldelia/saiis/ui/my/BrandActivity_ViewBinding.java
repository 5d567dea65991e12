/*
 * Looks up the bar and the brand RecyclerView under a root view, stores them in the activity's
 * fields, and nulls them again in unbind(). The one-argument constructor searches the window's
 * decor view, so it only works once the content view has been set.
 */
package com.peldelia.saiis.ui.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldelia.saiis.R;

import per.goweii.actionbarex.SimpleActionBar;

/**
 * Binds the bar and the brand grid of BrandActivity.
 */
public class BrandActivity_ViewBinding implements Unbinder {
  private BrandActivity target;

  @UiThread
  public BrandActivity_ViewBinding(BrandActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BrandActivity_ViewBinding(BrandActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // field name in the description appears in that message.
    target.barTop = Utils.findRequiredViewAsType(source, R.id.bar_top, "field 'barTop'", SimpleActionBar.class);
    target.rvBrand = Utils.findRequiredViewAsType(source, R.id.rv_brand, "field 'rvBrand'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BrandActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.barTop = null;
    target.rvBrand = null;
  }
}

/*
 * Binds the views of a DianqiDetailActivity layout into the activity's fields and wires one click
 * handler, then undoes both on unbind. The constructor looks up each id in the source view, checks
 * its class and stores it on the target. The tv_dianqi_bind view also gets a click listener that
 * calls target.onViewClicked(). unbind() may run only once: it clears the target reference, nulls
 * every bound field and detaches the listener.
 */
package com.peldelia.saiis.ui.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.peldelia.saiis.R;

import per.goweii.actionbarex.SimpleActionBar;

public class DianqiDetailActivity_ViewBinding implements Unbinder {
  private DianqiDetailActivity target;

  /**
   * Kept so unbind() can remove the click listener from the same view it was attached to.
   */
  private View tvDianqiBindView;

  @UiThread
  public DianqiDetailActivity_ViewBinding(DianqiDetailActivity target) {
    // Uses the window's decor view as the search root, so every id must exist somewhere in the
    // activity's window hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DianqiDetailActivity_ViewBinding(final DianqiDetailActivity target, View source) {
    this.target = target;

    View view;
    // Throws when the id is absent or the view is not of the given class, and the quoted text
    // names the field in that error, so a layout mismatch fails here instead of as a later null.
    target.rivDianqiIcon = Utils.findRequiredViewAsType(source, R.id.riv_dianqi_icon, "field 'rivDianqiIcon'", RoundedImageView.class);
    target.tvDianqiName = Utils.findRequiredViewAsType(source, R.id.tv_dianqi_name, "field 'tvDianqiName'", TextView.class);
    target.tvDianqiIns = Utils.findRequiredViewAsType(source, R.id.tv_dianqi_ins, "field 'tvDianqiIns'", TextView.class);
    target.barTop = Utils.findRequiredViewAsType(source, R.id.bar_top, "field 'barTop'", SimpleActionBar.class);
    // Looked up once as a plain View so the same instance can be cast into the field and also
    // receive the listener.
    view = Utils.findRequiredView(source, R.id.tv_dianqi_bind, "field 'tvDianqiBind' and method 'onViewClicked'");
    target.tvDianqiBind = Utils.castView(view, R.id.tv_dianqi_bind, "field 'tvDianqiBind'", TextView.class);
    tvDianqiBindView = view;
    // DebouncingOnClickListener filters rapid repeat taps, so a quick double tap does not call
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DianqiDetailActivity target = this.target;
    // A second unbind() throws instead of silently passing, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rivDianqiIcon = null;
    target.tvDianqiName = null;
    target.tvDianqiIns = null;
    target.barTop = null;
    target.tvDianqiBind = null;

    // Detaching the listener drops the anonymous class's capture of target, which would otherwise
    // keep the activity reachable through the view.
    tvDianqiBindView.setOnClickListener(null);
    tvDianqiBindView = null;
  }
}

/*
 * Binds SearchResultActivity's views and connects the placeholder image to its click handler. The
 * constructor resolves the views from the layout and attaches a click listener that calls
 * onViewClicked. unbind nulls the fields and removes that listener, and throws if it runs twice.
 */
package com.peldelia.saiis.ui.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldelia.saiis.R;

import per.goweii.actionbarex.SimpleActionBar;

public class SearchResultActivity_ViewBinding implements Unbinder {
  private SearchResultActivity target;

  /**
   * Kept so unbind can remove the listener from the same view instance.
   */
  private View ivZhanweiView;

  /**
   * Uses the window's decor view as the root, so binding has to follow setContentView.
   */
  @UiThread
  public SearchResultActivity_ViewBinding(SearchResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchResultActivity_ViewBinding(final SearchResultActivity target, View source) {
    this.target = target;

    View view;
    target.barTop = Utils.findRequiredViewAsType(source, R.id.bar_top, "field 'barTop'", SimpleActionBar.class);
    // The view is looked up once and then cast, so the same reference serves both the field and
    // the listener.
    view = Utils.findRequiredView(source, R.id.iv_zhanwei, "field 'ivZhanwei' and method 'onViewClicked'");
    target.ivZhanwei = Utils.castView(view, R.id.iv_zhanwei, "field 'ivZhanwei'", ImageView.class);
    ivZhanweiView = view;
    // ButterKnife's debouncing listener ignores further clicks until the main thread has handled
    // the current one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.rvData = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'rvData'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.barTop = null;
    target.ivZhanwei = null;
    target.rvData = null;

    // Removing the listener drops the view's reference to the activity through the anonymous
    // listener.
    ivZhanweiView.setOnClickListener(null);
    ivZhanweiView = null;
  }
}

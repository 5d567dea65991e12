/*
 * Binds AutoBookListActivity's back button, title, recycler view and white colour from a root
 * view, and releases those references on unbind. The single-argument constructor uses the window's
 * decor view as that root, and a missing required view makes the lookup fail during construction.
 */
package com.peldelia.saiis.ui.main.activity.autobook;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldelia.saiis.R;

public class AutoBookListActivity_ViewBinding implements Unbinder {
  private AutoBookListActivity target;

  private View backView;

  @UiThread
  public AutoBookListActivity_ViewBinding(AutoBookListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AutoBookListActivity_ViewBinding(final AutoBookListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'back'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    // Kept so that unbind can detach the click listener later.
    backView = view;
    // The debouncing listener forwards a tap to back, so rapid repeated taps do not each call
    // finish.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.mDailyRecommendRecycleview = Utils.findRequiredViewAsType(source, R.id.daily_recommend_recycleview, "field 'mDailyRecommendRecycleview'", RecyclerView.class);

    // The colour is resolved through the root view's context rather than taken from a view.
    target.whiteColor = ContextCompat.getColor(source.getContext(), R.color.white);
  }

  @Override
  @CallSuper
  public void unbind() {
    AutoBookListActivity target = this.target;
    // A second unbind throws, because the first call clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBack = null;
    target.tvTitle = null;
    target.mDailyRecommendRecycleview = null;

    // Removing the listener drops the view's reference to the activity; whiteColor is a primitive
    // and is left as it is.
    backView.setOnClickListener(null);
    backView = null;
  }
}

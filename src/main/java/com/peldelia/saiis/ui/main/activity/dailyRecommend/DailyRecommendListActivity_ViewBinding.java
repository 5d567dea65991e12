/*
 * Connects the activity's annotated fields and back-click handler to views in a layout and later
 * clears them. The constructor looks up each required view by id, assigns it to the activity,
 * resolves the white color, and sets a debounced listener on the back row that calls back();
 * unbind reverses this and works only once.
 */
package com.peldelia.saiis.ui.main.activity.dailyRecommend;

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

public class DailyRecommendListActivity_ViewBinding implements Unbinder {
  private DailyRecommendListActivity target;

  private View rlBackView;

  @UiThread
  public DailyRecommendListActivity_ViewBinding(DailyRecommendListActivity target) {
    // Uses the window's decor view as the search root, so ids anywhere in the activity's layout
    // are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DailyRecommendListActivity_ViewBinding(final DailyRecommendListActivity target,
                                                View source) {
    this.target = target;

    View view;
    // The description string names the field and method in the exception thrown when the view is
    // missing.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'back'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    // Kept so unbind can remove the listener.
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.mDailyRecommendRecycleview = Utils.findRequiredViewAsType(source, R.id.daily_recommend_recycleview, "field 'mDailyRecommendRecycleview'", RecyclerView.class);
    // The color is read once at bind time.
    target.whiteColor = ContextCompat.getColor(source.getContext(), R.color.white);
  }

  @Override
  @CallSuper
  public void unbind() {
    DailyRecommendListActivity target = this.target;
    // The target is nulled below, so a second unbind reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBack = null;
    target.tvTitle = null;
    target.mDailyRecommendRecycleview = null;

    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}

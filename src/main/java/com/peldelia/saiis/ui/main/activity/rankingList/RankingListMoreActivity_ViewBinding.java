/*
 * Binds RankingListMoreActivity's annotated fields, color and click handler against a view tree,
 * and clears them again on unbind. The constructor looks up each required view by id, wires
 * rl_back to back() through a debouncing listener and resolves whiteColor. unbind nulls the view
 * fields and detaches that listener, and it may run only once.
 */
package com.peldelia.saiis.ui.main.activity.rankingList;

import android.content.Context;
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

public class RankingListMoreActivity_ViewBinding implements Unbinder {
  private RankingListMoreActivity target;

  /**
   * Kept so unbind can remove the click listener from the rl_back view.
   */
  private View view2131296778;

  @UiThread
  public RankingListMoreActivity_ViewBinding(RankingListMoreActivity target) {
    // Uses the window's decor view as the root, so ids anywhere in the activity's window can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RankingListMoreActivity_ViewBinding(final RankingListMoreActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'ivBack' and method 'back'");
    target.ivBack = Utils.castView(view, R.id.rl_back, "field 'ivBack'", RelativeLayout.class);
    view2131296778 = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap calls back() only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rankingListRecyclerview = Utils.findRequiredViewAsType(source, R.id.ranking_list_recyclerview, "field 'rankingListRecyclerview'", RecyclerView.class);
    Context context = source.getContext();
    // The color is resolved once at bind time; unbind leaves whiteColor as it is.
    target.whiteColor = ContextCompat.getColor(context, R.color.white);
  }

  @Override
  @CallSuper
  public void unbind() {
    RankingListMoreActivity target = this.target;
    // A null target marks the binding as cleared, so a second unbind throws instead of touching
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.rankingListRecyclerview = null;

    view2131296778.setOnClickListener(null);
    view2131296778 = null;
  }
}

/*
 * Connects the annotated view fields of SearchMainActivity to the views in its layout and clears
 * them again. The one-argument constructor looks views up from the window's decor view; the
 * two-argument one finds each id with findRequiredViewAsType, which fails when a view is missing
 * or has a different type. unbind nulls every field, after which that activity's views can no
 * longer be reached through them.
 */
package com.peldelia.saiis.ui.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldelia.saiis.R;
import com.peldelia.saiis.views.ClearEditText;

public class SearchMainActivity_ViewBinding implements Unbinder {
  private SearchMainActivity target;

  @UiThread
  public SearchMainActivity_ViewBinding(SearchMainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchMainActivity_ViewBinding(SearchMainActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'ivBack'", RelativeLayout.class);
    target.deleteHistory = Utils.findRequiredViewAsType(source, R.id.iv_delete_search_history, "field 'deleteHistory'", ImageView.class);
    target.etTitleSearch = Utils.findRequiredViewAsType(source, R.id.et_title_search, "field 'etTitleSearch'", ClearEditText.class);
    target.tvToSearchDetails = Utils.findRequiredViewAsType(source, R.id.tv_to_search_details, "field 'tvToSearchDetails'", TextView.class);
    target.hisRecyclerView = Utils.findRequiredViewAsType(source, R.id.history_recycleview, "field 'hisRecyclerView'", RecyclerView.class);
    target.hotRecyclerView = Utils.findRequiredViewAsType(source, R.id.hot_recycleview, "field 'hotRecyclerView'", RecyclerView.class);
    target.slHistory = Utils.findRequiredViewAsType(source, R.id.sl_history, "field 'slHistory'", ScrollView.class);
    target.flContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'flContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchMainActivity target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.deleteHistory = null;
    target.etTitleSearch = null;
    target.tvToSearchDetails = null;
    target.hisRecyclerView = null;
    target.hotRecyclerView = null;
    target.slHistory = null;
    target.flContainer = null;
  }
}

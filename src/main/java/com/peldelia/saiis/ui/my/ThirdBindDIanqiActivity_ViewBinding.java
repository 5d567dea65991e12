/*
 * Connects a ThirdBindDIanqiActivity to the views in its layout. It looks up the action bar, the
 * list, the search field, the search bar and two image buttons by id, and stores each one in the
 * activity's field. Both image buttons get click listeners that forward to the activity's single
 * onViewClicked(View). The binding keeps the target and the two clickable views so that unbind can
 * later clear the fields and detach those listeners, and unbind may run only once.
 */
package com.peldelia.saiis.ui.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldelia.saiis.R;
import com.peldelia.saiis.views.ClearEditText;

import per.goweii.actionbarex.SimpleActionBar;

public class ThirdBindDIanqiActivity_ViewBinding implements Unbinder {
  private ThirdBindDIanqiActivity target;

  /**
   * Kept only so unbind can remove the click listener; the activity's own field is cleared
   * separately.
   */
  private View ivZhanweiView;

  private View ivSearchBtView;

  @UiThread
  public ThirdBindDIanqiActivity_ViewBinding(ThirdBindDIanqiActivity target) {
    // Binding against the decor view lets an id anywhere in the window be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ThirdBindDIanqiActivity_ViewBinding(final ThirdBindDIanqiActivity target, View source) {
    this.target = target;

    View view;
    target.barTop = Utils.findRequiredViewAsType(source, R.id.bar_top, "field 'barTop'", SimpleActionBar.class);
    target.rvData = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'rvData'", RecyclerView.class);
    // One lookup serves both the field and the listener, so a missing view fails with a message
    // that names both.
    view = Utils.findRequiredView(source, R.id.iv_zhanwei, "field 'ivZhanwei' and method 'onViewClicked'");
    target.ivZhanwei = Utils.castView(view, R.id.iv_zhanwei, "field 'ivZhanwei'", ImageView.class);
    ivZhanweiView = view;
    // Both buttons share one handler, and the activity tells them apart by the id of the view
    // passed in. Debouncing drops a click that arrives while an earlier one is still pending.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ctSearchKey = Utils.findRequiredViewAsType(source, R.id.ct_search_key, "field 'ctSearchKey'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.iv_search_bt, "field 'ivSearchBt' and method 'onViewClicked'");
    target.ivSearchBt = Utils.castView(view, R.id.iv_search_bt, "field 'ivSearchBt'", ImageView.class);
    ivSearchBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llSearchBar = Utils.findRequiredViewAsType(source, R.id.ll_search_bar, "field 'llSearchBar'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ThirdBindDIanqiActivity target = this.target;
    // A second call to unbind fails here instead of dereferencing views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.barTop = null;
    target.rvData = null;
    target.ivZhanwei = null;
    target.ctSearchKey = null;
    target.ivSearchBt = null;
    target.llSearchBar = null;

    // The anonymous listeners capture the target, so detaching them stops these views from keeping
    // the activity alive.
    ivZhanweiView.setOnClickListener(null);
    ivZhanweiView = null;
    ivSearchBtView.setOnClickListener(null);
    ivSearchBtView = null;
  }
}

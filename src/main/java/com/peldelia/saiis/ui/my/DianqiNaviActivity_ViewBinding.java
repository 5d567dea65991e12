/*
 * Looks up the seven views used by DianqiNaviActivity in the given root view, assigns them to its
 * fields, and clears them again on unbind. A lookup fails immediately when an id is missing or the
 * view has another class. No listeners are attached here, because the activity registers its own
 * clicks, so unbind only nulls fields. unbind may be called once; a second call throws.
 */
package com.peldelia.saiis.ui.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldelia.saiis.R;
import com.peldelia.saiis.views.ClearEditText;

import per.goweii.actionbarex.SimpleActionBar;

public class DianqiNaviActivity_ViewBinding implements Unbinder {
  private DianqiNaviActivity target;

  @UiThread
  public DianqiNaviActivity_ViewBinding(DianqiNaviActivity target) {
    // The window's decor view is the search root, so every id must be in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DianqiNaviActivity_ViewBinding(DianqiNaviActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent or the view has a different class, and the
    // quoted field name appears in the message.
    target.barTop = Utils.findRequiredViewAsType(source, R.id.bar_top, "field 'barTop'", SimpleActionBar.class);
    target.lyMoreHotBrand = Utils.findRequiredViewAsType(source, R.id.ly_more_hot_brand, "field 'lyMoreHotBrand'", LinearLayout.class);
    target.rvBrand = Utils.findRequiredViewAsType(source, R.id.rv_hot_brand, "field 'rvBrand'", RecyclerView.class);
    target.lyMoreHotDianqi = Utils.findRequiredViewAsType(source, R.id.ly_more_hot_dianqi, "field 'lyMoreHotDianqi'", LinearLayout.class);
    target.rvHotDianqi = Utils.findRequiredViewAsType(source, R.id.rv_hot_dianqi, "field 'rvHotDianqi'", RecyclerView.class);
    target.llSearchBar = Utils.findRequiredViewAsType(source, R.id.ll_search_bar, "field 'llSearchBar'", LinearLayout.class);
    target.etTitleSearch = Utils.findRequiredViewAsType(source, R.id.et_title_search, "field 'etTitleSearch'", ClearEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DianqiNaviActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeat call is caught by the null check above.
    this.target = null;

    target.barTop = null;
    target.lyMoreHotBrand = null;
    target.rvBrand = null;
    target.lyMoreHotDianqi = null;
    target.rvHotDianqi = null;
    target.llSearchBar = null;
    target.etTitleSearch = null;
  }
}

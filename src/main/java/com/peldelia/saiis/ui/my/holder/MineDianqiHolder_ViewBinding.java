/*
 * Fills MineDianqiHolder's two alternative layouts and its icon and name fields from the cell
 * view, looking up each by id and requiring the declared type. unbind nulls them again. Only the
 * first unbind succeeds; it clears the target, so a later call throws.
 */
package com.peldelia.saiis.ui.my.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.peldelia.saiis.R;

public class MineDianqiHolder_ViewBinding implements Unbinder {
  private MineDianqiHolder target;

  @UiThread
  public MineDianqiHolder_ViewBinding(MineDianqiHolder target, View source) {
    this.target = target;

    // Both alternative layouts must exist in the same cell layout, since showData switches between
    // them by visibility rather than inflating either one.
    target.lyItemAvailableNewEq = Utils.findRequiredViewAsType(source, R.id.ly_item_available_new_eq, "field 'lyItemAvailableNewEq'", LinearLayout.class);
    target.lyItemAvailableEq = Utils.findRequiredViewAsType(source, R.id.ly_item_available_eq, "field 'lyItemAvailableEq'", LinearLayout.class);
    target.rivDianqiIcon = Utils.findRequiredViewAsType(source, R.id.riv_dianqi_icon, "field 'rivDianqiIcon'", RoundedImageView.class);
    target.tvDianqiName = Utils.findRequiredViewAsType(source, R.id.tv_dianqi_name, "field 'tvDianqiName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineDianqiHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lyItemAvailableNewEq = null;
    target.lyItemAvailableEq = null;
    target.rivDianqiIcon = null;
    target.tvDianqiName = null;
  }
}

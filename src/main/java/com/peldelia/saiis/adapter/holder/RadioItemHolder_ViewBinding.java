/*
 * Binds RadioItemHolder's RoundedImageView, TextView and LinearLayout fields to the views with
 * matching ids in the cell view, failing at construction if any is missing or has another type.
 * unbind nulls the holder reference first and then the three fields, so calling it a second time
 * throws IllegalStateException.
 */
package com.peldelia.saiis.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.peldelia.saiis.R;

public class RadioItemHolder_ViewBinding implements Unbinder {
  private RadioItemHolder target;

  @UiThread
  public RadioItemHolder_ViewBinding(RadioItemHolder target, View source) {
    this.target = target;

    target.ivGrid = Utils.findRequiredViewAsType(source, R.id.iv_grid, "field 'ivGrid'", RoundedImageView.class);
    target.tvGrid = Utils.findRequiredViewAsType(source, R.id.tv_grid, "field 'tvGrid'", TextView.class);
    target.gridContainer = Utils.findRequiredViewAsType(source, R.id.grid_container, "field 'gridContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RadioItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivGrid = null;
    target.tvGrid = null;
    target.gridContainer = null;
  }
}

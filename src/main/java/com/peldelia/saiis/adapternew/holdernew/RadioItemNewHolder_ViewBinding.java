/*
 * Fills the three view fields of a RadioItemNewHolder from its item view and nulls them on unbind.
 * The constructor looks up iv_grid, tv_grid and grid_container in source and casts each to its
 * field type. unbind may be called only once.
 */
package com.peldelia.saiis.adapternew.holdernew;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.peldelia.saiis.R;

public class RadioItemNewHolder_ViewBinding implements Unbinder {
  private RadioItemNewHolder target;

  @UiThread
  public RadioItemNewHolder_ViewBinding(RadioItemNewHolder target, View source) {
    this.target = target;

    // Each lookup fails if the id is absent or the view has another type, so the inflated layout
    // must supply all three.
    target.ivGrid = Utils.findRequiredViewAsType(source, R.id.iv_grid, "field 'ivGrid'", RoundedImageView.class);
    target.tvGrid = Utils.findRequiredViewAsType(source, R.id.tv_grid, "field 'tvGrid'", TextView.class);
    target.gridContainer = Utils.findRequiredViewAsType(source, R.id.grid_container, "field 'gridContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RadioItemNewHolder target = this.target;
    // A repeated unbind throws because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivGrid = null;
    target.tvGrid = null;
    target.gridContainer = null;
  }
}

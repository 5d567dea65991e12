/*
 * Fills the three view fields of a CrossTalkAutoBookHolder from its item view, and clears them
 * again on unbind. The constructor looks up iv_grid, tv_grid and grid_container in source and
 * casts each one to its field type. unbind nulls the fields and can run only once.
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

public class CrossTalkAutoBookHolder_ViewBinding implements Unbinder {
  private CrossTalkAutoBookHolder target;

  @UiThread
  public CrossTalkAutoBookHolder_ViewBinding(CrossTalkAutoBookHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when an id is missing or has another view type, so the item
    // layout must hold all three ids with these classes.
    target.ivGrid = Utils.findRequiredViewAsType(source, R.id.iv_grid, "field 'ivGrid'", RoundedImageView.class);
    target.tvGrid = Utils.findRequiredViewAsType(source, R.id.tv_grid, "field 'tvGrid'", TextView.class);
    target.gridContainer = Utils.findRequiredViewAsType(source, R.id.grid_container, "field 'gridContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CrossTalkAutoBookHolder target = this.target;
    // A second call throws because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivGrid = null;
    target.tvGrid = null;
    target.gridContainer = null;
  }
}

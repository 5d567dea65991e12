/*
 * Binds a RecommendHolder to the image, text and container views of its grid cell, and releases
 * them on unbind. The constructor fills the holder's three fields by resource id. unbind clears
 * them, drops the target, and throws if called a second time.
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

public class RecommendHolder_ViewBinding implements Unbinder {
  private RecommendHolder target;

  @UiThread
  public RecommendHolder_ViewBinding(RecommendHolder target, View source) {
    this.target = target;

    // A missing id, or a view of another class, fails here at construction.
    target.ivGrid = Utils.findRequiredViewAsType(source, R.id.iv_grid, "field 'ivGrid'", RoundedImageView.class);
    target.tvGrid = Utils.findRequiredViewAsType(source, R.id.tv_grid, "field 'tvGrid'", TextView.class);
    target.gridContainer = Utils.findRequiredViewAsType(source, R.id.grid_container, "field 'gridContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivGrid = null;
    target.tvGrid = null;
    target.gridContainer = null;
  }
}

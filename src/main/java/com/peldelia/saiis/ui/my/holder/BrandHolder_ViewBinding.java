/*
 * Fills BrandHolder's icon, name, description and container fields from the row view, requiring
 * each by id and type, and nulls them again on unbind. Unbinding twice throws because the first
 * call clears the target.
 */
package com.peldelia.saiis.ui.my.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.peldelia.saiis.R;

public class BrandHolder_ViewBinding implements Unbinder {
  private BrandHolder target;

  @UiThread
  public BrandHolder_ViewBinding(BrandHolder target, View source) {
    this.target = target;

    // The view at this id must be a RoundedImageView; a plain ImageView here fails the type check
    // and throws with the quoted field name.
    target.rivBrandIcon = Utils.findRequiredViewAsType(source, R.id.riv_brand_icon, "field 'rivBrandIcon'", RoundedImageView.class);
    target.tvBrandName = Utils.findRequiredViewAsType(source, R.id.tv_brand_name, "field 'tvBrandName'", TextView.class);
    target.tvBrandIns = Utils.findRequiredViewAsType(source, R.id.tv_brand_ins, "field 'tvBrandIns'", TextView.class);
    target.flBrandItem = Utils.findRequiredViewAsType(source, R.id.fl_brand_item, "field 'flBrandItem'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BrandHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rivBrandIcon = null;
    target.tvBrandName = null;
    target.tvBrandIns = null;
    target.flBrandItem = null;
  }
}

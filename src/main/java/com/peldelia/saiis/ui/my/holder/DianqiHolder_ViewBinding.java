/*
 * Fills DianqiHolder's icon, name, description and container fields from the row view, requiring
 * each id to exist with the stated type, and clears them in unbind. The target reference is
 * dropped on the first unbind, so a second call throws.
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

public class DianqiHolder_ViewBinding implements Unbinder {
  private DianqiHolder target;

  @UiThread
  public DianqiHolder_ViewBinding(DianqiHolder target, View source) {
    this.target = target;

    target.rivDianqiIcon = Utils.findRequiredViewAsType(source, R.id.riv_dianqi_icon, "field 'rivDianqiIcon'", RoundedImageView.class);
    target.tvDianqiName = Utils.findRequiredViewAsType(source, R.id.tv_dianqi_name, "field 'tvDianqiName'", TextView.class);
    target.tvDianqiIns = Utils.findRequiredViewAsType(source, R.id.tv_dianqi_ins, "field 'tvDianqiIns'", TextView.class);
    // A missing view, or one of another type, throws with the quoted field name in its message.
    target.llDianqiItem = Utils.findRequiredViewAsType(source, R.id.ll_dianqi_item, "field 'llDianqiItem'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DianqiHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rivDianqiIcon = null;
    target.tvDianqiName = null;
    target.tvDianqiIns = null;
    target.llDianqiItem = null;
  }
}

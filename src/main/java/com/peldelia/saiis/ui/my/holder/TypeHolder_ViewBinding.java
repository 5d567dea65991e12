/*
 * Finds the three views of a type row in the given item view and stores them in the holder's
 * fields, then clears them again on unbind. Each lookup is required: a missing id or a view of
 * another class throws, with the quoted field name in the message. unbind works once; the target
 * is nulled first, so a second call throws instead of clearing twice.
 */
package com.peldelia.saiis.ui.my.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldelia.saiis.R;

public class TypeHolder_ViewBinding implements Unbinder {
  private TypeHolder target;

  @UiThread
  public TypeHolder_ViewBinding(TypeHolder target, View source) {
    this.target = target;

    // TypeHolder.showData dereferences all three fields, so this binding must finish before the
    // first showData.
    target.ivTypeIcon = Utils.findRequiredViewAsType(source, R.id.iv_type_icon, "field 'ivTypeIcon'", ImageView.class);
    target.tvTypeName = Utils.findRequiredViewAsType(source, R.id.tv_type_name, "field 'tvTypeName'", TextView.class);
    target.llTypeItem = Utils.findRequiredViewAsType(source, R.id.ll_type_item, "field 'llTypeItem'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TypeHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTypeIcon = null;
    target.tvTypeName = null;
    target.llTypeItem = null;
  }
}

/*
 * Looks up the title, adv and more TextViews by id in the header row view and stores them in
 * FunctionTitleHolder's fields. Construction fails if any of the three is missing or is not a
 * TextView. unbind drops the holder reference first and then nulls the three fields, so a repeated
 * unbind throws IllegalStateException rather than running twice.
 */
package com.peldelia.saiis.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldelia.saiis.R;

public class FunctionTitleHolder_ViewBinding implements Unbinder {
  private FunctionTitleHolder target;

  @UiThread
  public FunctionTitleHolder_ViewBinding(FunctionTitleHolder target, View source) {
    this.target = target;

    target.tvPartTitle = Utils.findRequiredViewAsType(source, R.id.tv_part_title, "field 'tvPartTitle'", TextView.class);
    target.tvPartAdv = Utils.findRequiredViewAsType(source, R.id.tv_part_adv, "field 'tvPartAdv'", TextView.class);
    target.tvPartMore = Utils.findRequiredViewAsType(source, R.id.tv_part_more, "field 'tvPartMore'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FunctionTitleHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPartTitle = null;
    target.tvPartAdv = null;
    target.tvPartMore = null;
  }
}

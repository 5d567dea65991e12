/*
 * Binds UseInsActivity's action bar and two clickable rows to their views, and clears them on
 * unbind. One constructor searches the activity's decor view; the other takes any root view.
 */
package com.peldelia.saiis.ui.box.set;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldelia.saiis.R;

import per.goweii.actionbarex.SimpleActionBar;

public class UseInsActivity_ViewBinding implements Unbinder {
  private UseInsActivity target;

  @UiThread
  public UseInsActivity_ViewBinding(UseInsActivity target) {
    // The decor view as root lets lookups reach every view set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UseInsActivity_ViewBinding(UseInsActivity target, View source) {
    this.target = target;

    target.barTop = Utils.findRequiredViewAsType(source, R.id.bar_top, "field 'barTop'", SimpleActionBar.class);
    target.ProductIns = Utils.findRequiredViewAsType(source, R.id.rl_title_product_ins, "field 'ProductIns'", RelativeLayout.class);
    target.QuestionIns = Utils.findRequiredViewAsType(source, R.id.rl_title_question_ins, "field 'QuestionIns'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UseInsActivity target = this.target;
    // Guards against a second unbind, since target is nulled below on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.barTop = null;
    target.ProductIns = null;
    target.QuestionIns = null;
  }
}

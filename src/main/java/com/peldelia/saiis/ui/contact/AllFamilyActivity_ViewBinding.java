/*
 * Assigns the three view fields of AllFamilyActivity by looking up their IDs in a source view, the
 * window's decor view by default, and throws if a view is missing or has the wrong type. unbind
 * nulls those fields and throws on a second call.
 */
package com.peldelia.saiis.ui.contact;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldelia.saiis.R;

import per.goweii.actionbarex.SimpleActionBar;

public class AllFamilyActivity_ViewBinding implements Unbinder {
  private AllFamilyActivity target;

  @UiThread
  public AllFamilyActivity_ViewBinding(AllFamilyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AllFamilyActivity_ViewBinding(AllFamilyActivity target, View source) {
    this.target = target;

    target.lyOuter = Utils.findRequiredViewAsType(source, R.id.ly_outer, "field 'lyOuter'", LinearLayout.class);
    target.sabTitle = Utils.findRequiredViewAsType(source, R.id.sab_title, "field 'sabTitle'", SimpleActionBar.class);
    target.lySyncBt = Utils.findRequiredViewAsType(source, R.id.ly_sync_bt, "field 'lySyncBt'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllFamilyActivity target = this.target;
    // A null target means unbind already ran once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lyOuter = null;
    target.sabTitle = null;
    target.lySyncBt = null;
  }
}

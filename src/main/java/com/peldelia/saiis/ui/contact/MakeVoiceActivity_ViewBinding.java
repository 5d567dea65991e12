/*
 * Binds MakeVoiceActivity's title bar, hang-up image and background image from a view tree,
 * failing if any is missing or has the wrong type; unbind clears all three and throws if called
 * twice.
 */
package com.peldelia.saiis.ui.contact;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldelia.saiis.R;

import per.goweii.actionbarex.SimpleActionBar;

public class MakeVoiceActivity_ViewBinding implements Unbinder {
  private MakeVoiceActivity target;

  @UiThread
  public MakeVoiceActivity_ViewBinding(MakeVoiceActivity target) {
    // The window's decor view is the root when none is given.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MakeVoiceActivity_ViewBinding(MakeVoiceActivity target, View source) {
    this.target = target;

    target.barTop = Utils.findRequiredViewAsType(source, R.id.bar_top, "field 'barTop'", SimpleActionBar.class);
    target.vGuaBt = Utils.findRequiredViewAsType(source, R.id.v_gua_bt, "field 'vGuaBt'", ImageView.class);
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MakeVoiceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.barTop = null;
    target.vGuaBt = null;
    target.ivBg = null;
  }
}

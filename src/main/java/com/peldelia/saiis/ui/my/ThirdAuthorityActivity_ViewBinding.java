/*
 * Resolves ThirdAuthorityActivity's five view fields from its layout and later clears them. Each
 * lookup fails with an exception when the id is missing or the view has another type. unbind nulls
 * all fields and throws if called again.
 */
package com.peldelia.saiis.ui.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldelia.saiis.R;

import per.goweii.actionbarex.SimpleActionBar;

public class ThirdAuthorityActivity_ViewBinding implements Unbinder {
  private ThirdAuthorityActivity target;

  /**
   * Resolves views from the decor view, so it needs the activity's content to be set first.
   */
  @UiThread
  public ThirdAuthorityActivity_ViewBinding(ThirdAuthorityActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ThirdAuthorityActivity_ViewBinding(ThirdAuthorityActivity target, View source) {
    this.target = target;

    target.barTop = Utils.findRequiredViewAsType(source, R.id.bar_top, "field 'barTop'", SimpleActionBar.class);
    target.ckSure = Utils.findRequiredViewAsType(source, R.id.ck_sure, "field 'ckSure'", ImageView.class);
    target.tvConnectBt = Utils.findRequiredViewAsType(source, R.id.tv_connect_bt, "field 'tvConnectBt'", TextView.class);
    target.tvQuestion = Utils.findRequiredViewAsType(source, R.id.tv_question, "field 'tvQuestion'", TextView.class);
    target.tvSecret = Utils.findRequiredViewAsType(source, R.id.tv_secret, "field 'tvSecret'", TextView.class);
  }

  /**
   * Sets target to null before clearing, so a second call fails the check instead of running
   * twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    ThirdAuthorityActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.barTop = null;
    target.ckSure = null;
    target.tvConnectBt = null;
    target.tvQuestion = null;
    target.tvSecret = null;
  }
}

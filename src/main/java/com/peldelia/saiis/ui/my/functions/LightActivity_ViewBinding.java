/*
 * Connects LightActivity's view fields to its layout. The constructor looks up each view by id
 * under a root view and assigns it, cast to its type, to the matching field. unbind sets those
 * fields back to null. The binding holds the activity in target until unbind clears it, and a
 * second unbind throws IllegalStateException.
 */
package com.peldelia.saiis.ui.my.functions;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rtugeek.android.colorseekbar.ColorSeekBar;
import com.peldelia.saiis.R;

import per.goweii.actionbarex.SimpleActionBar;

public class LightActivity_ViewBinding implements Unbinder {
  private LightActivity target;

  @UiThread
  public LightActivity_ViewBinding(LightActivity target) {
    // With no explicit root, views are looked up under the window's decor view, so the content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LightActivity_ViewBinding(LightActivity target, View source) {
    this.target = target;

    // The quoted field name is used in the error raised when the id is missing or the view has
    // another type.
    target.barTop = Utils.findRequiredViewAsType(source, R.id.bar_top, "field 'barTop'", SimpleActionBar.class);
    target.swLight = Utils.findRequiredViewAsType(source, R.id.sw_normal, "field 'swLight'", Switch.class);
    target.rvLightModel = Utils.findRequiredViewAsType(source, R.id.rv_light_model, "field 'rvLightModel'", RecyclerView.class);
    target.skBright = Utils.findRequiredViewAsType(source, R.id.sk_bright, "field 'skBright'", SeekBar.class);
    target.skTemperature = Utils.findRequiredViewAsType(source, R.id.sk_temperature, "field 'skTemperature'", SeekBar.class);
    target.cskColor = Utils.findRequiredViewAsType(source, R.id.csk_color, "field 'cskColor'", ColorSeekBar.class);
    target.tvLightnessValue = Utils.findRequiredViewAsType(source, R.id.tv_lightness_value, "field 'tvLightnessValue'", TextView.class);
    target.tvTempValue = Utils.findRequiredViewAsType(source, R.id.tv_temp_value, "field 'tvTempValue'", TextView.class);
    target.ivColorValue = Utils.findRequiredViewAsType(source, R.id.iv_color_value, "field 'ivColorValue'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets target be cleared first, so a repeated call hits the null check and
    // throws instead of clearing twice.
    LightActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.barTop = null;
    target.swLight = null;
    target.rvLightModel = null;
    target.skBright = null;
    target.skTemperature = null;
    target.cskColor = null;
    target.tvLightnessValue = null;
    target.tvTempValue = null;
    target.ivColorValue = null;
  }
}

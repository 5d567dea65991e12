/*
 * Links MyBoxFragment's package-visible view fields to views in an inflated layout, and later
 * releases them. The constructor looks up each field's id in the source view with ButterKnife's
 * Utils and assigns the result to the fragment. unbind sets every field to null and forgets the
 * fragment, so the same binding can be released only once.
 */
package com.peldelia.saiis.ui.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldelia.saiis.R;

public class MyBoxFragment_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run; unbind uses this to detect a second call.
   */
  private MyBoxFragment target;

  /**
   * Each lookup throws when the id is missing from the layout or the view has another type, and
   * the quoted field name ends up in that exception's message.
   */
  @UiThread
  public MyBoxFragment_ViewBinding(MyBoxFragment target, View source) {
    this.target = target;

    target.ly_welcome_card = Utils.findRequiredViewAsType(source, R.id.ly_welcome_card, "field 'ly_welcome_card'", LinearLayout.class);
    target.lyBoxContent = Utils.findRequiredViewAsType(source, R.id.ll_box_content, "field 'lyBoxContent'", LinearLayout.class);
    target.ly_box_div = Utils.findRequiredViewAsType(source, R.id.ly_box_div, "field 'ly_box_div'", LinearLayout.class);
    target.ly_item_fun_about = Utils.findRequiredViewAsType(source, R.id.ly_item_fun_about, "field 'ly_item_fun_about'", LinearLayout.class);
    target.ly_item_fun_use = Utils.findRequiredViewAsType(source, R.id.ly_item_fun_use, "field 'ly_item_fun_use'", LinearLayout.class);
    target.tv_box_card_name = Utils.findRequiredViewAsType(source, R.id.tv_box_card_name, "field 'tv_box_card_name'", TextView.class);
    target.rvBoxFunc = Utils.findRequiredViewAsType(source, R.id.rv_box_func, "field 'rvBoxFunc'", RecyclerView.class);
    target.icon_logo = Utils.findRequiredViewAsType(source, R.id.icon_logo, "field 'icon_logo'", ImageView.class);
    target.iv_wifi_state = Utils.findRequiredViewAsType(source, R.id.iv_wifi_state, "field 'iv_wifi_state'", ImageView.class);
    target.tv_box_wifi_state = Utils.findRequiredViewAsType(source, R.id.tv_box_wifi_state, "field 'tv_box_wifi_state'", TextView.class);
  }

  /**
   * Clears target before the fields, so a repeated call hits the IllegalStateException check
   * instead of clearing views a second time.
   */
  @Override
  @CallSuper
  public void unbind() {
    MyBoxFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ly_welcome_card = null;
    target.lyBoxContent = null;
    target.ly_box_div = null;
    target.ly_item_fun_about = null;
    target.ly_item_fun_use = null;
    target.tv_box_card_name = null;
    target.rvBoxFunc = null;
    target.icon_logo = null;
    target.iv_wifi_state = null;
    target.tv_box_wifi_state = null;
  }
}

/*
 * Connects each of the fragment's bound view fields to the view with the matching resource id
 * under a root view, and later sets them to null so the fragment holds no references to a
 * discarded layout. The constructor must run against the inflated layout before the fields are
 * used, and unbind may run only once.
 */
package com.peldelia.saiis.ui.box;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldelia.saiis.R;

public class BoxSetFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as cleared.
   */
  private BoxSetFragment target;

  @UiThread
  public BoxSetFragment_ViewBinding(BoxSetFragment target, View source) {
    this.target = target;

    // Each lookup throws an IllegalStateException naming the field when the id is absent, so a
    // layout missing any of these views fails at bind time rather than on first use.
    target.tvBoxName = Utils.findRequiredViewAsType(source, R.id.tv_box_name, "field 'tvBoxName'", TextView.class);
    target.tvEditBoxName = Utils.findRequiredViewAsType(source, R.id.tv_edit_box_name, "field 'tvEditBoxName'", TextView.class);
    target.tvWifiName = Utils.findRequiredViewAsType(source, R.id.tv_wifi_name, "field 'tvWifiName'", TextView.class);
    target.ivWifiState = Utils.findRequiredViewAsType(source, R.id.iv_wifi_state, "field 'ivWifiState'", ImageView.class);
    target.tvBtStateName = Utils.findRequiredViewAsType(source, R.id.tv_bt_state_name, "field 'tvBtStateName'", TextView.class);
    target.ivBtState = Utils.findRequiredViewAsType(source, R.id.iv_bt_state, "field 'ivBtState'", ImageView.class);
    // Bound as a plain View, with no type check, because the field is declared as View.
    target.isUpdataView = Utils.findRequiredView(source, R.id.view_is_updata, "field 'isUpdataView'");
    target.lyWifiSet = Utils.findRequiredViewAsType(source, R.id.ly_wifi_set, "field 'lyWifiSet'", LinearLayout.class);
    target.lyBoNameSet = Utils.findRequiredViewAsType(source, R.id.ly_bo_name_set, "field 'lyBoNameSet'", LinearLayout.class);
    target.lyUpgradeSet = Utils.findRequiredViewAsType(source, R.id.ly_upgrade_set, "field 'lyUpgradeSet'", LinearLayout.class);
    target.lyUnbindSet = Utils.findRequiredViewAsType(source, R.id.ly_unbind_set, "field 'lyUnbindSet'", LinearLayout.class);
    target.lyResetSet = Utils.findRequiredViewAsType(source, R.id.ly_reset_set, "field 'lyResetSet'", LinearLayout.class);
    target.lyUseIns = Utils.findRequiredViewAsType(source, R.id.ly_use_ins, "field 'lyUseIns'", LinearLayout.class);
    target.icon_logo = Utils.findRequiredViewAsType(source, R.id.icon_logo, "field 'icon_logo'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Setting target to null first makes a second unbind call throw instead of clearing again.
    BoxSetFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is reset here, so a field added to one list must be added
    // to the other.
    target.tvBoxName = null;
    target.tvEditBoxName = null;
    target.tvWifiName = null;
    target.ivWifiState = null;
    target.tvBtStateName = null;
    target.ivBtState = null;
    target.isUpdataView = null;
    target.lyWifiSet = null;
    target.lyBoNameSet = null;
    target.lyUpgradeSet = null;
    target.lyUnbindSet = null;
    target.lyResetSet = null;
    target.lyUseIns = null;
    target.icon_logo = null;
  }
}

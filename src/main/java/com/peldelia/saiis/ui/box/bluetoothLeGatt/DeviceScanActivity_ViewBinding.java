/*
 * Assigns DeviceScanActivity's bound fields from views looked up by ID in a root view, which
 * defaults to the window's decor view, and routes connect-button clicks to doConnect through a
 * debouncing listener. unbind reverses this by nulling every field and removing the listener. It
 * can run only once: a second call throws IllegalStateException because target has already been
 * cleared.
 */
package com.peldelia.saiis.ui.box.bluetoothLeGatt;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldelia.saiis.R;

import per.goweii.actionbarex.SimpleActionBar;

public class DeviceScanActivity_ViewBinding implements Unbinder {
  private DeviceScanActivity target;

  /**
   * Kept so unbind can still remove the click listener after the target's fields have been nulled.
   */
  private View tvConnectBtView;

  @UiThread
  public DeviceScanActivity_ViewBinding(DeviceScanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceScanActivity_ViewBinding(final DeviceScanActivity target, View source) {
    this.target = target;

    View view;
    target.barTop = Utils.findRequiredViewAsType(source, R.id.bar_top, "field 'barTop'", SimpleActionBar.class);
    target.tvSearchPoint = Utils.findRequiredViewAsType(source, R.id.tv_point, "field 'tvSearchPoint'", TextView.class);
    // One lookup serves both the field and the click handler, so the error description names both.
    view = Utils.findRequiredView(source, R.id.tv_connect_bt, "field 'tvConnectBt' and method 'doConnect'");
    target.tvConnectBt = Utils.castView(view, R.id.tv_connect_bt, "field 'tvConnectBt'", TextView.class);
    tvConnectBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doConnect();
      }
    });
    target.lyFindResult = Utils.findRequiredViewAsType(source, R.id.ly_seacrh_fail, "field 'lyFindResult'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceScanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.barTop = null;
    target.tvSearchPoint = null;
    target.tvConnectBt = null;
    target.lyFindResult = null;

    tvConnectBtView.setOnClickListener(null);
    tvConnectBtView = null;
  }
}

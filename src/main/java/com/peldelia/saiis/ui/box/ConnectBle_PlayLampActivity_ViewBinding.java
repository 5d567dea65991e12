/*
 * Binds the status TextView of ConnectBle_PlayLampActivity from a view tree and clears it again on
 * unbind.
 */
package com.peldelia.saiis.ui.box;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldelia.saiis.R;

public class ConnectBle_PlayLampActivity_ViewBinding implements Unbinder {
  private ConnectBle_PlayLampActivity target;

  @UiThread
  public ConnectBle_PlayLampActivity_ViewBinding(ConnectBle_PlayLampActivity target) {
    // Uses the window's decor view as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConnectBle_PlayLampActivity_ViewBinding(ConnectBle_PlayLampActivity target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id, or if that view is not a TextView.
    target.tvConnectStatus = Utils.findRequiredViewAsType(source, R.id.tv_connect_status, "field 'tvConnectStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConnectBle_PlayLampActivity target = this.target;
    // A second unbind call fails because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvConnectStatus = null;
  }
}

/*
 * Assigns the Wi-Fi row's name label and clickable layout to the holder's fields, throwing if
 * either id is missing or of another type. unbind nulls both fields again.
 */
package com.peldelia.saiis.ui.box.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldelia.saiis.R;

public class AvailableWifiHolder_ViewBinding implements Unbinder {
    private AvailableWifiHolder target;

    @UiThread
    public AvailableWifiHolder_ViewBinding(AvailableWifiHolder target, View source) {
        this.target = target;

        target.tvWifiName = Utils.findRequiredViewAsType(source, R.id.tv_wifi_name, "field 'tvWifiName'", TextView.class);
        target.lyWifiItem = Utils.findRequiredViewAsType(source, R.id.ly_wifi_item, "field 'lyWifiItem'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AvailableWifiHolder target = this.target;
        // Checked before clearing, so a second unbind throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvWifiName = null;
        target.lyWifiItem = null;
    }
}

/*
 * Builds an IntentFilter matching five plain action strings for GATT connection, disconnection,
 * service discovery, incoming data and write success; only broadcasts with exactly these actions
 * match.
 */
package com.peldelia.saiis.ui.box.BleUtil.data;

import android.content.IntentFilter;

public class BleServiceHelper {

    public static IntentFilter makeGattUpdateIntentFilter() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("ACTION_GATT_CONNECTED");
        intentFilter.addAction("ACTION_GATT_DISCONNECTED");
        intentFilter.addAction("ACTION_GATT_SERVICES_DISCOVERED");
        intentFilter.addAction("ACTION_DATA_AVAILABLE");
        intentFilter.addAction("ACTION_GATT_WRITE_SUCCESS");
        return intentFilter;
    }
}

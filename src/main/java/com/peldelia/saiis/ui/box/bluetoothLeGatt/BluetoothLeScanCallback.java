/*
 * Android scan-result listener that also carries a timeout fixed at construction and requires
 * subclasses to handle scan timeout and cancellation.
 */
package com.peldelia.saiis.ui.box.bluetoothLeGatt;

import android.bluetooth.BluetoothAdapter;

public abstract class BluetoothLeScanCallback implements BluetoothAdapter.LeScanCallback {
    private int scanTimeOut;

    public BluetoothLeScanCallback( int timeout ) {
        scanTimeOut = timeout;
    }

    public int getScanTimeOut() {
        return scanTimeOut;
    }

    public abstract void onScanTimeout();

    public abstract void onScanCancel();
}

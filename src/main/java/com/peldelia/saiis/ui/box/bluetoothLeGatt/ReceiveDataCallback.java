/*
 * Declares a one-method callback that delivers received data as a byte array.
 */
package com.peldelia.saiis.ui.box.bluetoothLeGatt;

public interface ReceiveDataCallback {
    void onReceive(byte[] data);
}

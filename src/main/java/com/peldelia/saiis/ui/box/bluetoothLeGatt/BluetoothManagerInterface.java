/*
 * Declares what a BLE manager offers callers: writing bytes, registering receive callbacks, and
 * reading the connection state and MAC.
 */
package com.peldelia.saiis.ui.box.bluetoothLeGatt;

public interface BluetoothManagerInterface {
    public boolean write(byte[] value);

    public void registerReceiveDataCallback(ReceiveDataCallback callback);

    public boolean unregisterReceiveDataCallback(ReceiveDataCallback callback);

    public int getConnectState();

    public String getConnectMac();
}

package com.peldelia.saiis.ui.box.BleUtil.data;

import com.peldelia.saiis.ui.box.bluetoothLeGatt.BluetoothLeService;

/**
 * GATT UUIDs of the speaker (lowercase, as UUID.toString() gives them); the same ones BluetoothLeService uses.
 */
public class SampleGattAttributes {
    public static String SERVICE_UU = BluetoothLeService.SERVICE_UU;
    public static String WRITE_UU = BluetoothLeService.WRITE_UU;
    public static String NOTIFY_UU = BluetoothLeService.NOTIFY_UU;
    public static String CLIENT_CHARACTERISTIC_CONFIG = BluetoothLeService.CLIENT_CHARACTERISTIC_CONFIG;
}

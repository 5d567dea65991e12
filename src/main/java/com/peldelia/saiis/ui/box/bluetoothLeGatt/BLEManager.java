/*
 * Process-wide facade over BluetoothLeService: startService records a Context and starts the
 * service, while mServiceHandle is assigned from outside this class. Scan, connect, write,
 * notification and MTU calls forward to that handle only when it (and usually the context) is
 * present; otherwise most of them start the service again and return false, 0 or an empty string.
 * Bytes passed to receive are fanned out to every registered callback.
 */
package com.peldelia.saiis.ui.box.bluetoothLeGatt;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.peldelia.saiis.ui.box.BleUtil.EcgMsg;

import java.util.ArrayList;
import java.util.List;

public class BLEManager implements BluetoothManagerInterface {
    private static final String TAG = BLEManager.class.getSimpleName();
    private Context mContext = null;
    /**
     * Kept in registration order; duplicates are allowed, so a callback registered twice receives
     * each packet twice.
     */
    private List<ReceiveDataCallback> receiveDataCallbackList;
    /**
     * stopService clears this, after which the forwarding methods report failure until it is
     * assigned again.
     */
    public BluetoothLeService mServiceHandle = null;

    private BLEManager() {
        receiveDataCallbackList = new ArrayList<>();
    }

    /**
     * Only asks Android to start the service; it does not set mServiceHandle, so a call made
     * straight after this still finds no handle.
     */
    public boolean startService(Context context) {
        if (context == null) {
            return false;
        }
        mContext = context;
        Intent intent = new Intent(mContext, BluetoothLeService.class);
        mContext.startService(intent);
        return true;
    }

    protected void selfRestartService() {
        if (mContext != null) {
            startService(mContext);
        }
    }

    public void stopService() {
        if (mContext != null && mServiceHandle != null) {
            mServiceHandle.stopSelf();
        }
        // Cleared in every case, including when stopSelf was skipped for lack of a context.
        mServiceHandle = null;
    }

    public boolean startSearchDevice(BluetoothLeScanCallback leScanCallback) {
        Log.e("resulttt",(null != mContext)+"·············startSearchDevice·············" + (null != mServiceHandle));
        if (null != mContext && null != mServiceHandle) {
            return mServiceHandle.startLeScan(leScanCallback);

        } else {
            selfRestartService();
            return false;
        }
    }

    public void stopSearchDevice() {
        if (null != mContext && null != mServiceHandle) {
            mServiceHandle.cancelLeScan();
        } else {
            selfRestartService();
        }
    }



    @Override
    public int getConnectState() {
        if (mContext != null && mServiceHandle != null) {
            return mServiceHandle.getConnectionState();
        } else {
            selfRestartService();
            return 0;
        }

    }

    @Override
    public boolean write(byte[] input) {
        Log.e("resulttt","null != mContext   "+(null != mContext) + " null != mServiceHandle   " +(null != mServiceHandle));
        if (mContext != null && mServiceHandle != null) {
            return mServiceHandle.writeTxCharacteristic(input);
        } else {
            selfRestartService();
            return false;
        }
    }


    /**
     * Unlike write, this does not restart the service when the handle is missing.
     */
    public boolean setCharacteristicNotification(boolean state) {
        if (mContext != null && mServiceHandle != null) {
            return mServiceHandle.setNotifyState(state);
        } else {

            return false;
        }
    }



    /**
     * Callbacks run on the caller's thread, in registration order, after the raw bytes are logged
     * as hex.
     */
    public void receive(byte[] input) {
        EcgMsg.printHexString("设备发送的原始数据", input);
        for (ReceiveDataCallback cb : receiveDataCallbackList) {
            cb.onReceive(input);
        }
    }

    public static String byteArrayToStr( byte[] byteArray) {
        if (byteArray == null){
            return null;
        }
        // Decodes with the platform default charset.
        String str = new String(byteArray);
        return str;
    }
    @Override
    public void registerReceiveDataCallback(ReceiveDataCallback cb ) {
        receiveDataCallbackList.add( cb );
    }

    @Override
    public boolean unregisterReceiveDataCallback(ReceiveDataCallback cb ) {
        // Removes only the first matching registration and reports whether one was found.
        return receiveDataCallbackList.remove( cb );
    }

    @Override
    public String getConnectMac() {
        if (mContext != null && mServiceHandle != null) {
            return mServiceHandle.getDevice().getAddress();
        } else {
            selfRestartService();
            return "";
        }
    }

    public boolean isGattReady() {
        if (mServiceHandle != null) {
            return mServiceHandle.isBleGattReady();
        } else {
            selfRestartService();
            return false;
        }
    }

    /**
     * mac must be non-null; it is upper-cased first, so "aa:bb:cc:dd:ee:ff" is passed on as
     * "AA:BB:CC:DD:EE:FF". True only means the request was handed over; the service's own result
     * is not checked.
     */
    public boolean connectDevice(String mac) {
        Log.e("resultttt",(null != mContext)+"============onCreate==================="+(null != mServiceHandle));
        if (mContext != null && mServiceHandle != null) {
            mac = mac.toUpperCase();
            mServiceHandle.connect(mac);
            return true;
        } else {
            selfRestartService();
            return false;
        }
    }

    public boolean disconnectDevice() {
        if (mContext != null && mServiceHandle != null) {
            return mServiceHandle.disconnect();
        } else {
            // With no service there is nothing to disconnect, so success is reported.
            return true;
        }

    }

    public BluetoothDevice getConnectedDevice() {
        if (mContext != null && mServiceHandle != null) {
            return mServiceHandle.getDevice();
        } else {
            return null;
        }
    }

    /**
     * Checks only the handle, not the context, and never restarts the service.
     */
    public boolean setMTU(int mtu){
        if (mServiceHandle != null) {
            return mServiceHandle.setMTU(mtu);
        } else {
            return false;
        }
    }

    public static BLEManager getInstance() {
        return Singleton.SINGLETON.getSingleTon();
    }

    /**
     * The constant builds the one BLEManager when the enum is first initialised, which the JVM
     * does once and thread-safely.
     */
    public enum Singleton {

        SINGLETON;

        private BLEManager singleton;

        Singleton() {
            singleton = new BLEManager();
        }

        public BLEManager getSingleTon() {

            return singleton;
        }
    }

}

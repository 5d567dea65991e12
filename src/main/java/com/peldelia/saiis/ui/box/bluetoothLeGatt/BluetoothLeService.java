/*
 * Runs an Android service that owns one Bluetooth LE GATT link at a time. It scans for devices,
 * connects by address, finds the configured service and characteristic, and enables notifications
 * on that characteristic. It then writes outgoing bytes and hands incoming bytes to the BLEManager
 * singleton. onCreate registers the service with BLEManager and caches the adapter through
 * initialize, and the scan, connect and write methods depend on that adapter. The GATT callback
 * moves the state from connecting to connected to data ready, and setConnectState reports each
 * change both as a local Event and as a system broadcast.
 */
package com.peldelia.saiis.ui.box.bluetoothLeGatt;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import com.blankj.utilcode.util.SPUtils;
import com.peldelia.saiis.ui.box.BleUtil.EcgMsg;
import com.peldelia.saiis.ui.box.BleUtil.data.SampleGattAttributes;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

public class BluetoothLeService extends Service {
    private final static String TAG = "BluetoothLeService";

    /**
     * Holds one of the four STATE_ constants; this class changes it only through setConnectState,
     * so every change is reported.
     */
    public int mConnectionState = STATE_DISCONNECTED;

    public final static int STATE_DISCONNECTED = 0;
    public final static int STATE_CONNECTING = 1;
    public final static int STATE_CONNECTED = 2;
    /**
     * Reached after connecting, once notifications have been requested on the matched
     * characteristic, so the link can both send and receive.
     */
    public final static int STATE_DATA_READY = 3;

    public static String SERVICE_UU = "0000180a-0000-1000-8000-00805f9b34fb";
    /**
     * Characteristic matched in onServicesDiscovered; the same object becomes both the transmit
     * and the receive characteristic.
     */
    public static String CHARACTERISTIC_UU = "00009999-0000-1000-8000-00805f9b34fb";
    public static String NOTIFY_UU = "00009999-0000-1000-8000-00805f9b34fb";
    public static String WRITE_UU = "00009999-0000-1000-8000-00805f9b34fb";

    /**
     * Client characteristic configuration descriptor, written to turn notifications or indications
     * on or off.
     */
    public static String CLIENT_CHARACTERISTIC_CONFIG = "00002902-0000-1000-8000-00805f9b34fb";


    private BluetoothAdapter mBluetoothAdapter;

    private BluetoothGatt mBluetoothGatt;

    private BluetoothManager mBluetoothManager;
    /**
     * Static, so the characteristics chosen by one instance are visible to any other; they are
     * cleared when the current link disconnects.
     */
    private static BluetoothGattCharacteristic mTxCharacteristic;

    private static BluetoothGattCharacteristic mRxCharacteristic;

    /**
     * Looks up the system BluetoothManager and its adapter and caches them, so later calls reuse
     * them. Returns false if either is missing, and onCreate then stops the service.
     */
    public boolean initialize() {
        if (mBluetoothManager == null) {
            mBluetoothManager = (BluetoothManager) getSystemService(BLUETOOTH_SERVICE);
            if (mBluetoothManager == null) {
                return false;
            }
        }

        if (mBluetoothAdapter == null) {
            mBluetoothAdapter = mBluetoothManager.getAdapter();
            if (mBluetoothAdapter == null) {
                return false;
            }
        }


        return true;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.e("resulttttt","++++++++++++++++++++BluetoothLeService+++++++++++++++onCreate+++++++++++++");
        // Registers this instance with BLEManager so it can be reached; onDestroy clears the same
        // field.
        BLEManager.getInstance().mServiceHandle = this;
        if (!initialize()) {
            stopSelf();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops any scan and cancels its timeout before asking the GATT link to disconnect. A
        // cancelled Timer cannot schedule again (it throws IllegalStateException), so startLeScan
        // must not run on this instance afterwards.
        stopLeScan();
        mScanTimer.cancel();
        disconnect();
        BLEManager.getInstance().mServiceHandle = null;
    }

    /**
     * Returned from onBind, so clients in the same process get this service object directly.
     */
    public class LocalBinder extends Binder {
        public BluetoothLeService getService() {
            return BluetoothLeService.this;
        }
    }

    private final IBinder mBinder = new LocalBinder();

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    /**
     * Device of the latest connect request; connect compares its address to decide whether to
     * switch devices.
     */
    private BluetoothDevice mDevice;

    public BluetoothDevice getDevice() {
        return mDevice;
    }

    /**
     * Ignores a repeated state, so listeners see each transition once. A new state is stored,
     * posted as an Event with ConnectedStateCode, sent as a broadcast Intent with the extra
     * BT_STATUS, and then logged.
     */
    private void setConnectState(int state) {
        if (state != mConnectionState) {
            mConnectionState = state;
            LocalBroadcastUtils.post(new Event<>(Event.ConnectedStateCode, Integer.valueOf(state)));//这里发送连接状态广播
            Log.e("resultttt：","setConnectState---mConnectionState:"+String.valueOf(mConnectionState));
            sendBroadcast(new Intent().putExtra("BT_STATUS", state));
            switch (mConnectionState) {
                case STATE_CONNECTING:
                    Log.e("resultttt", "STATE_CONNECTING······················");
                    break;
                case STATE_CONNECTED:
                    Log.e("resultttt", "STATE_CONNECTED······················");
                    break;
                case STATE_DATA_READY:
                    Log.e("resultttt", "STATE_DATA_READY······················");
                    break;
                case STATE_DISCONNECTED:
                    Log.e("resultttt", "STATE_DISCONNECTED······················");
                    break;
            }
        }
    }

    /**
     * 连接到盒子后发送wifi名和密码给盒子
     */
    public void sendToBoxWhileConnected() {
        // Reads the saved network name and password from SPUtils preferences and packs them into
        // bytes with EcgMsg.
        String wifiName = SPUtils.getInstance().getString("WIFI_NAME");
        String wifiPsd = SPUtils.getInstance().getString("WIFI_PSD");
        // Tries the cached transmit characteristic first; writeTxCharacteristic returns false
        // while none has been found.
        boolean writeSuccess = writeTxCharacteristic(new EcgMsg(wifiName, wifiPsd).getWifiData());
        if (!writeSuccess) {
            // The fallback looks up the write characteristic directly, using the UUIDs from
            // SampleGattAttributes.
            BluetoothGattService service = mBluetoothGatt.getService(UUID.fromString(SampleGattAttributes.SERVICE_UU));
            BluetoothGattCharacteristic temp = service.getCharacteristic(UUID.fromString(SampleGattAttributes.WRITE_UU));
            temp.setValue(new EcgMsg(wifiName, wifiPsd).getWifiData());
            writeSuccess = mBluetoothGatt.writeCharacteristic(temp);
        }
        // Reflects only whether a write request was accepted.
        Log.e("resultttt", "writeSuccess=" + writeSuccess);
    }

    public int getConnectionState() {
        return mConnectionState;
    }


    /**
     * Receives every GATT event for links this service opens; the sleeps below hold up the thread
     * that delivers these callbacks.
     */
    private final BluetoothGattCallback mGattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            Log.e("resulttttt", "newState=" + newState + "____________________onConnectionStateChange________准备发现服务______________");
            // On connect, the state becomes connected and service discovery starts after a 1500 ms
            // pause; its result arrives in onServicesDiscovered.
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                setConnectState(STATE_CONNECTED);//连接成功
                Log.e("resulttttt", "discoverServices:------gatt ready to discoverServices");
                try {
                    Thread.sleep(1500);
                    Log.e("resultttt", "Attempting to start service discovery:" + gatt.discoverServices());
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                Log.e("resulttttt", "discoverServices:------gatt ready to discoverServices啦啦啦啦啦啦");
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                Log.e("resulttttt", "BluetoothProfile.STATE_DISCONNECTED____________________onConnectionStateChange");
                // A disconnect from a GATT object other than the current one, such as the old link
                // after connect switched devices, is only closed. This keeps it from resetting the
                // state of the new link.
                if (gatt != mBluetoothGatt) {
                    gatt.close();
                    return;
                }
                // For the current link, the state is broadcast, the GATT is closed and dropped,
                // and the characteristics are cleared. isBleGattReady then becomes false, and
                // connect can open a new link.
                setConnectState(STATE_DISCONNECTED);
                gatt.close();//closeGatt
                mBluetoothGatt = null;
                clearTxRxCharacteristic();
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            Log.d("resultttt", "onServicesDiscovered~~~~~~~~~~~~~~~~~~~~~~~~~status" + status);
            // On success, searches the services for SERVICE_UU and their characteristics for
            // CHARACTERISTIC_UU; any other status leaves the state at connected.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                List<BluetoothGattService> bluetoothGattServices = gatt.getServices();
                Log.e("resultttt", "bluetoothGattService size:" + bluetoothGattServices.size());

                for (BluetoothGattService bluetoothGattService : bluetoothGattServices) {
                    if (bluetoothGattService.getUuid().toString().equals(SERVICE_UU)) {
                        Log.e("resultttt", "bluetoothGattService Characteristics size:" + bluetoothGattService.getCharacteristics().size());
                        for (BluetoothGattCharacteristic bluetoothGattCharacteristic : bluetoothGattService.getCharacteristics()) {
                            Log.e("resultttt", "BluetoothGattCharacteristic UUID:" + bluetoothGattCharacteristic.getUuid().toString());
                            // The match is stored as both Tx and Rx before notifications are
                            // enabled. If enabling fails, the loops keep searching; if nothing
                            // succeeds, the state stays connected.
                            if (bluetoothGattCharacteristic.getUuid().toString().equals(CHARACTERISTIC_UU)) {
                                mTxCharacteristic = bluetoothGattCharacteristic;
                                mRxCharacteristic = bluetoothGattCharacteristic;
                                boolean success = setCharacteristicNotification(bluetoothGattCharacteristic, true);
                                if (success) {
                                    try {
                                        Thread.sleep(200);//这个时间具体多少看需求
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                    // Reported 200 ms after the descriptor write was requested;
                                    // the return stops the search at the first characteristic that
                                    // works.
                                    setConnectState(STATE_DATA_READY);
                                    return;
                                }

                            }
                        }
                    }

                }
            }
        }

        // A successful read hands the raw value bytes to BLEManager.receive, the same path that
        // notifications take.
        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            Log.e("resultttt", "onCharacteristicRead~~~~~~~~~~~~~~~~~~~~~~~~~");
            if (status == BluetoothGatt.GATT_SUCCESS) {
                receiveData(characteristic);
            }
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            Log.e("resultttt", "onCharacteristicWrite~~~~~~~~~~~~~~~~~~~~~~~~~");
            super.onCharacteristicWrite(gatt, characteristic, status);
        }

        // Notifications carry no status, so every changed value is forwarded.
        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            Log.e("resultttt", "onCharacteristicChanged~~~~~~~~~~~~~~~~~~~~~~~~~");
            receiveData(characteristic);
        }


        @Override
        public void onDescriptorRead(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            super.onDescriptorRead(gatt, descriptor, status);
            // A successful descriptor read forwards the descriptor's bytes to the same receiver.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                receiveData(descriptor);
            }

        }


        /**
         * Callback indicating the result of a descriptor write operation.
         *
         * @param gatt       GATT client invoked {#writeDescriptor}
         * @param descriptor Descriptor that was written to the associated
         *                   remote device.
         * @param status     The result of the write operation
         *                   {@link BluetoothGatt#GATT_SUCCESS} if the operation succeeds.
         */
        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            super.onDescriptorWrite(gatt, descriptor, status);
            Log.e("resulttt", "onDescriptorWrite·················" + byteArrayToStr(descriptor.getValue()));
        }

        // Decodes with the platform default charset, and returns null for a null array.
        public String byteArrayToStr(byte[] byteArray) {
            if (byteArray == null) {
                return null;
            }
            String str = new String(byteArray);
            return str;
        }

        @Override
        public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
            super.onMtuChanged(gatt, mtu, status);
        }
    };

    private void receiveData(BluetoothGattCharacteristic characteristic) {
        BLEManager.getInstance().receive(characteristic.getValue());
    }

    private void receiveData(BluetoothGattDescriptor descriptor) {
        BLEManager.getInstance().receive(descriptor.getValue());
    }


    /**
     * Requests a new MTU and returns false without a link or below Lollipop. True only means the
     * request was queued; the agreed size arrives in onMtuChanged, which adds nothing to the base
     * class.
     */
    public boolean setMTU(int mtu) {
        if(mBluetoothGatt == null) return false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return mBluetoothGatt.requestMtu(mtu);
        }
        return false;
    }

    /**
     * Non-null exactly while a scan is running; this is what marks a scan as active.
     */
    private BluetoothLeScanCallback bluetoothLeScanCallback = null;
    /**
     * Created along with the service and cancelled in onDestroy.
     */
    private Timer mScanTimer = new Timer();
    private TimerTask mScanTimerTask;

    //开始扫描
    public synchronized boolean startLeScan(BluetoothLeScanCallback bluetoothLeScanCallback) {
        // Only one scan runs at a time. If one is active, its callback gets onScanCancel, the scan
        // is stopped, and the method calls itself, which then takes this branch because stopLeScan
        // cleared the callback.
        if (this.bluetoothLeScanCallback == null) {
            this.bluetoothLeScanCallback = bluetoothLeScanCallback;
            int scanTimeOut = this.bluetoothLeScanCallback.getScanTimeOut();
            // A timeout of 0 or less schedules nothing, so the scan runs until it is stopped. For
            // example, 10000 fires the task after 10 seconds, since Timer delays are in
            // milliseconds.
            if (scanTimeOut > 0) {
                mScanTimerTask = new TimerTask() {
                    @Override
                    public void run() {
                        // stopLeScan clears the task and callback, so the timeout reports only for
                        // its own scan still running. It stops that scan before reporting, so a
                        // scan that the report starts keeps running.
                        synchronized (BluetoothLeService.this) {
                            if (mScanTimerTask == this && BluetoothLeService.this.bluetoothLeScanCallback != null) {
                                BluetoothLeScanCallback timedOut = BluetoothLeService.this.bluetoothLeScanCallback;
                                stopLeScan();
                                timedOut.onScanTimeout();
                            }
                        }
                    }
                };
                mScanTimer.schedule(mScanTimerTask, scanTimeOut);
            }
            // Returns whether the adapter started the scan.
            return mBluetoothAdapter.startLeScan(bluetoothLeScanCallback);
        } else {
            this.bluetoothLeScanCallback.onScanCancel();
            stopLeScan();
            return startLeScan(bluetoothLeScanCallback);
        }
    }

    //停止扫描
    public synchronized void stopLeScan() {
        // Cancels the pending timeout first so it cannot report for this scan; does nothing when
        // no scan is running.
        if (mScanTimerTask != null) {
            mScanTimerTask.cancel();
            mScanTimerTask = null;
        }
        if (bluetoothLeScanCallback != null) {
            // The adapter check covers a stop that comes before initialize has found an adapter.
            if (mBluetoothAdapter != null)
                mBluetoothAdapter.stopLeScan(bluetoothLeScanCallback);
            bluetoothLeScanCallback = null;
        }
    }

    //取消扫描
    public synchronized void cancelLeScan() {
        // Unlike stopLeScan, this tells the scan's callback onScanCancel before stopping; it does
        // nothing when no scan is running.
        if (bluetoothLeScanCallback != null) {
            bluetoothLeScanCallback.onScanCancel();
            stopLeScan();
        }
    }

    //连接
    public boolean connect(final String address) {
        // Returns false without an adapter or an address. From the disconnected state, it opens a
        // new GATT link without autoConnect; the outcome arrives in mGattCallback.
        if (mBluetoothAdapter == null || address == null) {
            return false;
        }

        if (mConnectionState == STATE_DISCONNECTED) {
            final BluetoothDevice device = mBluetoothAdapter.getRemoteDevice(address);
            if (device == null) {
                return false;
            }
            setConnectState(STATE_CONNECTING);
            mBluetoothGatt = device.connectGatt(this, false, mGattCallback);
            mDevice = device;
            return true;
        }
        // Switching to another address asks the current link to disconnect and opens the new one
        // at once; the old GATT is closed later because it no longer matches mBluetoothGatt. The
        // same address returns true and does nothing.
        if (!address.equals(mDevice.getAddress())) {
            disconnect();
            final BluetoothDevice device = mBluetoothAdapter.getRemoteDevice(address);
            if (device == null) {
                return false;
            }
            mBluetoothGatt = device.connectGatt(this, false, mGattCallback);
            mDevice = device;
            setConnectState(STATE_CONNECTING);
        }

        return true;
    }


    //断开连接
    public boolean disconnect() {
        // Only requests the disconnect; the state change, close and cleanup happen later in
        // onConnectionStateChange.
        if (mBluetoothAdapter == null || mBluetoothGatt == null) {
            return false;
        }
        int state = mConnectionState;
        mBluetoothGatt.disconnect();
        return true;
    }

    //读特征值
    public boolean readCharacteristic(BluetoothGattCharacteristic characteristic) {
        // Returns whether the read was queued; the value arrives in onCharacteristicRead.
        if (mBluetoothAdapter == null || mBluetoothGatt == null) {
            return false;
        }
        return mBluetoothGatt.readCharacteristic(characteristic);
    }

    /**
     * Writes to the characteristic set by discovery or by setTxCharacteristic; returns false until
     * one exists.
     */
    public boolean writeTxCharacteristic(byte[] value) {
        if (mTxCharacteristic == null) {
            return false;
        }
        return writeCharacteristic(mTxCharacteristic, value);
    }

    /**
     * Toggles notification on the transmit characteristic, which discovery sets to the same object
     * as the receive one.
     */
    public boolean setNotifyState(boolean flag) {
        if (mTxCharacteristic == null) {
            return false;
        }
        return setCharacteristicNotification(mTxCharacteristic, flag);
    }

    //写
    public boolean writeCharacteristic(BluetoothGattCharacteristic characteristic, byte[] value) {
        // Stores the bytes in the characteristic, then queues the write. True only means the
        // request was accepted; the outcome comes in onCharacteristicWrite.
        if (mBluetoothAdapter == null || mBluetoothGatt == null) {
            return false;
        }
        characteristic.setValue(value);
        return mBluetoothGatt.writeCharacteristic(characteristic);
    }

    //写描述
    public void writeDescriptor(BluetoothGattDescriptor descriptor) {
        // Drops the platform result, so callers cannot tell whether the descriptor write was
        // queued.
        if (mBluetoothAdapter == null || mBluetoothGatt == null) {
            return;
        }
        mBluetoothGatt.writeDescriptor(descriptor);
    }


    /**
     * True only when a link exists and both characteristics are set; discovery sets them together.
     */
    public boolean isBleGattReady() {
        return (mBluetoothGatt != null && mTxCharacteristic != null && mRxCharacteristic != null);
    }


    /**
     * Accepts only a characteristic that supports write with or without response; otherwise keeps
     * the old one and returns false.
     */
    public boolean setTxCharacteristic(BluetoothGattCharacteristic characteristic) {
        int charaProp = characteristic.getProperties();
        if (((charaProp & BluetoothGattCharacteristic.PROPERTY_WRITE) > 0) ||
                ((charaProp & BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE) > 0)) {
            mTxCharacteristic = characteristic;
            return true;
        }
        return false;
    }


    /**
     * Accepts only a notify or indicate characteristic, and requests notifications on it right
     * away.
     */
    public boolean setRxCharacteristic(BluetoothGattCharacteristic characteristic) {
        int charaProp = characteristic.getProperties();
        if (((charaProp & BluetoothGattCharacteristic.PROPERTY_NOTIFY) > 0) ||
                ((charaProp & BluetoothGattCharacteristic.PROPERTY_INDICATE) > 0)) {
            mRxCharacteristic = characteristic;
            return setCharacteristicNotification(mRxCharacteristic, true);
        }
        return false;
    }


    public void clearTxRxCharacteristic() {
        mTxCharacteristic = null;
        mRxCharacteristic = null;
    }


    /**
     * Enables local notification routing first, then writes the remote configuration descriptor. A
     * characteristic with exactly one descriptor uses that descriptor whatever its UUID; otherwise
     * the descriptor is looked up by CLIENT_CHARACTERISTIC_CONFIG.
     */
    public boolean setCharacteristicNotification(BluetoothGattCharacteristic characteristic, boolean enabled) {
        if (mBluetoothAdapter == null || mBluetoothGatt == null) {
            return false;
        }
        if (!mBluetoothGatt.setCharacteristicNotification(characteristic, enabled)) {
            return false;
        }
        BluetoothGattDescriptor clientConfig = null;
        if (characteristic.getDescriptors() != null && characteristic.getDescriptors().size() == 1) {
            clientConfig = characteristic.getDescriptors().get(0);
        } else {
            clientConfig = characteristic.getDescriptor(UUID.fromString(CLIENT_CHARACTERISTIC_CONFIG));
        }
        // Notify wins when both properties are set. With no descriptor, or neither property,
        // nothing is written, but the method still returns true.
        if (clientConfig != null) {
            int charaProp = characteristic.getProperties();
            if ((charaProp & BluetoothGattCharacteristic.PROPERTY_NOTIFY) > 0) {
                if (enabled) {
                    clientConfig.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                } else {
                    clientConfig.setValue(BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
                }
            } else if ((charaProp & BluetoothGattCharacteristic.PROPERTY_INDICATE) > 0) {
                if (enabled) {
                    clientConfig.setValue(BluetoothGattDescriptor.ENABLE_INDICATION_VALUE);
                } else {
                    clientConfig.setValue(BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
                }
            }

            // The device's acknowledgement is not awaited; its result arrives in
            // onDescriptorWrite.
            writeDescriptor(clientConfig);
        }
        return true;
    }
}

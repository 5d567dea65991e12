/*
 * Drives the phone's Bluetooth adapter to find a box, pair with it, open a GATT link and write
 * wifi credentials to it. openBt turns the adapter on, then either starts a search (box mode) or
 * only requests the A2DP profile proxy; searchBt hands bonded devices to a DeviceReceiver. connect
 * pairs through hidden methods, waits for the bond, connects A2DP and calls initBluetoothGatt.
 * From there MyBluetoothGattCallback requests an MTU, discovers services, and displayGattServices
 * finds the write and notify characteristics, after which sendDataToBox writes the EcgMsg wifi
 * payload. connect does nothing until the A2DP proxy has arrived (signalled by
 * InitSuccessListener), and the wifi name and password must be set before the GATT link reaches
 * discovery.
 */
package com.peldelia.saiis.ui.box.BleUtil;

import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;
import android.os.Build;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.util.Log;

import com.orhanobut.logger.Logger;
import com.peldelia.saiis.ui.box.BleUtil.data.SampleGattAttributes;
import com.peldelia.saiis.ui.box.bluetoothLeGatt.BluetoothLeService;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.UUID;

/**
 * 这是一个手机蓝牙连接盒子的工具类
 * 用于连接蓝牙，并向盒子传递数据
 */
public class BTUtil {
    private static final String TAG = "BluetoothGatt";
    private Context context;
    private BluetoothAdapter bluetoothAdapter;
    private List<BluetoothDevice> allBtLst = new ArrayList<>();
    private List<BluetoothDevice> lstDevices;
    /**
     * Filled asynchronously by the profile-proxy listener in getBluetoothA2DP; connect returns
     * immediately while it is still null.
     */
    private BluetoothA2dp mBluetoothA2dp;
    /**
     * When set, searchBt passes it the list of bonded devices on each search.
     */
    private DeviceReceiver devicecReceiver;
    private BluetoothLeService mBluetoothLeService;
    /**
     * The single active GATT client. It is null until initBluetoothGatt runs. sendData,
     * receiveData and sendToBoxWhileConnected dereference it directly, so they need a connected
     * link with discovered services.
     */
    private BluetoothGatt bluetoothGatt;

    /**
     * Read together with WifiPsd by EcgMsg whenever the wifi payload is built, which happens
     * inside GATT callbacks, so both must be set before connecting.
     */
    String wifiName;
    String WifiPsd;
    /**
     * Invoked once the A2DP proxy connects, which is the point after which connect can proceed.
     */
    private InitSuccessListener initSuccessListener;

    /**
     * Returns this so the setter can be chained after the constructor.
     */
    public BTUtil setInitSuccessListener(InitSuccessListener initSuccessListener) {
        this.initSuccessListener = initSuccessListener;
        return this;
    }

    public void setWifiName(String name) {
        wifiName = name;
    }

    public void setWifiPsd(String p) {
        WifiPsd = p;
    }

    public String getWifiName() {
        return wifiName;
    }

    public String getWifiPsd() {
        return WifiPsd;
    }

    public void setmBluetoothLeService(BluetoothLeService mBluetoothLeService) {
        this.mBluetoothLeService = mBluetoothLeService;
    }

    /**
     * Replaces the stored list reference with the caller's list rather than copying its elements.
     */
    public void addFindDevice(List<BluetoothDevice> btLst) {
        this.allBtLst = btLst;
    }

    public BluetoothAdapter getBluetoothAdapter() {
        return bluetoothAdapter;
    }

    /**
     * getDefaultAdapter returns null on a device without Bluetooth; disconnect, connect,
     * getBluetoothA2DP, setCharacteristicNotification and readCharacteristic check for that.
     */
    public BTUtil(Context context, List<BluetoothDevice> lstDevices) {
        this.context = context;
        this.lstDevices = lstDevices;
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();//初始化蓝牙控制
    }

    public void setDevicecReceiver(DeviceReceiver dr) {
        this.devicecReceiver = dr;
    }

    /**
     * Uses the hidden BluetoothAdapter.getConnectionState through reflection. Bonded devices are
     * scanned only when the adapter reports some connection, and a match needs both the hidden
     * isConnected to be true and the address to equal mac. Any reflection or runtime failure is
     * caught, and the method then returns false.
     */
    public boolean isConnected(String mac) {
        try {
            Method method = BluetoothAdapter.class.getDeclaredMethod("getConnectionState");
            method.setAccessible(true);
            int state = (int) method.invoke(bluetoothAdapter);

            if (state == bluetoothAdapter.STATE_CONNECTED) {
                Logger.d("BluetoothAdapter.STATE_CONNECTED");
                Set<BluetoothDevice> devices = bluetoothAdapter.getBondedDevices();
                Logger.d("devices:" + devices.size());
                for (BluetoothDevice device : devices) {
                    Method isConnectedMethod = BluetoothDevice.class.getDeclaredMethod("isConnected");
                    method.setAccessible(true);
                    boolean isConnected = (boolean) isConnectedMethod.invoke(device);
                    if (isConnected && mac.equals(device.getAddress())) {
                        Logger.i("connected:" + device.getAddress());
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 打开蓝牙，isBox为true时搜索设备，否则只获取BluetoothA2DP
     */
    public void openBt(boolean isBox) {
        // enable() returns before the adapter is actually on, so in box mode the search waits for
        // STATE_ON.
        if (!bluetoothAdapter.isEnabled()) {
            if (isBox) {
                // This one-shot receiver unregisters itself on the first STATE_ON, so each enable
                // in box mode triggers exactly one searchBt; other adapter states are ignored.
                context.registerReceiver(new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context c, Intent intent) {
                        // ERROR is the fallback when the intent carries no state extra, so such an
                        // intent never matches STATE_ON.
                        if (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR) == BluetoothAdapter.STATE_ON) {
                            context.unregisterReceiver(this);
                            searchBt();
                        }
                    }
                }, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
                bluetoothAdapter.enable();
                return;
            }
            // Outside box mode the code does not wait for the adapter; it falls through to request
            // the A2DP proxy right after enable.
            bluetoothAdapter.enable();
        }
        if (isBox) {
            searchBt();
        } else {
            //开启手机蓝牙交互功能
            getBluetoothA2DP();
        }
    }

    public void closeBt() {
        bluetoothAdapter.disable();
    }

    /**
     * 1.先disable
     * 2.后执行enable
     */
    public void restartBTSwitch() {
        // The Handler binds to the calling thread's Looper, so this must run on a thread that has
        // one, such as the main thread. The 3000 ms delay gives the disable time to take effect
        // before enable is called.
        bluetoothAdapter.disable();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                bluetoothAdapter.enable();
            }
        }, 3000);
    }

    /**
     * 搜索蓝牙设备，并提供已配对的设备
     */
    public void searchBt() {
        // The location state is only logged here; it does not decide whether discovery starts.
        Logger.d("搜索蓝牙设备···" + isGpsEnable(context));
        // A running discovery is cancelled first so that startDiscovery begins a fresh scan.
        if (bluetoothAdapter.isDiscovering()) {
            bluetoothAdapter.cancelDiscovery();
        }
        bluetoothAdapter.startDiscovery();
        // Requesting the proxy here as well means a search also prepares what connect needs.
        getBluetoothA2DP();//获取BluetoothA2DP

        if (devicecReceiver != null) {
            // Only already-bonded devices are passed here; devices found by the new discovery are
            // not part of this list.
            devicecReceiver.deviceRecv(getPairedBt());//提供数据源
        }
    }

    /**
     * 终止搜索
     */
    public void cancelSearchBt() {
        Log.e(TAG, "bluetoothAdapter.isDiscovering()=" + bluetoothAdapter.isDiscovering());
        if (bluetoothAdapter.isDiscovering()) {
            bluetoothAdapter.cancelDiscovery();
        }
    }

    /**
     * Copies the bonded set into a new list; with nothing bonded it returns an empty list.
     */
    private List<BluetoothDevice> getPairedBt() {
        List<BluetoothDevice> lstBt = new ArrayList<>();
        Set<BluetoothDevice> btSet = bluetoothAdapter.getBondedDevices();
        Object[] objects = btSet.toArray();
        for (int i = 0; i < objects.length; i++) {
            lstBt.add((BluetoothDevice) objects[i]);
        }
        Log.e(TAG, "getPairedBt============" + lstBt);
        return lstBt;
    }

    /**
     * Only drops the link; the BluetoothGatt object stays in place until initBluetoothGatt closes
     * and replaces it.
     */
    public void disconnect() {
        if (bluetoothAdapter == null || bluetoothGatt == null) {
            return;
        }
        bluetoothGatt.disconnect();
    }

    /**
     * 连接设备
     * 主要连接过程：
     * 1.如果该蓝牙设备没有配对，那么先配对
     * 2.等待配对完成后通过A2DP连接，并初始化Gatt
     */
    public void connect(final BluetoothDevice device) {
        // Without the A2DP proxy nothing is attempted, so openBt or searchBt must have completed
        // the proxy request first.
        if (mBluetoothA2dp == null) {
            return;
        }
        if (bluetoothAdapter == null) {
            return;
        }
        // Pairing goes through the hidden createBond by reflection. Reflection failures are
        // logged, and connect then returns without waiting for the bond.
        if (device.getBondState() == BluetoothDevice.BOND_NONE) {
            Logger.d("没配对，配对");
            boolean bondStarted = false;
            try {
                Method boolReturn = BluetoothDevice.class.getMethod("createBond");
                // Boolean.TRUE.equals treats a false or null result the same, so bondStarted is
                // true only when createBond reported that pairing began.
                bondStarted = Boolean.TRUE.equals(boolReturn.invoke(device));
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
                Logger.d("NoSuchMethodException" + e.getMessage());
            } catch (InvocationTargetException e) {
                e.printStackTrace();
                Logger.d("InvocationTargetException" + e.getMessage());
            } catch (IllegalAccessException e) {
                Logger.d("IllegalAccessException" + e.getMessage());
                e.printStackTrace();
            }
            if (!bondStarted) {
                return;
            }
        }

        // The calling thread spins here until the bond state reads BOND_BONDED, or returns when
        // bonding falls back to BOND_NONE. The A2DP connect and the GATT setup run only after that.
        boolean seenBonding = false;
        while (device.getBondState() != BluetoothDevice.BOND_BONDED) {
            //等待配对完成
            int bondState = device.getBondState();
            // Example: the state sequence NONE, BONDING, NONE returns without connecting. A NONE
            // read before BONDING is ever seen keeps the loop running, because bonding may not
            // have started yet.
            if (bondState == BluetoothDevice.BOND_BONDING) {
                seenBonding = true;
            } else if (bondState == BluetoothDevice.BOND_NONE && seenBonding) {
                return;
            }
        }
        Logger.d("已配对，连接");
        Method connect;
        try {
            // The method is looked up on the proxy's runtime class. A failure is only printed, and
            // GATT setup still follows.
            connect = mBluetoothA2dp.getClass().getDeclaredMethod(
                    "connect", BluetoothDevice.class);
            connect.setAccessible(true);
            connect.invoke(mBluetoothA2dp, device);
        } catch (NoSuchMethodException | InvocationTargetException | IllegalAccessException e) {
            e.printStackTrace();
        }

        // GATT setup runs whether or not the A2DP connect call succeeded.
        initBluetoothGatt(device);
    }

    /**
     * 获取BluetoothA2DP代理，成功后通知initSuccessListener
     */
    private void getBluetoothA2DP() {
        // Until the listener fires, mBluetoothA2dp stays null, so another call in that window
        // issues another proxy request.
        if (bluetoothAdapter == null) {
            return;
        }
        if (mBluetoothA2dp != null) {
            return;
        }
        bluetoothAdapter.getProfileProxy(context, new BluetoothProfile.ServiceListener() {

            @Override
            public void onServiceDisconnected(int profile) {
            }

            @Override
            public void onServiceConnected(int profile, BluetoothProfile proxy) {
                // Only an A2DP proxy is stored; a callback for any other profile is ignored.
                if (profile == BluetoothProfile.A2DP) {
                    mBluetoothA2dp = (BluetoothA2dp) proxy;
                    Logger.d("ervice连接成功，获得BluetoothA2DP");
                    if (initSuccessListener != null) {
                        initSuccessListener.toDo();
                    }
                }
            }
        }, BluetoothProfile.A2DP);

    }


    /**
     * Returns createBond's result directly, and reflection exceptions propagate to the caller
     * instead of being caught as they are in connect.
     */
    public boolean pairDevice(BluetoothDevice device) throws Exception {

        Method method = BluetoothDevice.class
                .getMethod("createBond");
        return (Boolean) method.invoke(device);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void initBluetoothGatt(BluetoothDevice device) {
        // Closing the previous client keeps at most one GATT link open from this object.
        if (bluetoothGatt != null) {
            bluetoothGatt.close();
            bluetoothGatt = null;
        }
        // A fresh callback per connection; it reaches this object's fields, such as bluetoothGatt
        // and gattCharacteristicWrite, as an inner class.
        myBluetoothGattCallback = new MyBluetoothGattCallback();
        // With autoConnect true, the stack connects whenever the device comes in range, rather
        // than failing after a direct attempt.
        // The 255-byte ATT MTU is requested once the link is connected, in the callback.
        bluetoothGatt = device.connectGatt(context, true, myBluetoothGattCallback);
    }


    /**
     * data is split by position: characters 0–35 are the service UUID, 36–71 are the
     * characteristic UUID, and the rest is the payload written as default-charset bytes. For
     * example, two UUID strings followed by "abc" write the three bytes of "abc". Input shorter
     * than 72 characters or an unknown UUID throws rather than returning false. The return value
     * is only whether the write was queued.
     */
    public boolean sendData(BluetoothDevice device, String data) {

        Log.i("log", data.substring(0, 36));
        Log.i("log", data.substring(36, 72));
        BluetoothGattService mGattService = bluetoothGatt.getService(UUID.fromString(data.substring(0, 36)));
        BluetoothGattCharacteristic mGattCharacteristic = mGattService.getCharacteristic(UUID.fromString(data.substring(36, 72)));
        mGattCharacteristic.setValue(data.substring(72).getBytes());
        return bluetoothGatt.writeCharacteristic(mGattCharacteristic);

    }

    /**
     * Uses the same 72-character UUID prefix as sendData, and anything after it is ignored. It
     * returns the value cached from the last read or notification without starting a new read; a
     * null value yields the fixed placeholder text.
     */
    public String receiveData(String data) {
        BluetoothGattService mGattService = bluetoothGatt.getService(UUID.fromString(data.substring(0, 36)));
        BluetoothGattCharacteristic mGattCharacteristic = mGattService.getCharacteristic(UUID.fromString(data.substring(36, 72)));
        String values = mGattCharacteristic.getValue() == null ? "该数据为空" : new String(mGattCharacteristic.getValue());
        return values;

    }

    /**
     * Parses each space-separated decimal token as a UTF-16 code unit and prints the number next
     * to the resulting character.
     */
    public static void AscToString() {
        String msg = "22307 35806 24555 20048";
        String code[] = msg.split(" ");
        for (int i = 0; i < code.length; i++) {
            System.out.println(code[i] + " " + (char) Integer.parseInt(code[i]));
        }
    }

    /**
     * byte数组转成字符串
     */
    public static String byteArrayToStr(byte[] b) {
        // Decodes with the platform default charset; a null array gives null instead of throwing.
        if (b == null) {
            return null;
        }
        String str = new String(b);
        return str;
    }

    /**
     * 加载gatt Service
     */
    private void displayGattServices(List<BluetoothGattService> gattServices) {
        // Walks every discovered service and acts only on the one matching SERVICE_UU. Within it,
        // the write characteristic is stored and notification is switched on for the notify
        // characteristic. The wifi send is then triggered either here or later from
        // onDescriptorWrite.
        if (gattServices == null) return;
        String uuid = null;
        for (BluetoothGattService gattService : gattServices) {
            uuid = gattService.getUuid().toString();

            Log.e(TAG, "发现新服务·········" + uuid);

            //获取服务下所有的特征值
            List<BluetoothGattCharacteristic> characteristics = gattService.getCharacteristics();
            // The comparison ignores case because UUID.toString yields lowercase hex while the
            // constant's case is not fixed.
            if (!uuid.equalsIgnoreCase(SampleGattAttributes.SERVICE_UU)) {
                continue;
            }
            Log.e(TAG, "发现目标服务·········" + uuid);

            Log.e(TAG, "发现新服务········数量·" + characteristics.size());
            // These flags are reset for each matching service, so the send-now decision below uses
            // only that service's characteristics.
            boolean writeFound = false;
            boolean notifyFound = false;
            for (BluetoothGattCharacteristic characteristic : characteristics) {
                uuid = characteristic.getUuid().toString();
                Log.e(TAG, "特征值Characteristic id********" + uuid + uuid.equalsIgnoreCase(SampleGattAttributes.NOTIFY_UU));

                // When the write characteristic is found, it is kept for the wifi data. The data is
                // sent after the notify descriptor write completes, or after this loop if there is
                // no notify characteristic.
                if (uuid.equalsIgnoreCase(SampleGattAttributes.WRITE_UU)) {
                    //通过gattCharacteristicWrite 向蓝牙写值。
                    gattCharacteristicWrite = characteristic;
                    writeFound = true;
                }

                if (uuid.equalsIgnoreCase(SampleGattAttributes.NOTIFY_UU)) {
                    // Set before the descriptor write, whose callback may come at once.
                    sendAfterNotify = true;
                    // Notification setup runs twice for the same characteristic: this call writes
                    // the CCCD descriptor, and enableNotification below rewrites its descriptors.
                    setCharacteristicNotification(characteristic, true);
                    notifyFound = true;
                    Log.e(TAG, "是否设置enableNotification成功与否" + enableNotification(bluetoothGatt, UUID.fromString(SampleGattAttributes.SERVICE_UU), UUID.fromString(SampleGattAttributes.NOTIFY_UU)));
                }
            }
            // With no notify characteristic there is no descriptor write to wait for, so the send
            // happens now. If notify is present but write is absent, gattCharacteristicWrite stays
            // null and onDescriptorWrite sends nothing.
            if (writeFound && !notifyFound) {
                sendDataToBox();
            }
        }
    }

    /**
     * 当链接上时。直接发送
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void sendToBoxWhileConnected() {
        // Looks the write characteristic up again instead of relying on gattCharacteristicWrite,
        // and builds the same EcgMsg payload as sendDataToBox. It needs discovered services, and
        // the queued-write result is ignored.
        BluetoothGattService mGattService = bluetoothGatt.getService(UUID.fromString(SampleGattAttributes.SERVICE_UU));
        BluetoothGattCharacteristic mGattCharacteristic = mGattService.getCharacteristic(UUID.fromString(SampleGattAttributes.WRITE_UU));
        mGattCharacteristic.setValue(new EcgMsg(getWifiName(), getWifiPsd()).getWifiData());
        bluetoothGatt.writeCharacteristic(mGattCharacteristic);
    }


    /**
     * 向gattCharacteristicWrite写入wifi数据
     */
    private void sendDataToBox() {
        // Needs gattCharacteristicWrite from displayGattServices. It is reached either from that
        // method or from the first onDescriptorWrite after the notify setup.
        boolean writeSuccess;
        Log.d(TAG, (bluetoothGatt == null) + "发送数据" + getWifiName() + "~~~~~~~~~~~~~~~~~mBluetoothLeService==null" + (mBluetoothLeService == null));
        gattCharacteristicWrite.setValue(new EcgMsg(getWifiName(), getWifiPsd()).getWifiData());
        writeSuccess = bluetoothGatt.writeCharacteristic(gattCharacteristicWrite);
        Logger.d("writeSuccess=" + writeSuccess);
    }

    public void setCharacteristicNotification(BluetoothGattCharacteristic characteristic, boolean enabled) {
        // This is a no-op until a GATT client exists.
        if (bluetoothAdapter == null || bluetoothGatt == null) {
            return;
        }
        //设置有效，则返回true（不用每次都返回true）
        boolean success = bluetoothGatt.setCharacteristicNotification(characteristic, enabled);
        //下面这段代码是为了添加描述，使其生效，否则notification不生效  不可缺少。
        if (SampleGattAttributes.NOTIFY_UU.equalsIgnoreCase(characteristic.getUuid().toString())) {
            BluetoothGattDescriptor descriptor = characteristic.getDescriptor(UUID.fromString(SampleGattAttributes.CLIENT_CHARACTERISTIC_CONFIG));
            descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            Log.e(TAG, "~~~~~~~~~~~~~~~~~~~~~~~~~luetoothGatt.writeDescriptor(descriptor)~~~~~~~~~~~~~~~~~~~~~~~~~~~~~" + bluetoothGatt.writeDescriptor(descriptor));
        }
    }

    /**
     * Picks the characteristic via findNotifyCharacteristic and enables it locally. It then writes
     * every descriptor with the notification value, or with the indication value when the
     * characteristic can only indicate. The result is whether local enabling succeeded, not
     * whether the descriptor writes did; a missing service or characteristic gives false.
     */
    public boolean enableNotification(BluetoothGatt gatt, UUID serviceUuid, UUID characteristicUuid) {
        boolean success = false;
        BluetoothGattService service = gatt.getService(serviceUuid);
        if (service == null) {
            return false;
        }
        BluetoothGattCharacteristic characteristic = findNotifyCharacteristic(service, characteristicUuid);
        if (characteristic != null) {
            success = gatt.setCharacteristicNotification(characteristic, true);
            if (success) {
                for (BluetoothGattDescriptor dp : characteristic.getDescriptors()) {
                    if (dp != null) {
                        if ((characteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0) {
                            dp.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                        } else if ((characteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_INDICATE) != 0) {
                            dp.setValue(BluetoothGattDescriptor.ENABLE_INDICATION_VALUE);
                        }
                        gatt.writeDescriptor(dp);
                    }
                }
            }
        }
        return success;
    }

    /**
     * Among characteristics with the requested UUID, one that supports notify is preferred;
     * indicate is the fallback, and null means neither matched.
     */
    private BluetoothGattCharacteristic findNotifyCharacteristic(BluetoothGattService service, UUID characteristicUuid) {
        BluetoothGattCharacteristic characteristic = null;

        // Check for Notify first
        List<BluetoothGattCharacteristic> characteristics = service.getCharacteristics();
        for (BluetoothGattCharacteristic c : characteristics) {
            if ((c.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0) {
                if (characteristicUuid.equals(c.getUuid())) {
                    characteristic = c;
                    break;
                }
            }

        }

        if (characteristic != null) {
            return characteristic;
        }

        // If there wasn't Notify Characteristic, check for Indicate
        for (BluetoothGattCharacteristic c : characteristics) {
            if ((c.getProperties() & BluetoothGattCharacteristic.PROPERTY_INDICATE) != 0) {
                if (characteristicUuid.equals(c.getUuid())) {
                    characteristic = c;
                    break;
                }
            }
        }

        return characteristic;
    }

    /**
     * The value arrives later in onCharacteristicRead, which forwards it to characteristRead.
     */
    public void readCharacteristic(BluetoothGattCharacteristic characteristic) {
        if (bluetoothAdapter == null || bluetoothGatt == null) {
            return;
        }
        bluetoothGatt.readCharacteristic(characteristic);
    }

    /**
     * Rebuilt by displayGattServices_test, holding one list of characteristics per service in
     * discovery order.
     */
    private ArrayList<ArrayList<BluetoothGattCharacteristic>> mGattCharacteristics;
    private ArrayList<ArrayList<ArrayList<BluetoothGattCharacteristic>>> bluetoothGattChacteristics;
    private MyBluetoothGattCallback myBluetoothGattCallback;//蓝牙监听回调
    private BluetoothGattCharacteristic gattCharacteristicWrite;
    /**
     * Set on discovery of the notify characteristic and cleared by the first onDescriptorWrite
     * that sends. Because it is cleared before sending, the repeated descriptor writes trigger at
     * most one send. It is volatile because it is written and read from different GATT callbacks.
     */
    private volatile boolean sendAfterNotify;

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    private void serviceDiscover(BluetoothGatt gatt, int status) {
        Log.e(TAG, "serviceDiscover status:" + status);
        displayGattServices(gatt.getServices());
    }

    /**
     * Builds the nested characteristic lists; the per-service and per-characteristic HashMaps are
     * added but never filled. bluetoothGattChacteristics ends up holding the single
     * mGattCharacteristics list.
     */
    private void displayGattServices_test(List<BluetoothGattService> gattServices) {
        String uuid = null;
        if (gattServices == null) return;

        ArrayList<HashMap<String, BluetoothGattService>> gattServiceData = new ArrayList<>();
        ArrayList<ArrayList<HashMap<String, BluetoothGattCharacteristic>>> bluetoothGattCharacteristics = new ArrayList<>();
        mGattCharacteristics = new ArrayList<ArrayList<BluetoothGattCharacteristic>>();
        bluetoothGattChacteristics = new ArrayList<ArrayList<ArrayList<BluetoothGattCharacteristic>>>();

        for (BluetoothGattService gattService : gattServices) {
            HashMap<String, BluetoothGattService> currentServiceData = new HashMap<String, BluetoothGattService>();
            uuid = gattService.getUuid().toString();
            gattServiceData.add(currentServiceData);

            //将服务下的字符值，添加到list中
            ArrayList<HashMap<String, BluetoothGattCharacteristic>> gattCharacteristics = new ArrayList<>();
            //获取服务下所有的特征值
            List<BluetoothGattCharacteristic> characteristics = gattService.getCharacteristics();
            ArrayList<BluetoothGattCharacteristic> charas = new ArrayList<BluetoothGattCharacteristic>();
            for (BluetoothGattCharacteristic characteristic : characteristics) {
                charas.add(characteristic);

                HashMap<String, BluetoothGattCharacteristic> currentCharaData = new HashMap<String, BluetoothGattCharacteristic>();
                uuid = characteristic.getUuid().toString();
                gattCharacteristics.add(currentCharaData);
            }
            mGattCharacteristics.add(charas);
            bluetoothGattCharacteristics.add(gattCharacteristics);
        }
        bluetoothGattChacteristics.add(mGattCharacteristics);
    }

    /**
     * Runs the connection chain: link connected, then MTU request, then service discovery, then
     * descriptor write, then wifi send. Each step is started from the previous callback.
     */
    private class MyBluetoothGattCallback extends BluetoothGattCallback {

        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            // A non-success status is only logged; the link is neither closed nor retried here.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                //连接成功，获取服务列表
                if (newState == BluetoothProfile.STATE_CONNECTED) {
                    // If requestMtu cannot be issued, discovery starts right away; otherwise
                    // onMtuChanged starts it. With a null bluetoothGatt neither happens.
                    Log.e(TAG, "蓝牙连接功..." + "status=STATE_CONNECTED" + gatt.getDevice().getAddress());
                    //开始加载service（MTU协商后）
                    if (bluetoothGatt != null && !bluetoothGatt.requestMtu(255))
                        bluetoothGatt.discoverServices();
                } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                    Log.e(TAG, "蓝牙连接断开..." + "status=STATE_DISCONNECTED");
                }
            } else {
                Log.e(TAG, "蓝牙连接断开..." + "status=" + status);
            }
        }

        @Override
        public void onDescriptorRead(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            super.onDescriptorRead(gatt, descriptor, status);
            Log.e(TAG, "onDescriptorRead====notify,或indicate(写)=======" + descriptor.getCharacteristic().getUuid());
        }

        @Override
        public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
            // This asks for a 255-byte ATT MTU. If granted, one write can carry up to 252 bytes of
            // value, since the ATT header takes 3. Discovery follows either way.
            Log.e(TAG, "onMtuChanged mtu=" + mtu + " status=" + status);
            gatt.discoverServices();
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            // The descriptor write status is not checked, so the send also happens after a failed
            // descriptor write.
            if (sendAfterNotify && gattCharacteristicWrite != null) {
                sendAfterNotify = false;
                sendDataToBox();
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            //发现新的服务，那么就加载数据吧
            serviceDiscover(gatt, status);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            // The outcome of the wifi write is only logged; nothing is retried.
            Log.e(TAG, "onCharacteristicWrite write status: " + status);
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            //读取的status=0 才为正常
            Log.e(TAG, "onCharacteristicRead write status: " + status);
            characteristRead(gatt, characteristic, status);
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            // Notified values are only logged, decoded as default-charset text by byteArrayToStr.
            Log.e(TAG, "onCharacteristicChanged is null: " + characteristic.getUuid() + (characteristic == null ? "空的额" : byteArrayToStr(characteristic.getValue())));
        }


    }//callback


    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    private void characteristRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {

    }

    public void sendMessageToBo() {

    }


    /**
     * True when either the GPS or the network location provider is enabled.
     */
    public static final boolean isGpsEnable(Context context) {
        LocationManager locationManager = ((LocationManager) context.getSystemService(Context.LOCATION_SERVICE));
        boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        return gps || network;
    }

    /**
     * 6.0以上检查定位是否开启
     */
    void openGpsWhile6() {
        int SDK_INT = Build.VERSION.SDK_INT;
        // API level 23 is Android 6.0, the threshold named in the method's doc comment.
        if (SDK_INT >= 23) {
            isGpsEnable(context);
        }
    }

    // 接收蓝牙设备列表
    public interface DeviceReceiver {
        /**
         * Called by searchBt with the currently bonded devices.
         */
        void deviceRecv(List<BluetoothDevice> allBtLst);
    }

    /**
     * 初始化成功的接口
     */
    public interface InitSuccessListener {
        /**
         * Called from the A2DP proxy listener once the proxy is stored.
         */
        void toDo();
    }
}

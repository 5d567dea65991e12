/*
 * Base activity that handles Bluetooth discovery, pairing and connection, and binds a BLE service
 * to connect to one chosen device. A receiver registered in onCreate and unregistered in onDestroy
 * sorts system Bluetooth broadcasts. It adds newly found devices whose names match matchKey to
 * lstDevices, and it connects once pairing completes. Scanning, connecting, Wi-Fi credentials and
 * switching the adapter on or off are handed to BTUtil, which is given the same lstDevices list.
 * To connect through the service, call connectDevice first to store the target device, then
 * startService to bind, which connects to it with up to three delayed retries.
 */
package com.peldelia.saiis.ui.box;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.blankj.utilcode.util.PermissionUtils;
import com.orhanobut.logger.Logger;
import com.peldelia.saiis.base.BaseActivity;
import com.peldelia.saiis.ui.box.BleUtil.BTUtil;
import com.peldelia.saiis.ui.box.bluetoothLeGatt.BluetoothLeService;

import java.util.ArrayList;
import java.util.List;

public class BaseBleActivity extends BaseActivity {
    
    
    /**
     * Substring a device name must contain. While it is null, neither the ACTION_FOUND path nor
     * the startScan callback adds any device.
     */
    private String matchKey;//匹配关键字
    private BTUtil btUtil;
    
    /**
     * Holds the result of bindService. Once it is true, startService reconnects through the bound
     * service instead of binding again.
     */
    private boolean isBindServise;
    
    public List<BluetoothDevice> getLstDevices() {
        return lstDevices;
    }
    
    /**
     * This same list object is passed to BTUtil in onCreate, so devices added here and by BTUtil
     * share one list, and getLstDevices hands out that instance.
     */
    private List<BluetoothDevice> lstDevices = new ArrayList<>();//过滤之后的设备列表
    private OnDiaClickListener onDiaClickListener;
    
    public void setMatchKey(String matchKey) {
        this.matchKey = matchKey;
    }
    
    public void setOnDiaClickListener(OnDiaClickListener onDiaClickListener) {
        this.onDiaClickListener = onDiaClickListener;
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // Every protected helper below goes through btUtil, so none of them may be called before
        // onCreate has run.
        btUtil = new BTUtil(this,lstDevices);
        
        // onDestroy unregisters searchDevices only while this flag is true, which keeps the
        // unregister call paired with the registerReceiver below.
        isBleseviceRegiste = true;
        
        IntentFilter filter = new IntentFilter();

        filter.addAction(BluetoothDevice.ACTION_FOUND);
        filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        filter.addAction(BluetoothAdapter.ACTION_SCAN_MODE_CHANGED);

        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        filter.addAction(BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED);
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        // Custom action string with no Bluetooth constant behind it; the receiver only logs it.
        filter.addAction("ACTION_DATA_AVAILABLE");
        
        registerReceiver(searchDevices,filter);
        
    }
    
    protected void initReceiceListener(BluetoothDevice bluetoothDevice){
        btUtil.initBluetoothGatt(bluetoothDevice);
    }
    
    protected void setSendWifiInfo(String wifiName,String wifiPsd){
        btUtil.setWifiName(wifiName);
        btUtil.setWifiPsd(wifiPsd);
    }
    
    
    private BroadcastReceiver searchDevices = new BroadcastReceiver() {
        
        @Override
        public void onReceive(Context context, Intent intent) {
            
            // 打印广播携带的全部数据
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                Object[] lstName = bundle.keySet().toArray();
    
                for (int i = 0; i < lstName.length; i++) {
                    String keyName = lstName[i].toString();
                    Log.e(keyName, String.valueOf(bundle.get(keyName)));
                }
            }

            String action = intent.getAction();
            // The action is first mapped to a status code from 0 to 4, or -1 when unknown, and the
            // second switch then acts on that code. A -1 matches no case there, so it does
            // nothing.
            int status = 0;
            // A broadcast with a null or empty action is dropped before any dispatch.
            if (TextUtils.isEmpty(action))return;
            switch (action) {
                case BluetoothDevice.ACTION_FOUND:
                    //找到设备
                    status = 0;
                    break;
                case BluetoothDevice.ACTION_BOND_STATE_CHANGED:
                    //绑定状态改变
                    status = 1;
                    break;
                case BluetoothAdapter.ACTION_STATE_CHANGED:
                    //蓝牙状态改变
                    status = 2;
                    break;
                case BluetoothAdapter.ACTION_DISCOVERY_FINISHED:
                    //扫描结束
                    status = 3;
                    break;
                case "ACTION_DATA_AVAILABLE":
                    status = 4;
                    break;
                default:
                    status = -1;
                    break;
            }
            switch (status){
                case 0:
                    BluetoothDevice bl = intent.getParcelableExtra("android.bluetooth.device.extra.DEVICE");
                    //查找设备返回
                    Log.e("resulttt",bl.getAddress()+"搜索到蓝牙设备"+bl.getName());
    
                    // A device is added only when all of these hold: a match key is set, the
                    // device is not already bonded, its name passes fitDecive, and it is not in
                    // the list yet. Example: with matchKey "BOX", an unbonded "BOX-01" is added
                    // once, and repeat ACTION_FOUND broadcasts for it are dropped by isContain.
                    if (matchKey!=null){
                        if (bl.getBondState()!= BluetoothDevice.BOND_BONDED&&fitDecive(bl.getName())&&!isContain(bl)){
                            lstDevices.add(bl);//设备列表
                        }
                    }
                    break;
                case 1:
                    //蓝牙绑定状态改变
                    showBondLog(intent);
                    break;
                case 2:
                    //蓝牙状态改变
                    showConnectStatusLog(intent);
                    break;
                case 3:
                    //扫描结束
                    Logger.d("扫描结束~~~~~~ACTION_DISCOVERY_FINISHED");
                    break;
                case 4:
                    Log.e("resulttt","data ----ACTION_DATA_AVAILABLE");
                    break;
            }
            
        }
    
    
    
        // Accepts a device with no name as well as any name containing matchKey. Example with
        // "BOX": null gives true, "BOX-01" gives true, "TV" gives false.
        private boolean fitDecive(String getName) {
            if (TextUtils.isEmpty(getName)||(!TextUtils.isEmpty(getName)&&getName.contains(matchKey))){
                
                return true;
            }else {
                return false;
            }
        }
    
        // BluetoothDevice.equals compares hardware addresses, so the same device found again
        // counts as already present.
        private boolean isContain(BluetoothDevice bl) {
            
            return lstDevices.contains(bl);
        }
    
    
        private void showConnectStatusLog(Intent intent) {
            // Defaults to 0 when the extra is missing. 0 matches none of the adapter STATE_
            // constants, so nothing is logged in that case.
            int connectState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
            switch(connectState){
                case BluetoothAdapter.STATE_OFF:
                    Log.e("BlueToothTestActivity", "STATE_OFF");
                    break;
                case BluetoothAdapter.STATE_ON:
                    Log.e("BlueToothTestActivity", "STATE_ON");
                    break;
                case BluetoothAdapter.STATE_TURNING_OFF:
                    Log.e("BlueToothTestActivity", "STATE_TURNING_OFF");
                    break;
                case BluetoothAdapter.STATE_TURNING_ON:
                    Log.e("BlueToothTestActivity", "TURNING_ON");
                    break;
            }
        }
    };
    
    
    /**
     * Of the profile states, only STATE_CONNECTED reaches a listener, through btConnected.
     * Connecting and disconnected states are only logged.
     */
    private void showConnectStateLog(Intent intent) {
        switch(intent.getIntExtra(BluetoothProfile.EXTRA_STATE, 0)){
            case BluetoothA2dp.STATE_CONNECTED:
                Logger.d("BluetoothA2dp.STATE_CONNECTED");
                if (onConnectStateChangeListener!=null){
                    onConnectStateChangeListener.btConnected();
                }
                break;
            case BluetoothA2dp.STATE_CONNECTING:
                Logger.d("BluetoothProfile.STATE_CONNECTING");
                break;
            case BluetoothA2dp.STATE_DISCONNECTED:
                Logger.d("BluetoothA2dp.STATE_DISCONNECTED");
                break;
    
        }
        
    }
    
    private void showBondLog(Intent intent) {
    
        // When bonding reaches BOND_BONDED, a connection to that same device starts at once
        // through btUtil.
        BluetoothDevice d = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
        switch(d.getBondState()){
            case BluetoothDevice.BOND_NONE:
                Log.d("BlueToothTestActivity", "取消配对");
                break;
            case BluetoothDevice.BOND_BONDING:
                Logger.d("正在配对......");
                break;
            case BluetoothDevice.BOND_BONDED:
                Logger.d(" 完成配对");
                //连接
                btUtil.connect(d);
                break;
        }
        
    }
    
    
    /**
     * Both location permissions must be granted before Bluetooth is opened, because openBt may
     * also start a search.
     */
    private static final String[] NEEDED_PERMISSIONS = new String[]{
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION};
    
    /**
     * If the permissions are already granted, btUtil.openBt runs at once. Otherwise it runs from
     * the permission callback, and a denial only shows a toast. The toSearch value passed is
     * whatever initBt last stored.
     */
    protected void openBt(){

        if (PermissionUtils.isGranted(NEEDED_PERMISSIONS)){
            btUtil.openBt(toSearch);
        }else {
            PermissionUtils.permission(NEEDED_PERMISSIONS)
                    .callback(new PermissionUtils.SimpleCallback() {
                        @Override
                        public void onGranted() {

                            btUtil.openBt(toSearch);
                        }

                        @Override
                        public void onDenied() {
                            Toast.makeText(BaseBleActivity.this,"权限获取失败",Toast.LENGTH_SHORT).show();
                        }
                    })
                    .request();
        }

    }
    
    protected boolean isBleConnected(String address) {
        return btUtil.isConnected(address);
    }
    
    protected void stopScan() {
        btUtil.cancelSearchBt();
    }
    
    private OnConnectStateChangeListener onConnectStateChangeListener;
    
    public void setOnConnectStateChangeListener(OnConnectStateChangeListener onConnectStateChangeListener) {
        this.onConnectStateChangeListener = onConnectStateChangeListener;
    }
    
    /**
     * Of these three callbacks, only btConnected is invoked by this class.
     */
    interface OnConnectStateChangeListener{
        void btConnected();
        void btDisConnected();
        void btConnecting();
    }
    
    interface OnDiaClickListener{
        void onLeft();
        void onRight();
    }
    
    protected void showDia(){
    }
    
    /**
     * Read by openBt. It stays false until initBt sets it.
     */
    private boolean toSearch = false;
    
    /**
     * The flag and the init listener are stored before openBt, so they are already in place
     * however quickly BTUtil calls back.
     */
    protected void initBt(boolean toSearch, BTUtil.InitSuccessListener initSuccessListener) {
        this.toSearch = toSearch;
        btUtil.setInitSuccessListener(initSuccessListener);
        openBt();
        
    }
    
    /**
     * The receiver callback is installed before searchBt starts, so no batch of results arrives
     * without it. Each batch adds unnamed devices and devices whose names contain matchKey to
     * lstDevices.
     */
    protected void startScan() {
    
        btUtil.setDevicecReceiver(new BTUtil.DeviceReceiver(){
    
            @Override
            public void deviceRecv(List<BluetoothDevice> devices) {
                if (matchKey!=null){
                    if (devices.size()!=0){
                        for (int i=0;i<devices.size();i++){
                            Log.e("resulttt","筛选"+devices.get(i).getName());
                            if (TextUtils.isEmpty(devices.get(i).getName())||fitDevice(devices.get(i).getName())){
                                lstDevices.add(devices.get(i));
                            }
                        }
        
                        Log.e("resulttt","符合条件的"+lstDevices.size());
                    }
                }
            }
            
        });
        
        btUtil.searchBt();
        
    }
    
    /**
     * Requires a non-empty name containing matchKey. Devices with no name are accepted separately
     * by the condition in startScan.
     */
    private boolean fitDevice(String deviceName){
        if (!TextUtils.isEmpty(deviceName)&&deviceName.contains(matchKey)){
            return true;
        }else {
            return false;
        }
    }
    
    public void disconnect(){
        btUtil.disconnect();
        
    }
    
    /**
     * The stored device supplies the address for the service connection and for every retry, so
     * this must be called before startService.
     */
    public void connectDevice(BluetoothDevice bluetoothDevice){
        mBluetoothDevice = bluetoothDevice;
        btUtil.connect(bluetoothDevice);
    }
    
    
    
    
    private BluetoothLeService mBluetoothLeService;
    /**
     * Connect attempts and retries are posted to the main thread through this handler.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    private BluetoothDevice mBluetoothDevice;
    /**
     * On binding, this gets the service from its LocalBinder and hands it to btUtil. If
     * initialize() fails, it finishes the activity. It then posts a connect to mBluetoothDevice's
     * address, and a false result starts the retry chain.
     */
    private final ServiceConnection mServiceConnection = new ServiceConnection() {
        
    
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder service) {
            mBluetoothLeService = ((BluetoothLeService.LocalBinder) service)
                    .getService();
    
            Logger.d("mBluetoothLeService初始化，就设置给btutil"+mBluetoothLeService);
            btUtil.setmBluetoothLeService(mBluetoothLeService);
            
            if (!mBluetoothLeService.initialize()) {
                finish();
            }
            
            handler.post(new Runnable() {
                @Override
                public void run() {
                    final boolean result = mBluetoothLeService.connect(mBluetoothDevice
                            .getAddress());
                    Log.d(TAG, "first  -----connect ok  ? >" + result);
                    if (!result) {
                        reTryConected();
                    }
                }
            });
        }
    
        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            // Cleared when the service connection drops, so startService's reconnect branch is
            // skipped until the service binds again.
            mBluetoothLeService = null;
        }
    };
    
    
    public void reConnectDevice (BluetoothDevice bluetoothDevice){
        btUtil.connect(bluetoothDevice);
    }
    
    
    /**
     * The first call binds with BIND_AUTO_CREATE and lets onServiceConnected connect. Later calls,
     * once the service is bound, connect straight away.
     */
    @SuppressLint("WrongConstant")
    protected void startService(){
        if (!isBindServise) {
            isBindServise = bindService(new Intent(BaseBleActivity.this,
                    BluetoothLeService.class), mServiceConnection,
                    Activity.BIND_AUTO_CREATE);
        } else if (mBluetoothLeService != null) {
            mBluetoothLeService.connect(mBluetoothDevice.getAddress());
        }
        
    }
    
    private String TAG = "BaseBleActivity";
    /**
     * The count is incremented before the check, so at most three delayed attempts run (counts 1,
     * 2 and 3), each 500 ms after the previous failure.
     */
    private int reTryCount;
    private void reTryConected() {
        reTryCount++;
        if (reTryCount < 4) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    final boolean result = mBluetoothLeService.connect(mBluetoothDevice.getAddress());
                    Log.d(TAG, reTryCount+" -----connect ok  ? >" + result);
                    if (!result) {
                        reTryConected();
                    }
                }
            }, 500);
        }
    }
    
    private boolean isBleseviceRegiste;
    @Override
    protected void onDestroy() {
    
        // Unregistering a receiver that was never registered throws IllegalArgumentException,
        // hence the flag.
        if (isBleseviceRegiste){
    
            unregisterReceiver(searchDevices);
        }
        super.onDestroy();
    }
    
    protected void restartBTSwitch(){
        btUtil.restartBTSwitch();
    }
    
    protected void closeBt(){
        btUtil.closeBt();
    }
}

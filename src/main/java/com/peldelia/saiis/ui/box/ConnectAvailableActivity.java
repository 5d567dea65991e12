/*
 * Scans for Bluetooth LE devices, lists those whose name contains a fixed marker text, and sends
 * the one the user picks to the Wi-Fi setup screen along with the binding type from the launching
 * intent. init runs once the views are bound. It first calls isScan, which checks LE support and
 * location permission and restarts the BLEManager service. It then calls initScanDevice, which
 * either asks the user to turn Bluetooth on or, after one second, starts a scan if this screen is
 * still on top. Results arrive through bluetoothLeScanCallback, which fills the data list shared
 * with the adapter. When a scan period ends with an empty list a new scan starts; otherwise
 * scanning stops and the loading views are hidden.
 */
package com.peldelia.saiis.ui.box;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanSettings;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.evraria.axframe.adapter.adapter.CommonAdapter;
import com.evraria.axframe.holder.BaseHolder;
import com.blankj.utilcode.util.PermissionUtils;
import com.orhanobut.logger.Logger;
import com.peldelia.saiis.R;
import com.peldelia.saiis.base.BaseActivity;
import com.peldelia.saiis.base.IntentKey;
import com.peldelia.saiis.ui.box.bluetoothLeGatt.BLEManager;
import com.peldelia.saiis.ui.box.bluetoothLeGatt.BluetoothLeScanCallback;
import com.peldelia.saiis.ui.box.bluetoothLeGatt.LocalBroadcastUtils;
import com.peldelia.saiis.ui.box.holder.AvailableBoxHolder;
import com.peldelia.saiis.ui.box.set.SetWifiActivity_;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import per.goweii.actionbarex.SimpleActionBar;
import per.goweii.actionbarex.listener.OnLeftTextClickListener;

@EActivity(R.layout.activity_connect_available)
public class ConnectAvailableActivity extends BaseActivity {

    @ViewById(R.id.bar_top)
    SimpleActionBar barTop;
    @ViewById(R.id.rv_available_box)
    RecyclerView rvAvailableBox;
    @ViewById(R.id.dialog_back_con)
    LinearLayout dialog_back;
    @ViewById(R.id.progressBar_loading)
    ProgressBar progressBar;
    public static String EXTRAS_DEVICE_NAME = "ble_device_name";
    public static String EXTRAS_DEVICE_ADDRESS = "ble_device_mac";

    private BluetoothAdapter mBluetoothAdapter;
    private Handler mHandler;
    /**
     * Request code for the system enable-Bluetooth prompt; onActivityResult compares against it so
     * that a cancelled prompt finishes the screen.
     */
    private static final int REQUEST_ENABLE_BT = 1;
    private boolean mScanning = false;
    private BluetoothLeScanner mLEScanner;
    private ScanSettings settings;
    private List<ScanFilter> filters;
    private ScanCallback mScanCallback;

    private CommonAdapter<BluetoothDevice> adapter;
    /**
     * Backing list shared by the adapter and the scan callback; it is only changed inside
     * runOnUiThread, and onLeScan checks contains before adding, so each device is listed once.
     */
    private List<BluetoothDevice> data = new ArrayList<>();

    private BluetoothDevice currentDevice;
    private String type;
    /**
     * Period handed to the constructor of bluetoothLeScanCallback.
     */
    private static final int SCAN_PERIOD = 15000;

    /**
     * Order matters: isScan sets mBluetoothAdapter, which initScanDevice reads, so it must run
     * first, and the adapter is attached before any scan can call notifyDataSetChanged on it;
     * getExtras() is used directly, so the screen must be started with extras.
     */
    @AfterViews
    public void init() {

        isScan();
        barTop.setOnLeftImageClickListener(() -> ConnectAvailableActivity.this.finish());
        rvAvailableBox.setLayoutManager(new LinearLayoutManager(this));
        // type is forwarded unchanged to SetWifiActivity_ by toSetWIFI.
        type = getIntent().getExtras().getString(IntentKey.ADD_SEARCH_TYPE); // 绑定格式标识type
        adapter = new CommonAdapter<BluetoothDevice>(this, R.layout.item_available_box, data) {
            @Override
            protected BaseHolder getHolder(Context activity, View v) {
                // Each row's connect button hands its device back here, and storing it in
                // currentDevice before toSetWIFI is what makes that device travel as the
                // BIND_DEVICE extra.
                return new AvailableBoxHolder(activity, v).setonConnectBtListeer(new AvailableBoxHolder.onConnectBtListeer() {
                    @Override
                    public void onConnect(BluetoothDevice device) {
                        Logger.d("============== toSetWIFI();================");
                        currentDevice = device;
                        toSetWIFI();
                    }
                });
            }
        };
        rvAvailableBox.setAdapter(adapter);


        initTile();
        initScanDevice();
    }

    /*
     * 判断是否支持蓝牙设备
     * */
    private void isScan() {
        // finish() does not stop the caller, so after either early return below init still runs;
        // mBluetoothAdapter then stays null, which initScanDevice checks before touching
        // Bluetooth.
        LocalBroadcastUtils.init(getApplicationContext());
        mHandler = new Handler();
        if (!getPackageManager().hasSystemFeature(
                PackageManager.FEATURE_BLUETOOTH_LE)) {
            Toast.makeText(this, R.string.ble_not_supported, Toast.LENGTH_SHORT)
                    .show();
            finish();
            return;
        }
        final BluetoothManager bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        mBluetoothAdapter = bluetoothManager.getAdapter();

        if (mBluetoothAdapter == null) {
            Toast.makeText(this, R.string.error_bluetooth_not_supported,
                    Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        // The service is stopped first and started again only once both location permissions are
        // held, either already or after the request is granted; on denial it stays stopped and
        // only a toast is shown.
        BLEManager.getInstance().stopService();
        if (PermissionUtils.isGranted(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)) {
            BLEManager.getInstance().startService(this);
        } else {
            PermissionUtils.permission(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                    .callback(new PermissionUtils.SimpleCallback() {
                        @Override
                        public void onGranted() {
                            BLEManager.getInstance().startService(ConnectAvailableActivity.this);
                        }

                        @Override
                        public void onDenied() {
                            Toast.makeText(ConnectAvailableActivity.this, "权限获取失败", Toast.LENGTH_SHORT).show();
                        }
                    }).request();
        }
    }

    /*
     * 开启扫描
     * */
    private void initScanDevice() {
        // 不支持蓝牙时页面已关闭
        if (mBluetoothAdapter == null) {
            return;
        }
        // With Bluetooth off, the system prompt is shown and scanning continues from
        // onActivityResult; with it on, the scan starts one second later and only if isForGround
        // still sees this screen on top, so leaving within that second starts no scan.
        if (!mBluetoothAdapter.isEnabled()) {
            Intent enableBtIntent = new Intent(
                    BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT);
        } else {
            Log.e("resultttt", "开始扫描·····················");
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isForGround()) {
                        toScan();
                    }
                }
            }, 1000);
        }
    }


    /**
     * The back layer is hidden and SetWifiActivity_ opens with currentDevice and type; this screen
     * is not finished, so pressing back returns to the list.
     */
    private void toSetWIFI() {
        dialog_back.setVisibility(View.GONE);
        SetWifiActivity_.intent(ConnectAvailableActivity.this)
                .extra("BIND_DEVICE", currentDevice)
                .extra(IntentKey.ADD_SEARCH_TYPE, type)
                .start();
    }

    private void initTile() {
        barTop.setOnLeftTextClickListener(new OnLeftTextClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
    }

    /**
     * Takes the top activity of the first running task from ActivityManager and compares its short
     * class name with that of ConnectAvailableActivity_, the subclass this screen runs as; any
     * other screen on top gives false.
     */
    private boolean isForGround() {

        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = am.getRunningTasks(1);
        ComponentName cn = runningTaskInfos.get(0).topActivity;
        String shortClassName = cn.getShortClassName();
        Logger.d("shortClassName=" + shortClassName);
        return (".ui.box.ConnectAvailableActivity_").equals(shortClassName);
    }

    private static final String[] NEEDED_PERMISSIONS = new String[]{
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
    };
    private static final int PERMISSION_REQUEST_COARSE_LOCATION = 1;

    /**
     * Scans at once when both location permissions are held, otherwise requests them and scans on
     * grant; a denial shows a toast and no scan runs. Called from initScanDevice, onActivityResult
     * and onScanTimeout.
     */
    private void toScan() {
        if (PermissionUtils.isGranted(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)) {
            //Do scan.
            scanLeDevice(true);
        } else {
            PermissionUtils.permission(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                    .callback(new PermissionUtils.SimpleCallback() {
                        @Override
                        public void onGranted() {
                            //Do scan
                            scanLeDevice(true);
                        }

                        @Override
                        public void onDenied() {
                            Toast.makeText(ConnectAvailableActivity.this, "权限获取失败", Toast.LENGTH_SHORT).show();
                        }
                    }).request();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // User chose not to enable Bluetooth.
        if (requestCode == REQUEST_ENABLE_BT
                && resultCode == Activity.RESULT_CANCELED) {
            finish();
            return;
        }
        // Any other result, including results for other request codes, leads to a scan attempt,
        // and toScan still checks permissions first.
        toScan();
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Every pause stops the BLE search and hides the spinner; nothing in this class restarts
        // scanning on resume.
        scanLeDevice(false);
        progressBar.setVisibility(View.GONE);
    }

    /**
     * true hands bluetoothLeScanCallback to BLEManager and logs whether the start call returned
     * true; false asks BLEManager to stop searching.
     */
    private void scanLeDevice(final boolean enable) {
        if (enable) {
            boolean b = BLEManager.getInstance().startSearchDevice(bluetoothLeScanCallback);
            mScanning = true;
            Log.e("resultttt", b + "`````````````````扫描开始`````````scanLeDevice```````````");
        } else {
            mScanning = false;
            BLEManager.getInstance().stopSearchDevice();
        }
    }

    /**
     * A null name, which BluetoothDevice.getName can return, is rejected; otherwise the name
     * matches if the marker text appears anywhere in it, so extra characters before or after it
     * still match.
     */
    private boolean isMatch(String name) {
        Logger.d("设置蓝牙过滤条件");
        if (name == null) {
            return false;
        }

        if (name.contains("小声")) {
            return true;
        }
        return false;
    }

    /**
     * 停止扫描
     */
    public static void stopScan() {
        ConnectAvailableActivity thisActviity = new ConnectAvailableActivity();
        thisActviity.scanLeDevice(false);
    }

    /**
     * 蓝牙扫描回调
     */
    BluetoothLeScanCallback bluetoothLeScanCallback = new BluetoothLeScanCallback(SCAN_PERIOD) {

        // This handler is built with the no-argument constructor while the activity's field
        // initializers run on the main thread, so handleMessage may touch the views; onScanTimeout
        // sends it a message to hide the back layer and spinner.
        private Handler handle = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                dialog_back.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
            }
        };

        @Override
        public void onScanCancel() {

        }

        // With at least one device listed, the search stops and the loading views are hidden
        // through handle; with an empty list toScan starts another round, so scanning repeats
        // until a matching device turns up.
        @Override
        public void onScanTimeout() {

            Log.e("resultttt", "=========扫描结束=========");
            mScanning = false;
            if (data.size() > 0) {
                scanLeDevice(false);
                handle.sendMessage(new Message());
            } else {
                //N次扫描
                Log.e("resultttt", "=========进行第N次扫描=========");
                toScan();
            }
        }

        // The list update is moved onto the UI thread; because BluetoothDevice equality compares
        // addresses, a repeat advertisement from a listed device is skipped, and the first match
        // swaps the back layer for the progress bar.
        @Override
        public void onLeScan(final BluetoothDevice bluetoothDevice, int rssi, byte[] scanRecord) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Log.e("resultttt", "=========扫描到设备==========" + bluetoothDevice.getAddress());
                    if (!data.contains(bluetoothDevice) && isMatch(bluetoothDevice.getName())) {
                        dialog_back.setVisibility(View.GONE);
                        progressBar.setVisibility(View.VISIBLE);
                        data.add(bluetoothDevice);
                        adapter.notifyDataSetChanged();
                    }
                }
            });
        }
    };
}

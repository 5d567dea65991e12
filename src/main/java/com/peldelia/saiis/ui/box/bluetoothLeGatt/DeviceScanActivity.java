/*
 * Runs a repeating Bluetooth LE search screen. On creation it checks for BLE support and restarts
 * BLEManager's service once location permissions are granted. On resume it either asks to enable
 * Bluetooth or, after a short delay, starts a scan if this screen is still on top.
 * bluetoothLeScanCallback collects unique devices into mLeDevices. When a scan period ends,
 * matching devices go with the search type to ConnectAvailableActivity_ and this screen closes; if
 * there are none, it scans again. mScanning is shared state that decides whether the failure
 * layout or the loading dots are shown.
 */
package com.peldelia.saiis.ui.box.bluetoothLeGatt;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityManager;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.PermissionUtils;
import com.orhanobut.logger.Logger;
import com.peldelia.saiis.R;
import com.peldelia.saiis.base.BaseActivity;
import com.peldelia.saiis.base.IntentKey;
import com.peldelia.saiis.ui.box.ConnectAvailableActivity_;

import java.util.ArrayList;
import java.util.List;

import per.goweii.actionbarex.SimpleActionBar;
import per.goweii.actionbarex.listener.OnLeftImageClickListener;

/**
 * Activity for scanning and displaying available Bluetooth LE devices.
 */
@TargetApi(23)
public class DeviceScanActivity extends BaseActivity {
    private final static String TAG = "DeviceScanActivity";

    private BluetoothAdapter mBluetoothAdapter;
    private boolean mScanning = false;
    private static final int REQUEST_ENABLE_BT = 1;
    private static final int PERMISSION_REQUEST_COARSE_LOCATION = 1;
    // Stops scanning after 15 seconds.
    private static final int SCAN_PERIOD = 15000;
    private Handler mHandler;
    private BluetoothLeScanner mLEScanner;
    public static String EXTRAS_DEVICE_NAME = "ble_device_name";
    public static String EXTRAS_DEVICE_ADDRESS = "ble_device_mac";
    /**
     * Devices found by this activity instance, deduplicated in onLeScan; nothing clears it, so it
     * keeps entries across repeated scan rounds.
     */
    private ArrayList<BluetoothDevice> mLeDevices = new ArrayList<>();
    private ScanSettings settings;
    private List<ScanFilter> filters;
    private ScanCallback mScanCallback;
    /**
     * Both location permissions are checked before the BLE service starts and before every scan.
     */
    private static final String[] NEEDED_PERMISSIONS = new String[]{
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
    };
    @BindView(R.id.bar_top)
    SimpleActionBar barTop;
    @BindView(R.id.tv_point)
    TextView tvSearchPoint;   //点点点布局
    @BindView(R.id.tv_connect_bt)
    TextView tvConnectBt;
    @BindView(R.id.ly_seacrh_fail)
    LinearLayout lyFindResult; //搜索失败布局
    /**
     * Search type read from the launching intent and forwarded unchanged to the device list
     * screen; it is null if the extra is absent.
     */
    private String type;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_box);
        ButterKnife.bind(this);
        initTile();
        type = getIntent().getStringExtra(IntentKey.ADD_SEARCH_TYPE);
        LocalBroadcastUtils.init(getApplicationContext());
        mHandler = new Handler();
        // Use this check to determine whether BLE is supported on the device.  Then you can
        // selectively disable BLE-related features.
        if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            Toast.makeText(this, R.string.ble_not_supported, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // Initializes a Bluetooth adapter.  For API level 18 and above, get a reference to
        // BluetoothAdapter through BluetoothManager.
        final BluetoothManager bluetoothManager =(BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        mBluetoothAdapter = bluetoothManager.getAdapter();
        // Checks if Bluetooth is supported on the device.
        if (mBluetoothAdapter == null) {
            Toast.makeText(this, R.string.error_bluetooth_not_supported, Toast.LENGTH_SHORT).show();
            finish();
            // Calling finish() inside onCreate skips onResume, so onResume never reads a null
            // mBluetoothAdapter.
            return;
        }
        /* 进入该界面重连蓝牙 */
        BLEManager.getInstance().stopService();
        // The service starts only after the permissions are granted; on denial only a toast is
        // shown, and the service stays stopped while the screen remains open.
        if (PermissionUtils.isGranted(NEEDED_PERMISSIONS)) {
            BLEManager.getInstance().startService(this);
        } else {
            PermissionUtils.permission(NEEDED_PERMISSIONS)
                    .callback(new PermissionUtils.SimpleCallback() {
                        @Override
                        public void onGranted() {
                            BLEManager.getInstance().startService(DeviceScanActivity.this);
                        }
                        @Override
                        public void onDenied() {
                            Toast.makeText(DeviceScanActivity.this, "权限获取失败", Toast.LENGTH_SHORT).show();
                        }
                    })
                    .request();
        }
    }
    private View getFaildView() {
        return lyFindResult;
    }
    private View getLoadingHintView() {
        return tvSearchPoint;
    }
    /* 点击开始搜索设备 */
    @OnClick(R.id.tv_connect_bt)
    void doConnect() {
        // Set before updateUIBySearchStatus so the loading dots appear and the failure layout
        // hides; scanLeDevice then sets it again.
        mScanning = true;
        updateUIBySearchStatus();
        scanLeDevice(true);
    }
    private void initTile() {
        barTop.setOnLeftImageClickListener(new OnLeftImageClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
    }
    /**
     * Only doConnect calls this, so the views do not switch back by themselves when a scan ends.
     */
    private void updateUIBySearchStatus() {
        if (mScanning == true) {
            getFaildView().setVisibility(View.GONE);
            getLoadingHintView().setVisibility(View.VISIBLE);
        }else if(mScanning == false){
            getFaildView().setVisibility(View.VISIBLE);
            getLoadingHintView().setVisibility(View.GONE);
        }
    }
    @Override
    protected void onResume() {
        // When returning from the enable-Bluetooth dialog, Android delivers onActivityResult
        // before this method runs.
        super.onResume();
        // Ensures Bluetooth is enabled on the device.  If Bluetooth is not currently enabled,
        // fire an intent to display a dialog asking the user to grant permission to enable it.
        if (!mBluetoothAdapter.isEnabled()) {
            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT);
        } else {
            Log.e("resultttt","开始扫描···························");
            Handler handler = new Handler();
            // The runnable runs after onResume returns, and a scan starts only if this activity is
            // the top activity of the task at that moment.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isForGround()) {
                        toScan();
                    }
                }
            }, 10);
        }
    }

    private boolean isForGround() {
        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        // get(0) assumes at least one task is returned; the top activity's short name is compared
        // with this class's package-relative name, so moving or renaming the class makes this
        // return false.
        List<ActivityManager.RunningTaskInfo> rti = am.getRunningTasks(1);
        String shortClassName = rti.get(0).topActivity.getShortClassName();
        Logger.d("shortClassName=" + shortClassName);
        return ".ui.box.bluetoothLeGatt.DeviceScanActivity".equals(shortClassName);
    }

    /**
     * Scans only with both permissions; if they are denied, it shows a toast and neither scans nor
     * retries.
     */
    private void toScan() {
        if (PermissionUtils.isGranted(NEEDED_PERMISSIONS)) {
            scanLeDevice(true);
        } else {
            PermissionUtils.permission(NEEDED_PERMISSIONS)
                    .callback(new PermissionUtils.SimpleCallback() {
                        @Override
                        public void onGranted() {
                            scanLeDevice(true);
                        }

                        @Override
                        public void onDenied() {
                            Toast.makeText(DeviceScanActivity.this, "权限获取失败", Toast.LENGTH_SHORT).show();
                        }
                    })
                    .request();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // User chose not to enable Bluetooth.
        if (requestCode == REQUEST_ENABLE_BT && resultCode == Activity.RESULT_CANCELED) {
            finish();
            return;
        } else {
            toScan();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the search and clears mScanning whenever the screen leaves the foreground;
        // onResume starts scanning again.
        scanLeDevice(false);
    }

    /**
     * Delegates to the BLEManager singleton using the shared callback; the start result is only
     * logged, and mScanning becomes true either way.
     */
    private void scanLeDevice(final boolean enable) {
        if (enable) {
            // Stops scanning after a pre-defined scan period.
            boolean isScanStart = BLEManager.getInstance().startSearchDevice(bluetoothLeScanCallback);
            mScanning = true;
            Log.e("resultttt", isScanStart + "`````````````````扫描开始`````````scanLeDevice```````````");
        } else {
            mScanning = false;
            BLEManager.getInstance().stopSearchDevice();
        }
    }

    /**
     * Copies, in order, the collected devices that pass isMatch; it returns an empty list when
     * nothing was collected.
     */
    private ArrayList<BluetoothDevice> getMatchDevices() {
        ArrayList<BluetoothDevice> devices = new ArrayList<BluetoothDevice>();
        if (mLeDevices.size() == 0) {
            return devices;
        }
        for (int i = 0; i < mLeDevices.size(); i++) {
            BluetoothDevice device = mLeDevices.get(i);
            if (isMatch(device.getName())) {
                devices.add(device);
            }
        }
        return devices;
    }

    /* 匹配指定设备 */
    private boolean isMatch(String name) {
        // Ignores the name and accepts every device, so getMatchDevices returns all of mLeDevices.
        Logger.d("设置蓝牙过滤条件");
        return true;
    }

    // Holder for device list item views.
    static class ViewHolder {
        TextView deviceName;
        TextView deviceAddress;
    }
    /**
     * Built with SCAN_PERIOD (15000 ms) as a field initializer, so it exists before onCreate;
     * onScanTimeout fires when a period ends.
     */
    BluetoothLeScanCallback bluetoothLeScanCallback = new BluetoothLeScanCallback(SCAN_PERIOD) {
        @Override
        public void onScanTimeout() {
            Log.e("resultttt", "=========扫描结束=========");
            mScanning = false;
            ArrayList<BluetoothDevice> matchDevices = getMatchDevices();
            // Example: with two collected devices, both pass isMatch and are sent as
            // "DEVICE_LIST"; with none, toScan starts another 15 s round, and this repeats until a
            // device is found.
            if (matchDevices.size() > 0) {
                Intent intent = new Intent(DeviceScanActivity.this, ConnectAvailableActivity_.class);
                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList("DEVICE_LIST", matchDevices);
                bundle.putString(IntentKey.ADD_SEARCH_TYPE,type);
                intent.putExtras(bundle);
                startActivity(intent);
                // Finishing removes this screen from the back stack, so pressing back on the
                // device list does not return here.
                finish();
            }else{
                Log.e("resultttt", "=========进行第N次扫描=========");
                toScan();
            }
        }

        @Override
        public void onLeScan(final BluetoothDevice device, int rssi, byte[] scanRecord) {
            // Posted to the UI thread so that mLeDevices is changed there; contains relies on
            // BluetoothDevice.equals, which compares hardware addresses, so a device reported many
            // times is stored once.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Log.e("resultttt", "=========扫描到设备==========" + device.getAddress());
                    if (!mLeDevices.contains(device)) {
                        mLeDevices.add(device);
                    }
                }
            });
        }

        @Override
        public void onScanCancel() {

        }
    };

}

/*
 * Connects to the Bluetooth LE device passed in the intent, sends it the stored Wi-Fi name and
 * password, and waits for a reply made of key=value pairs. When the reply carries MAC and
 * productId, it opens SetBoxNameActivity_. onCreate starts the BLE service, registers a local
 * broadcast receiver for connection-state events and a data callback for replies, then posts a
 * connect attempt three seconds later. onEvent reacts to states 2 and 3 by asking for a larger MTU
 * and writing the Wi-Fi payload. The data callback picks the next step from the reply length and
 * hands the device's result to handleSuccess on the main thread.
 */
package com.peldelia.saiis.ui.box;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.orhanobut.logger.Logger;
import com.peldelia.saiis.R;
import com.peldelia.saiis.base.BaseActivity;
import com.peldelia.saiis.base.IntentKey;
import com.peldelia.saiis.ui.UIHelper;
import com.peldelia.saiis.ui.box.BleUtil.EcgMsg;
import com.peldelia.saiis.ui.box.bluetoothLeGatt.BLEManager;
import com.peldelia.saiis.ui.box.bluetoothLeGatt.Event;
import com.peldelia.saiis.ui.box.bluetoothLeGatt.LocalBroadcastUtils;
import com.peldelia.saiis.ui.box.bluetoothLeGatt.ReceiveDataCallback;
import com.peldelia.saiis.utils.ToastCenterUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import per.goweii.actionbarex.SimpleActionBar;
import per.goweii.actionbarex.listener.OnLeftTextClickListener;

@EActivity(R.layout.activity_connect_ble)
public class ConnectBleActivity extends BaseActivity {
    @ViewById(R.id.bar_top)
    SimpleActionBar bar_top;
    @ViewById(R.id.tv_connect_status)
    TextView tvConnectStatus;
    /**
     * Read from the "BIND_DEVICE" extra in onCreate; only its address is used, for the delayed
     * connect.
     */
    private BluetoothDevice currentDevice;
    int i = 0;
    StringBuffer sb = new StringBuffer();
    private final static String[] mNeededPermissions = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The search type is not used here; it is only passed on to the next screen in the extras
        // bundle.
        type = getIntent().getExtras().getString(IntentKey.ADD_SEARCH_TYPE);
        currentDevice = getCurrentDevice();
        // The service, receiver and callback are all in place before the connect is posted, so
        // state events and replies from the first attempt reach this activity.
        BLEManager.getInstance().startService(this);
        LocalBroadcastUtils.registerLocalBroadCast(mReceiver);
        // Kept in receiveDataCallback so onDestroy can unregister the same instance.
        BLEManager.getInstance().registerReceiveDataCallback(receiveDataCallback = new ReceiveDataCallback() {
            @Override
            public void onReceive(byte[] responseValue) {
                Log.e("resulttt", "%%%%%%%%%%%%%%%%%%%%%%%%接受到的数据%%%%%%%%%%%%%%%%%%%%%%%%%%%" + byteArrayToStr(responseValue) + "-------------" + responseValue.length);
                // A one-byte reply makes the activity write preSendStr again, so this exchange
                // repeats for as long as one-byte replies keep arriving.
                if (responseValue.length == 1) {
                    BLEManager.getInstance().write(preSendStr);
                    EcgMsg.printHexString("引导字符小于2重发引导符 发送完毕", preSendStr);
                } else if (responseValue.length == 2) {
                    String wifiName = SPUtils.getInstance().getString("WIFI_NAME");
                    String wifiPassword = SPUtils.getInstance().getString("WIFI_PSD");
                    Log.e("resulttt", "~~~~~~~~~~~~~~~~发送完毕~~~~~~~~~~~~~~~~~~~~" + "wifiName：" + wifiName);
                    EcgMsg ecgMsg = new EcgMsg(wifiName, wifiPassword);
                    byte[] wifiData = ecgMsg.getWifiData();
                    wifiDataStr = byteArrayToStr(wifiData);
                    Log.e("resulttt", "~~~~~~~~~~~~~~~~发送完毕~~~~~~~~~~~~~~~~~~~~WiFi名密码发送状态：" + BLEManager.getInstance().write(wifiData));
                } else {
                    // A reply whose text occurs inside the last payload is an echo of what was
                    // written, and only an echo ending in byte 4 sets sendComplete. Any other
                    // longer reply is taken as the device's result string.
                    if (wifiDataStr.contains(byteArrayToStr(responseValue))) {
                        if (responseValue[responseValue.length - 1] == 4) {
                            Log.e("resulttt", "~~~~~~~~~~~~~~~~发送完毕~~~~~~~~~~~~~~~~~~~" + "收到回馈信息" + byteArrayToStr(responseValue));
                            sendComplete = true;
                        }
                    } else {
                        deviceCode = byteArrayToStr(responseValue);
                        Log.e("resulttt", "~~~~~~~~~~~~~~~~接收音箱返回的数据，例如code啥的" + "~~~~~~~~~~~~~~~~~~~" + deviceCode);
                        // The callback may not run on the main thread, so parsing and view updates
                        // go through the handler; message 0 is the one that reaches the parsing
                        // path.
                        handleSuccess.sendEmptyMessage(0);
                        sendComplete = true;
                        EcgMsg.printHexString("接收音箱返回的数据，例如code啥的", responseValue);
                    }
                }
            }
        });
        // The three-second wait comes before the connect, and the connect is skipped if another
        // screen is on top by then.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                if (isForGround()) {
                    boolean b = BLEManager.getInstance().connectDevice(currentDevice.getAddress());
                    Log.e("resultttt", "============连接蓝牙===================" + b);
                }

            }
        }, 3000);


    }


    @SuppressLint("HandlerLeak")
    Handler handleSuccess = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            // Timeout message after the connect state change: nothing to evaluate
            if (msg != null && msg.what == 1111) {
                return;
            }
            Map<String, String> stringStringMap = splitString(deviceCode);

            Log.e("resulttt", "~~~~~~~~~~~~~~~~配网成功！~~~~~~~~~~~~~~~~~~" + stringStringMap);

            // A missing key gives null, and "2".equals(null) is false, so results without an
            // errorcode fall through to the MAC and productId check.
            if ("2".equals(stringStringMap.get("errorcode"))) {
                tvConnectStatus.setText("蓝牙已断开，请返回重试！");
                ToastCenterUtil.show(ConnectBleActivity.this, "用户名或密码有误,请重新输入！");
            }

            if ("1".equals(stringStringMap.get("errorcode"))) {
                tvConnectStatus.setText("蓝牙已断开，请返回重试！");
                ToastCenterUtil.show(ConnectBleActivity.this, "配网失败,请重试！");
            } else if (stringStringMap.get("MAC") != null && stringStringMap.get("productId") != null) {
                Log.e("resulttt", "~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~准备跳转");
                Bundle extras = new Bundle();
                extras.putString("deviceSN", stringStringMap.get("MAC"));
                extras.putString("productId", stringStringMap.get("productId"));
                extras.putString(IntentKey.ADD_SEARCH_TYPE, type);
                tvConnectStatus.setText("配网成功！");
                UIHelper.getInstance().turnToOtherActivityWithBundle(ConnectBleActivity.this, SetBoxNameActivity_.class, extras);
                // Finishing removes this screen, so going back from the name screen skips it.
                finish();
            }
        }
    };


    /**
     * Runs once the views are bound, so bar_top is non-null here.
     */
    @AfterViews
    public void init() {
        //设置标题栏左文字按纽的点击事件
        bar_top.setOnLeftTextClickListener(new OnLeftTextClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
    }

    /**
     * Compares the short class name of the top activity in the current task list with the
     * subclass's name. It returns false when any other activity, including one from another app,
     * is in front.
     */
    private boolean isForGround() {
        ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> rti = am.getRunningTasks(1);
        String shortClassName = rti.get(0).topActivity.getShortClassName();
        Logger.d("shortClassName=" + shortClassName);
        if (".ui.box.ConnectBleActivity_".equals(shortClassName)) {
            return true;
        } else return false;
    }

    /**
     * Intents without a "KEY_EVENT" extra are ignored.
     */
    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                Event event = (Event) intent.getSerializableExtra("KEY_EVENT");
                if (event != null) {
                    ConnectBleActivity.this.onEvent(event);
                }
            }
        }
    };

    /**
     * Only connection-state events are handled. States 0 and 3 break out to schedule the timer;
     * states 1 and 2 and any other value return without scheduling it.
     */
    private void onEvent(Event event) {
        if (event.getCode() == Event.ConnectedStateCode) {
            int connectedState = (int) event.getData();
            switch (connectedState) {
                case 0:
                    break;
                case 1:
                    tvConnectStatus.setText("蓝牙连接中···");
                    return;
                case 2:
                    tvConnectStatus.setText("蓝牙连接成功,准备配网···");
                    // A 512-byte MTU lets the Wi-Fi payload and the device's reply fit in fewer
                    // packets than the default size allows.
                    boolean b = BLEManager.getInstance().setMTU(512);
                    Log.e("resultttt", "设置接收很多数据可以吗······················" + b );
                    return;
                case 3:
                    Log.e("resultttt", "我要发数据了······················");

                    // This builds the same payload as the callback's two-byte branch, but writes
                    // it as soon as state 3 arrives.
                    String wifiName = SPUtils.getInstance().getString("WIFI_NAME");
                    String wifiPassword = SPUtils.getInstance().getString("WIFI_PSD");
                    Log.e("resulttt", "~~~~~~~~~~~~~~~~发送完毕~~~~~~~~~~~~~~~~~~~~" + "wifiName：" + wifiName);
                    EcgMsg ecgMsg = new EcgMsg(wifiName, wifiPassword);
                    byte[] wifiData = ecgMsg.getWifiData();
                    wifiDataStr = byteArrayToStr(wifiData);
                    Log.e("resulttt", "~~~~~~~~~~~~~~~~发送完毕~~~~~~~~~~~~~~~~~~~~WiFi名密码发送状态：" + BLEManager.getInstance().write(wifiData));


                    break;
                default:
                    return;
            }
            // The TimerTask runs on the Timer's own thread, so it only posts message 1111 to the
            // main-thread handler rather than touching views.
            new java.util.Timer().schedule(
                    new java.util.TimerTask() {
                        @Override
                        public void run() {
                            Message message = new Message();
                            message.what = 1111;
                            handleSuccess.sendMessage(message);
                        }
                    },
                    3000
            );
        }
    }


    /**
     * Decodes with the platform default charset, and a null input gives null.
     */
    public static String byteArrayToStr(byte[] byteArray) {
        if (byteArray == null) {
            return null;
        }
        String str = new String(byteArray);
        return str;
    }

    private BluetoothDevice getCurrentDevice() {
        Logger.d("resulttt" + getIntent().getParcelableExtra("BIND_DEVICE"));
        BluetoothDevice device = getIntent().getParcelableExtra("BIND_DEVICE");
        return device;
    }


    private int index = 0;
    /**
     * Updated on every payload write and used to tell echoes apart from the device's result.
     */
    protected String wifiDataStr;
    private BluetoothGattCharacteristic gattCharacteristicWrite;
    /**
     * Holds the text of the last reply that was not an echo; handleSuccess parses it.
     */
    private String deviceCode;
    private boolean sendComplete;
    /**
     * These two bytes are written again each time a one-byte reply arrives.
     */
    private byte[] preSendStr = {0x61, 0x62};
    private String type;
    private ReceiveDataCallback receiveDataCallback;

    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both registrations are dropped so no further replies or events reach this destroyed
        // activity.
        BLEManager.getInstance().unregisterReceiveDataCallback(receiveDataCallback);
        LocalBroadcastUtils.unregisterLocalBroadCast(mReceiver);
    }

    /**
     * Splits on "&" and then on "=". For example, "MAC=AB12&productId=7" gives {MAC=AB12,
     * productId=7}.
     */
    public Map<String, String> splitString(String trueContent) {
        String[] split = trueContent.split("&");
        Map<String, String> keyValues = new HashMap<String, String>();
        //每个键值对解析
        StringBuffer sb = new StringBuffer();
        for (String str : split) {
            sb.append(str + "------");
            String[] split2 = str.split("=");
            //键值对数量检测
            if (split2.length < 2) {
                // The first entry without "=" stops parsing, so any entries after it are dropped.
                // For "a=b=c", only a→b is stored.
                break;
            }
            keyValues.put(split2[0], split2[1]);
        }
        return keyValues;
    }
}

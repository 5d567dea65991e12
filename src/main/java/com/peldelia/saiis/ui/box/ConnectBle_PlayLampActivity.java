/*
 * Pairs with a Bluetooth device passed in the launching intent and sends it Wi-Fi credentials over
 * a socket. Three seconds after creation, if this activity is still on top, it opens a socket on
 * the device through reflection. It then starts a worker thread that performs a fixed write/read
 * exchange and stores the device's last reply in deviceCode. The worker signals handleSuccess,
 * which parses that reply on the main thread and either shows an error or moves on to
 * SetBoxNameActivity_. The socket is closed when the exchange ends and again in onDestroy.
 */
package com.peldelia.saiis.ui.box;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothSocket;
import android.content.ComponentName;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.SPUtils;
import com.orhanobut.logger.Logger;
import com.peldelia.saiis.R;
import com.peldelia.saiis.base.BaseActivity;
import com.peldelia.saiis.base.IntentKey;
import com.peldelia.saiis.ui.UIHelper;
import com.peldelia.saiis.ui.box.BleUtil.EcgMsg;
import com.peldelia.saiis.utils.ToastCenterUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 进行配网操作
 */
public class ConnectBle_PlayLampActivity extends BaseActivity {
    /**
     * Bound by ButterKnife.bind in onCreate; handleSuccess writes the connection outcome here.
     */
    @BindView(R.id.tv_connect_status)

    //连接音箱状态

    TextView tvConnectStatus;

    /**
     * Last line received from the device. The worker thread writes it before messaging
     * handleSuccess, which parses it as key=value pairs joined by '&'.
     */
    private String deviceCode;

    private BluetoothGattCharacteristic gattCharacteristicWrite;
    /**
     * Search type read from the launching intent's extras in onCreate.
     */
    private String type;

    final private static String[] NEEDED_PERMISSIONS = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION};
    /**
     * Device to connect to, read from the BIND_DEVICE extra; the delayed task in onCreate calls
     * methods on it.
     */
    private BluetoothDevice currentDevice;


    @Override

    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_connect_ble);
        // Must follow setContentView so that tvConnectStatus can be found in the inflated layout.
        ButterKnife.bind(this);
        //获取搜索类型
        type = getIntent().getExtras().getString(IntentKey.ADD_SEARCH_TYPE);
        currentDevice = getCurrentDevice();
        // The connection is delayed by 3000 ms on the main thread's handler. If the user has left
        // this screen by then, nothing is connected.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isForGround()) {
                    return;
                }
                //连接音箱
                BluetoothSocket socket = null;
                try {
                    // createScoSocket is looked up by name on the device's runtime class, so
                    // failures surface as the reflection exceptions caught below rather than at
                    // compile time.
                    socket = (BluetoothSocket) currentDevice.getClass().getMethod("createScoSocket")
                            .invoke(currentDevice);
                    // Kept in a field so that closeSocket can close it, whether called from the
                    // worker's finally block or from onDestroy.
                    mBluetoothSocket = socket;
                    // connect() blocks, and here it runs on the main thread inside the delayed
                    // task.
                    socket.connect();
                    ops1 = socket.getOutputStream();
                    ips = socket.getInputStream();
                    // Blocking stream reads and writes run off the main thread.
                    new Thread(){
                        @Override
                        public void run() {
                            super.run();
                            try {
                                // The exchange order is fixed: send preSendStr, read one line and
                                // drop it, send the Wi-Fi data, read and drop another line, then
                                // keep the third line as the device code. Any read that fails or
                                // overflows aborts the remaining steps.
                                ops1.write(preSendStr);
                                //接收到的数据
                                read();
                                write();
                                //接收到的数据
                                read();
                                byte[] bytes = read();
                                deviceCode = byteArrayToStr(bytes);
                                Log.e("resulttt", "~~~~~~~~~~~~~~~~接收音箱返回的数据，例如code啥的~~~~~~~~~~~~~~~~~~~" + deviceCode);
                                // Hands control back to the main thread; handleMessage reads
                                // deviceCode rather than anything carried in the message.
                                handleSuccess.sendEmptyMessage(0);
                            } catch (IOException e) {
                                e.printStackTrace();
                            } finally {
                                // Runs on success and failure alike, so the socket is closed once
                                // the exchange is over.
                                closeSocket();
                            }
                        }
                    }.start();


                } catch (NoSuchMethodException e) {
                    // Each reflection or connect failure only logs a distinct marker and a stack
                    // trace; the status text is left unchanged.
                    Log.e("resulttt", "111111111");
                    e.printStackTrace();

                } catch (IllegalAccessException e) {
                    Log.e("resulttt", "222222222");
                    e.printStackTrace();
                } catch (InvocationTargetException e) {
                    Log.e("resulttt", "3333333333");
                    e.printStackTrace();
                } catch (IOException e) {
                    Log.e("resulttt", "44444444444");
                    e.printStackTrace();
                }

            }
        }, 3000);


    }

    protected String wifiDataStr;
    int i = 0;
    StringBuffer sb = new StringBuffer();
    /**
     * First bytes sent after connecting, before any reply is read.
     */
    private byte[] preSendStr = new byte[]{'a', 'b'};
    BluetoothSocket mBluetoothSocket;
    InputStream ips;
    OutputStream ops1;
    int index = 0;

    /**
     * Reads the SSID and password saved under WIFI_NAME and WIFI_PSD, lets EcgMsg encode them, and
     * writes the result to the socket. ops1 must already have been set by the task in onCreate.
     */
    public void write() throws IOException {
        String wifiName = SPUtils.getInstance().getString("WIFI_NAME");
        String wifiPsd = SPUtils.getInstance().getString("WIFI_PSD");
        Log.e("resulttt", "~~~~~~~~~~~~~~~~发送完毕~~~~~~~~~~~~~~~~~~~~wifiName：" + wifiName);
        EcgMsg ecgMsg = new EcgMsg(wifiName, wifiPsd);
        ops1.write(ecgMsg.getWifiData());

    }

    /**
     * Reads one '\n'-terminated line from the socket byte by byte and returns it without the
     * terminator; the bytes 'o','k','\n' give a 2-byte array. The newline test comes first, so
     * 1024 content bytes plus a newline fit. A 1025th content byte, or end of stream (-1) before
     * the newline, throws IOException.
     */
    public byte[] read() throws IOException {
        java.io.InputStream mmInStream = ips;
        byte[] buffer = new byte[1024];
        int bytes;
        int length = 0;
        while (true) {
            if ((bytes = mmInStream.read()) == '\n') {
                break;
            }
            if (length + 1 > buffer.length || bytes == -1) {
                throw new IOException("Received line exceeds " + buffer.length + " bytes or ends early");
            }
            buffer[length] = (byte) bytes;
            length++;
        }
        // Trims the buffer to the bytes actually read.
        buffer = Arrays.copyOf(buffer, length);
        Log.e("resulttt", "~~~~~~~~~~~~~~~~接受的数据~~~~~~~~~~~~~~~~~~~~" + byteArrayToStr(buffer));
        return buffer;
    }

    /**
     * True when the top activity of the most recent running task has the same short class name as
     * this one. Used to skip connecting if the user has moved on.
     */
    private boolean isForGround() {
        ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasks = activityManager.getRunningTasks(1);
        ComponentName componentInfo = tasks.get(0).topActivity;
        String shortClassName = componentInfo.getShortClassName();
        Logger.d("shortClassName=" + shortClassName);
        return getComponentName().getShortClassName().equals(shortClassName);
    }

    /**
     * Decodes with the platform default charset; null input gives null.
     */
    public static String byteArrayToStr(byte[] byteArray) {
        if (byteArray == null) {
            return null;
        }
        String str = new String(byteArray);
        return str;
    }

    //获取要绑定的设备
    private BluetoothDevice getCurrentDevice() {
        // getParcelableExtra returns null when the extra is absent.
        Logger.d("resulttt" + this.getIntent().getParcelableExtra("BIND_DEVICE"));
        return this.getIntent().getParcelableExtra("BIND_DEVICE");
    }

    @Override

    protected void onDestroy() {

        super.onDestroy();
        // Closing the socket makes a read blocked in the worker thread fail with IOException, so
        // that thread ends through its catch and finally blocks.
        closeSocket();


    }

    //关闭连接，其输入输出流随之关闭
    private void closeSocket() {
        try {
            if (mBluetoothSocket != null) {
                mBluetoothSocket.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Created during construction on the main thread, so handleMessage runs there and may update
     * views. An errorcode of 2 or 1 shows an error. Otherwise, when both MAC and productId are
     * present, they are passed on as deviceSN and productId; for example, "MAC=AB12&productId=7"
     * opens SetBoxNameActivity_. A reply with errorcode 2 still goes on to the MAC/productId
     * check.
     */
    @SuppressLint("HandlerLeak")
    Handler handleSuccess = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Map<String, String> code = splitString(deviceCode);
            Log.e("resulttt", "~~~~~~~~~~~~~~~~配网成功！~~~~~~~~~~~~~~~~~~" + code);
            if ("2".equals(code.get("errorcode"))) {
                tvConnectStatus.setText("蓝牙已断开，请返回重试！");
                ToastCenterUtil.show(ConnectBle_PlayLampActivity.this, "用户名或密码有误,请重新输入！");
            }
            if ("1".equals(code.get("errorcode"))) {
                tvConnectStatus.setText("蓝牙已断开，请返回重试！");
                ToastCenterUtil.show(ConnectBle_PlayLampActivity.this, "配网失败,请重试！");
            } else if (code.get("MAC") != null && code.get("productId") != null) {
                Log.e("resulttt", "~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~准备跳转");

                Bundle bundle = new Bundle();
                bundle.putString("deviceSN", code.get("MAC"));
                bundle.putString("productId", code.get("productId"));
                tvConnectStatus.setText("配网成功！");
                UIHelper.getInstance().turnToOtherActivityWithBundle(ConnectBle_PlayLampActivity.this, SetBoxNameActivity_.class, bundle);
            }


        }

    };


    /**
     * Splits on '&', then splits each piece on '=' and keeps the first two parts as key and value.
     * Parsing stops at the first piece without a value, so "a=1&b&c=3" yields only {a=1}. A later
     * duplicate key replaces the earlier one.
     */
    public Map<String, String> splitString(String str) {
        String[] split = str.split("&");
        Map<String, String> map = new HashMap<>();
        StringBuffer sb = new StringBuffer();
        for (String s : split) {
            sb.append(s + "------");
            String[] split1 = s.split("=");
            if (split1.length < 2) {
                return map;
            }
            map.put(split1[0], split1[1]);
        }
        return map;
    }
}

/*
 * Another version of the connect screen that relies on BaseBleActivity's helpers. Once Bluetooth
 * setup succeeds, it either resets the Bluetooth switch when the device is already connected or
 * connects to the device. It then hands the stored Wi-Fi name and password to the base class.
 */
package com.peldelia.saiis.ui.box;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.SPUtils;
import com.orhanobut.logger.Logger;
import com.peldelia.saiis.R;
import com.peldelia.saiis.ui.box.BleUtil.BTUtil;

public class ConnectBleActivity1 extends BaseBleActivity {
    private BluetoothDevice currentDevice;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_connect_ble);
        ButterKnife.bind(this);

        currentDevice = getIntent().getParcelableExtra("BIND_DEVICE");
        initBt(false, new BTUtil.InitSuccessListener() {
            @Override
            public void toDo() {

                if (isBleConnected(currentDevice.getAddress())) {
                    //(4-1).已经连接则重置蓝牙开关，即断开蓝牙连接
                    restartBTSwitch();
                } else {

                    Log.e("resulttt", "~~~~~~~~~~~~~~~~~~~没有连接，开始连接~~~~~~~~~~~~~~~~~~~~");
                    Logger.d("没有连接，开始连接");
                    //(4-2).没有连接则直接进行连接
                    connectDevice(currentDevice);
                }

            }
        });
        String wifiName = SPUtils.getInstance().getString("WIFI_NAME");
        String wifiPassword = SPUtils.getInstance().getString("WIFI_PSD");
        setSendWifiInfo(wifiName, wifiPassword);




    }

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (!isBleConnected(currentDevice.getAddress())) {
                finish();
                Toast.makeText(ConnectBleActivity1.this,"设置失败，请重试",Toast.LENGTH_LONG).show();
            }

        }
    };

}

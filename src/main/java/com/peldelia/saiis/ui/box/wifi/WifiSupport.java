package com.peldelia.saiis.ui.box.wifi;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;

import com.peldelia.saiis.ui.box.BaseWIFIActivity;

import java.util.List;

/**
 * The phone's Wi-Fi: whether it is on, and the networks a scan finds.
 */
public class WifiSupport {

    public WifiSupport() {
    }

    private static WifiManager wifiManager(Context context) {
        return (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    public boolean isOpenWifi(Context context) {
        return wifiManager(context).isWifiEnabled();
    }

    public List<ScanResult> getWifiScanResult(Context context) {
        WifiManager manager = wifiManager(context);
        manager.startScan();
        return manager.getScanResults();
    }

    public static List<ScanResult> noSameName(List<ScanResult> scanResults) {
        return BaseWIFIActivity.noSameName(scanResults);
    }

    /**
     * Signal bucket 0 (weakest) .. 4 (strongest) of an RSSI in dBm.
     */
    public static int getLevel(int rssi) {
        return WifiManager.calculateSignalLevel(rssi, 5);
    }
}

/*
 * Base activity that lists nearby Wi-Fi networks and hands them to a listener. getWifiList first
 * makes sure the location permissions are granted. isToScan then checks that Wi-Fi is on and
 * otherwise sends the user to the system Wi-Fi settings. sortScaResult reads the scan results
 * through WifiSupport and keeps one entry per SSID. It turns each entry into a WifiBean marked
 * "未连接" with its signal level, sorts the list and passes it to onScanWifiCompleteListener.
 * wifiSupport is created in onCreate, so getWifiList must not be called before that.
 */
package com.peldelia.saiis.ui.box;

import android.Manifest;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;

import com.blankj.utilcode.util.PermissionUtils;
import com.peldelia.saiis.base.BaseActivity;
import com.peldelia.saiis.bean.WifiBean;
import com.peldelia.saiis.ui.box.wifi.CollectionUtils;
import com.peldelia.saiis.ui.box.wifi.WifiSupport;
import com.peldelia.saiis.utils.ToastCenterUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BaseWIFIActivity extends BaseActivity {
    private WifiSupport wifiSupport;
    private static final String[] NEEDED_PERMISSIONS = new String[]{
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION};
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        wifiSupport = new WifiSupport();
    }

    private OnScanWifiCompleteListener onScanWifiCompleteListener;

    public void setOnScanWifiCompleteListener(OnScanWifiCompleteListener onScanWifiCompleteListener) {
        this.onScanWifiCompleteListener = onScanWifiCompleteListener;
    }

    public interface OnScanWifiCompleteListener{
        void onComplete(List<WifiBean> wifiBeans);
    }


    /**
     * Reused on every scan: it is cleared and refilled, and the listener receives this same list
     * instance.
     */
    private List<WifiBean> realWifiList = new ArrayList<>();
    protected void getWifiList(){
        if (PermissionUtils.isGranted(NEEDED_PERMISSIONS)){
            isToScan();
        }else {
            PermissionUtils.permission(NEEDED_PERMISSIONS)
                    .callback(new PermissionUtils.SimpleCallback() {
                        @Override
                        public void onGranted() {
                            isToScan();
                        }

                        @Override
                        public void onDenied() {
                            ToastCenterUtil.show(BaseWIFIActivity.this,"权限获取失败");
                        }
                    })
                    .request();
        }
    }

    /**
     * If Wi-Fi is off, only the settings screen is opened, and no scan is retried here after the
     * user returns.
     */
    private void isToScan() {
        if (wifiSupport.isOpenWifi(BaseWIFIActivity.this)) {
            sortScaResult();
        } else {
            startActivity(new Intent(
                    Settings.ACTION_WIFI_SETTINGS), null);
        }

    }

    /**
     * Keeps the first result for each SSID and drops results with an empty SSID. Example: SSIDs
     * [A, "", A, B] give [A, B].
     */
    public static List<ScanResult> noSameName(List<ScanResult> scanResults) {
        List<ScanResult> groupName = new ArrayList<ScanResult>();
        for (ScanResult result : scanResults) {
            if (!TextUtils.isEmpty(result.SSID)) {// 过滤掉为空的热点
                if (!containName(groupName, result.SSID)) {
                    groupName.add(result);
                }
            }
        }
        return groupName;
    }

    /**
     * Linear scan of the list, so deduplicating n results costs up to n² comparisons.
     */
    public static boolean containName(List<ScanResult> groupName, String name) {
        for (ScanResult result : groupName) {
            if (!TextUtils.isEmpty(result.SSID)) {
                if (result.SSID.equals(name))
                    return true;
            }
        }
        return false;
    }

    public void sortScaResult() {
        List<ScanResult> scanResults = wifiSupport.getWifiScanResult(BaseWIFIActivity.this);
        List<ScanResult> wifiList = WifiSupport.noSameName(scanResults);
        realWifiList.clear();
        // A null or empty deduplicated list leaves realWifiList cleared.
        if (!CollectionUtils.isNullOrEmpty(wifiList)) {
            for (int i = 0; i < wifiList.size(); i++) {
                WifiBean wifiBean = new WifiBean();
                wifiBean.setWifiName(wifiList.get(i).SSID);
                wifiBean.setState("未连接");
                wifiBean.setCapabilities(wifiList.get(i).capabilities);
                // The level is stored as a string made from WifiSupport.getLevel's result, not the
                // raw dBm value.
                wifiBean.setLevel(""
                        + WifiSupport.getLevel(wifiList.get(i).level));
                realWifiList.add(wifiBean);
            }

            // The listener is called only when at least one network remains. With zero,
            // nothing is reported.
            if (realWifiList.size() > 0) {
                // Uses WifiBean's natural ordering, so WifiBean must implement Comparable or this
                // throws ClassCastException.
                Collections.sort(realWifiList);
                if (onScanWifiCompleteListener!=null){
                    onScanWifiCompleteListener.onComplete(realWifiList);
                }
            }
        }
    }

}

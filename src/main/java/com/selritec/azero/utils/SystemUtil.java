/*
 * Reads the WLAN MAC address as a text string, choosing the method by API level, and returns null
 * when no address can be obtained.
 */
package com.selritec.azero.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.support.annotation.NonNull;

import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;
import java.util.List;

public final class SystemUtil {
    /**
     * 获取本机WLAN网卡的MAC地址
     */
    @SuppressLint("HardwareIds")
    public static String getMacAddress(@NonNull final Context context){
        String macAddress = null;
        // From API 23 the address comes from the network interface named wlan0, matched
        // case-insensitively; earlier versions ask WifiManager.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            try {
                List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());
                for (NetworkInterface nif : all) {
                    if (!nif.getName().equalsIgnoreCase("wlan0")) continue;

                    byte[] macBytes = nif.getHardwareAddress();
                    if (macBytes == null) {
                        continue;
                    }

                    StringBuilder res1 = new StringBuilder();
                    for (byte b : macBytes) {
                        // %02X prints each byte as two uppercase hex digits and treats negative
                        // bytes as unsigned. So bytes 0x0A and 0xAB give "0A:AB:", and the
                        // trailing colon is then removed.
                        res1.append(String.format("%02X:",b));
                    }

                    if (res1.length() > 0) {
                        res1.deleteCharAt(res1.length() - 1);
                    }
                    // The loop does not stop here, so if several interfaces matched, the last
                    // one's address would be returned.
                    macAddress = res1.toString();
                }
            } catch (SocketException e) {
                e.printStackTrace();
            }
        }else{
            WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            if (wifiManager != null) {
                macAddress = wifiManager.getConnectionInfo().getMacAddress();
            }
        }
        return macAddress;
    }
}

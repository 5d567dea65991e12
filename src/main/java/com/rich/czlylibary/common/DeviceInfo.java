/*
 * Reads device identity values through the context held by AppContextHolder: a MAC address, the
 * app's version name and the WebView user agent. getMacAddress tries three sources in turn:
 * WifiManager connection info, the wlan0 network interface, then shell commands that read a system
 * property and a sysfs file. It keeps the first result that differs from the placeholder
 * "02:00:00:00:00:00". Each helper returns that placeholder when its own lookup fails, so the
 * chain moves on, and the result is "" only when all three fail.
 */
package com.rich.czlylibary.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.webkit.WebView;

import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;

public class DeviceInfo {

    /**
     * 获取MAC地址
     **/
    public static String getMacAddress() {
        // A null from WifiInfo is not equal to the placeholder, so it is returned as is, without
        // trying the later sources.
        String mac = getWifiMac();
        if (!"02:00:00:00:00:00".equals(mac)) {
            return mac;
        }
        mac = getNetworkInterfaceMac();
        if (!"02:00:00:00:00:00".equals(mac)) {
            return mac;
        }
        mac = getShellMac();
        if (!"02:00:00:00:00:00".equals(mac)) {
            return mac;
        }
        return "";
    }

    /**
     * 获取当前版本号
     **/
    public static String getVersionName() {
        // A null or empty versionName, or any exception from the package lookup, falls through to
        // "".
        try {
            PackageInfo packageInfo = AppContextHolder.getContext().getPackageManager()
                    .getPackageInfo(
                            AppContextHolder.getContext().getPackageName(),
                            0);
            String version = packageInfo.versionName;
            if (version != null && version.length() > 0) {
                return version;
            }
        } catch (Exception localException) {
        }
        return "";
    }

    /**
     * 获得UA信息
     **/
    public static String getUserAgent() {
        // Builds a new WebView on each call only to read its default user agent string.
        return new WebView(AppContextHolder.getContext()).getSettings().getUserAgentString();
    }

    @SuppressLint({"HardwareIds", "MissingPermission"})
    private static String getWifiMac() {
        // This placeholder comes back when the WifiManager or its connection info is null, or when
        // the lookup throws.
        String wifi_mac = "02:00:00:00:00:00";
        try {
            Context context = AppContextHolder.getContext();
            WifiManager wifi = (WifiManager)context.getSystemService(Context.WIFI_SERVICE);
            if (wifi != null) {
                WifiInfo winfo = wifi.getConnectionInfo();
                if (winfo != null) {
                    return winfo.getMacAddress();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return wifi_mac;
    }

    private static String getNetworkInterfaceMac() {
        String mac = "02:00:00:00:00:00";
        try {
            List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface nif : all) {
                // Only the interface named wlan0 (any case) counts; the first one with a non-empty
                // hardware address is used.
                if (!nif.getName().equalsIgnoreCase("wlan0"))
                    continue;
                byte[] macBytes = nif.getHardwareAddress();
                if (macBytes == null || macBytes.length <= 0)
                    continue;
                StringBuilder res1 = new StringBuilder();
                for (byte b : macBytes) {
                    // Each byte becomes two lowercase hex digits and a colon, so bytes 0x0A, 0xFF
                    // give "0a:ff:", and the trailing colon is then deleted to give "0a:ff".
                    res1.append(String.format("%02x:", b));
                }
                return res1.deleteCharAt(res1.length() - 1).toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mac;
    }

    private static String getShellMac() {
        String mac = "02:00:00:00:00:00";
        ShellUtils.CommandResult result = ShellUtils.execCommand("getprop wifi.interface", false);
        if (result.exitCode == 0) {
            String name = result.output;
            if (name == null)
                return mac;
            // The property output is taken as the interface name, so an output of wlan0 gives "cat
            // /sys/class/net/wlan0/address".
            ShellUtils.CommandResult macAddressResult = ShellUtils.execCommand("cat /sys/class/net/" + name
                    + "/address", false);
            if (macAddressResult.exitCode == 0) {
                String address = macAddressResult.output;
                if (address == null)
                    return mac;
                // The file contents are returned unchanged, and a nonzero exit code from either
                // command keeps the placeholder.
                mac = address;
            }
        }
        return mac;
    }
}

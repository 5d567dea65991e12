/*
 * Queries the telephony and connectivity system services, through the AppContextHolder context,
 * for the IMEI, IMSI, line number, current IP address and a coarse network-type label.
 * getIpAddress looks at the mobile network first. If mobile is connected, it scans the network
 * interfaces with getLocalIpAddress. Otherwise, if Wi-Fi is connected, it unpacks WifiInfo's int
 * address with intToIp. The methods differ on a missing service or network: the IMEI and IMSI
 * getters return null, getPhoneNumber returns "", and getNetworkType returns null or "" as its
 * javadoc says.
 */
package com.rich.czlylibary.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.text.DecimalFormat;
import java.util.Collections;
import java.util.List;

public class NetworkUtils {

    /**
     * 获取手机IMEI
     *
     * @return 手机IMEI，无TelephonyManager时为null
     */
    @SuppressLint({"HardwareIds", "MissingPermission"})
    public static String getImei() {
        String ret = null;
        TelephonyManager telephonyManager = (TelephonyManager) AppContextHolder.getContext()
                .getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager != null) {
            ret = telephonyManager.getDeviceId();
        }
        return ret;
    }

    /**
     * 获取手机IMSI
     *
     * @return 手机IMSI，无TelephonyManager时为null
     */
    @SuppressLint({"HardwareIds", "MissingPermission"})
    public static String getImsi() {
        String ret = null;
        TelephonyManager telephonyManager = (TelephonyManager) AppContextHolder.getContext()
                .getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager != null) {
            ret = telephonyManager.getSubscriberId();
        }
        return ret;
    }

    /**
     * 获取手机号，无TelephonyManager时返回“”
     */
    @SuppressLint({"HardwareIds", "MissingPermission"})
    public static String getPhoneNumber() {
        TelephonyManager tm = (TelephonyManager) AppContextHolder.getContext()
                .getSystemService(Context.TELEPHONY_SERVICE);
        if (tm == null) {
            return "";
        }
        return tm.getLine1Number();

    }

    /**
     * 获取IP，出错时返回“”
     */
    @SuppressLint({"HardwareIds", "MissingPermission"})
    public static String getIpAddress() {
        String ip = "";
        try {
            ConnectivityManager conn = (ConnectivityManager) AppContextHolder.getContext()
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            // Despite the names, wifiInfo holds the mobile network's state and wifiInfo2 the Wi-Fi
            // one. Mobile is checked first, so when both are connected the interface-scan address
            // wins. If neither is connected, the result stays "".
            NetworkInfo wifiInfo = conn.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            NetworkInfo wifiInfo2 = conn.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if (wifiInfo != null && wifiInfo.isConnected()) {
                ip = getLocalIpAddress();
            } else if (wifiInfo2 != null && wifiInfo2.isConnected()) {
                WifiManager wifiManager = (WifiManager) AppContextHolder.getContext()
                        .getApplicationContext()
                        .getSystemService(Context.WIFI_SERVICE);

                WifiInfo wifiinfo = wifiManager.getConnectionInfo();
                if (null != wifiinfo) {
                    ip = intToIp(wifiinfo.getIpAddress());
                }
            }

        } catch (Exception ex) {
            // Any exception, including a null service or null WifiManager, turns the result into
            // "".
            ip = "";
        }

        return ip;

    }

    public static String intToIp(int i) {
        return (i & 0xFF) + "." +
                ((i >> 8) & 0xFF) + "." +
                ((i >> 16) & 0xFF) + "." +
                (i >> 24 & 0xFF);
    }

    /**
     * 获取网络类型, 结果：CMNET、CMWAP、WIFI、OTHER；无活动网络时为“”，无ConnectivityManager时为null
     */
    @SuppressLint({"HardwareIds", "MissingPermission"})
    public static String getNetworkType() {
        ConnectivityManager connectivity = (ConnectivityManager) AppContextHolder.getContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        if (connectivity == null) {
            return null;
        }
        NetworkInfo activeNetInfo = connectivity.getActiveNetworkInfo();

        if (activeNetInfo == null) {
            return "";
        }
        final int type = activeNetInfo.getType();

        // On mobile, an extra info of "cmnet" (any case) gives CMNET; any other value, null
        // included, gives CMWAP.
        if (type == ConnectivityManager.TYPE_MOBILE) {
            if ("cmnet".equalsIgnoreCase(activeNetInfo.getExtraInfo())) {
                return "CMNET";
            }
            return "CMWAP";
        }
        if (type == ConnectivityManager.TYPE_WIFI) {
            return "WIFI";
        }
        return "OTHER";
    }

    private static DecimalFormat decimalFormat = new DecimalFormat("#.##");

    /**
     * Returns the first non-loopback IPv4 address in interface enumeration order, which need not
     * be the mobile interface. It returns "" when no such address exists or when a SocketException
     * is raised.
     */
    private static String getLocalIpAddress() {
        try {
            List<NetworkInterface> networks = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface network : networks) {
                List<InetAddress> inetAddresses = Collections.list(network.getInetAddresses());
                for (InetAddress inetAddress : inetAddresses) {
                    if (!inetAddress.isLoopbackAddress() && inetAddress instanceof Inet4Address) {
                        return inetAddress.getHostAddress();
                    }
                }
            }
        } catch (SocketException ex) {
            ex.printStackTrace();
            return "";
        }

        return "";
    }
}

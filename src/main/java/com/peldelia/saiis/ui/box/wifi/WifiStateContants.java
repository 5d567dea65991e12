/*
 * Wi-Fi connection status labels, as Chinese text: connecting, connected and not connected.
 */
package com.peldelia.saiis.ui.box.wifi;

public class WifiStateContants {
    public static final String WIFI_STATE_ON_CONNECTING = "正在连接" ;
    public static final String WIFI_STATE_CONNECT = "已连接";
    public static final String WIFI_STATE_UNCONNECT = "未连接";
}

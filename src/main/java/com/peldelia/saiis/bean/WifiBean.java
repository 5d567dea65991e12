package com.peldelia.saiis.bean;

/**
 * One Wi-Fi network of the scan list. Sorts strongest signal first (level is the signal bucket as text).
 */
public class WifiBean implements Comparable<WifiBean> {
    private String wifiName;
    private String state;
    private String capabilities;
    private String level;

    public String getWifiName() {
        return wifiName;
    }

    public void setWifiName(String wifiName) {
        this.wifiName = wifiName;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setCapabilities(String capabilities) {
        this.capabilities = capabilities;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    @Override
    public int compareTo(WifiBean o) {
        return Integer.parseInt(o.level) - Integer.parseInt(level);
    }
}

/*
 * Plain Serializable holder for a device's firmware version, volume, Wi-Fi and Bluetooth state, IP
 * and MAC addresses and identifier strings, read and written only through paired getters and
 * setters. Being Serializable lets DeviceBindListBean put a whole instance into a Bundle with
 * putSerializable.
 */
package com.peldelia.saiis.bean;

import java.io.Serializable;

/**
 * Any field added here must itself be serializable, because the whole object is serialized when a
 * DeviceBindListBean is written to a parcel.
 */
public class DeviceInfoBean implements Serializable {


    private String firmwareVersion; //固件版本


    /**
     * An int that reads 0 until set; this class does no range check.
     */
    private int volume;   //音量

    private String wifiSsid; //所连wifi名称

    private boolean wifiActive;  //wifi连接状态

    private boolean bluetoothActive;  //蓝牙连接状态

    private String ip;   //ip地址

    private String mac; //mac地址

    private String deviceSN;  //设备sn码

    /**
     * imei, cmei and cuei are stored exactly as given, with no format check, and are null until
     * set.
     */
    private String imei;

    private String cmei;

    private String cuei;


    public void setFirmwareVersion(String firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }

    public int getVolume() {
        return volume;
    }

    public void setWifiSsid(String wifiSsid) {
        this.wifiSsid = wifiSsid;
    }

    public String getWifiSsid() {
        return wifiSsid;
    }

    public void setWifiActive(boolean wifiActive) {
        this.wifiActive = wifiActive;
    }

    /**
     * The boolean getters use the get prefix and not is, so callers must use these exact names.
     */
    public boolean getWifiActive() {
        return wifiActive;
    }

    public void setBluetoothActive(boolean bluetoothActive) {
        this.bluetoothActive = bluetoothActive;
    }

    public boolean getBluetoothActive() {
        return bluetoothActive;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getIp() {
        return ip;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getMac() {
        return mac;
    }

    public void setDeviceSN(String deviceSN) {
        this.deviceSN = deviceSN;
    }

    public String getDeviceSN() {
        return deviceSN;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getImei() {
        return imei;
    }

    public void setCmei(String cmei) {
        this.cmei = cmei;
    }

    public String getCmei() {
        return cmei;
    }

    public void setCuei(String cuei) {
        this.cuei = cuei;
    }

    public String getCuei() {
        return cuei;
    }
}

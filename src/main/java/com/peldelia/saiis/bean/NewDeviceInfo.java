/*
 * Plain mutable holder of strings for a device's name, firmware and SDK versions, MAC address and
 * SN, together with an upgrade package's download URL and md5sum, each read and written through
 * its own getter and setter.
 */
package com.peldelia.saiis.bean;

public class NewDeviceInfo {

    public void setDeviceName(String deviceName) {
        // Field names start with a capital letter, unlike the setter parameters, so the assignment
        // needs no this prefix.
        DeviceName = deviceName;
    }

    public String getDeviceName() {
        return DeviceName;
    }

    public void setFirmwareVersion(String firmwareVersion) {
        FirmwareVersion = firmwareVersion;
    }

    public String getFirmwareVersion() {
        return FirmwareVersion;
    }

    public void setAzeroVersion(String azeroVersion) {
        AzeroVersion = azeroVersion;
    }

    public String getAzeroVersion() {
        return AzeroVersion;
    }

    public void setDeviceMac(String deviceMac) {
        DeviceMac = deviceMac;
    }

    public String getDeviceMac() {
        return DeviceMac;
    }

    public void setDeviceSn(String deviceSn) {
        DeviceSn = deviceSn;
    }

    public String getDeviceSn() {
        return DeviceSn;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public void setMd5sum(String md5sum) {
        this.md5sum = md5sum;
    }

    public String getMd5sum() {
        return md5sum;
    }

    /**
     * No constructor fills these fields, so each one stays null until its setter runs.
     */
    private String DeviceName; //设备名称
    private String FirmwareVersion; //固件版本
    private String AzeroVersion; //AZERO SDK版本
    private String DeviceMac; //设备MAC地址
    private String DeviceSn; //设备SN
    private String url; //升级包下载地址
    /**
     * The checksum is only stored here; nothing in this class compares it with any downloaded
     * data.
     */
    private String md5sum; //升级包md5sum
}

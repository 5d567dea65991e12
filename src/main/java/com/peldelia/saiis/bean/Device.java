/*
 * Holds one device's name and code with selected and online flags, all given at construction and
 * changeable through setters.
 */
package com.peldelia.saiis.bean;

/**
 * 自定义的设备bean类 用于在devicelistfragment里显示设备
 */
public class Device {

    private String deviceName;        // 设备名称
    private String deviceCode;
    /**
     * The only constructor assigns both flags, so these false initialisers never last past
     * construction.
     */
    private boolean isSelected = false;    // 是否选中
    private boolean isOnLine = false;

    public Device(String name, String code, boolean selected, boolean online) {
        deviceName = name;
        deviceCode = code;
        isSelected = selected;
        isOnLine = online;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public boolean isOnLine() {
        return isOnLine;
    }

    public void setOnLine(boolean onLine) {
        isOnLine = onLine;
    }

    /**
     * The accessors have a lowercase d after get or set, so callers must use these exact
     * spellings.
     */
    public String getdeviceName() {
        return deviceName;
    }

    public void setdeviceName(String name) {
        this.deviceName = name;
    }

    public String getdeviceCode() {
        return deviceCode;
    }

    public void setdeviceCode(String code) {
        this.deviceCode = code;
    }
}

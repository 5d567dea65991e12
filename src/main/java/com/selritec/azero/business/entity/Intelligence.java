/*
 * Holds a content string fixed at construction and an optional device code that stays null until
 * setDeviceCode is called, hence the @Nullable getter.
 */
package com.selritec.azero.business.entity;

import android.support.annotation.Nullable;

public final class Intelligence {

    private String content;

    private String deviceCode;

    public Intelligence(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    @Nullable
    public String getDeviceCode() {
        return deviceCode;
    }

    public void setDeviceCode(String deviceCode) {
        this.deviceCode = deviceCode;
    }

}

// Stand-in for the Migu music SDK (com.rich.czlylibary), which no registry serves.
package com.rich.czlylibary.sdk;

import android.content.Context;

import com.rich.czlylibary.common.AppContextHolder;

/** Holds the app context and the identity that HttpClientManager sends with each request. */
public class MiguCzlySDK {
    private static final MiguCzlySDK INSTANCE = new MiguCzlySDK();
    volatile String smartDeviceId = "";
    volatile String uid = "";
    volatile String key = "";
    volatile String phoneNum = "";

    public static MiguCzlySDK getInstance() {
        return INSTANCE;
    }

    public MiguCzlySDK init(Context context) {
        AppContextHolder.setContext(context);
        return this;
    }

    public MiguCzlySDK setSmartDeviceId(String smartDeviceId) {
        this.smartDeviceId = smartDeviceId;
        return this;
    }

    public MiguCzlySDK setUid(String uid) {
        this.uid = uid;
        return this;
    }

    public MiguCzlySDK setKey(String key) {
        this.key = key;
        return this;
    }

    public MiguCzlySDK setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
        return this;
    }
}

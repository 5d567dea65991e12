/*
 * Routes Events through one app-local broadcast action, so every registered receiver gets every
 * Event and must tell them apart by code. The manager is built lazily from the application context
 * when init was not called first.
 */
package com.peldelia.saiis.ui.box.bluetoothLeGatt;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.evraria.axframe.app.BaseApp;

/**
 * Sends Events inside the app through LocalBroadcastManager, all under one action with the Event as "KEY_EVENT".
 */
public class LocalBroadcastUtils {
    private static final String ACTION_EVENT = "com.peldelia.saiis.LOCAL_EVENT";
    private static LocalBroadcastManager manager;

    public static void init(Context context) {
        // The application context keeps the manager from holding an Activity.
        manager = LocalBroadcastManager.getInstance(context.getApplicationContext());
    }

    private static LocalBroadcastManager get() {
        if (manager == null) {
            init(BaseApp.getAppContext());
        }
        return manager;
    }

    public static void registerLocalBroadCast(BroadcastReceiver receiver) {
        get().registerReceiver(receiver, new IntentFilter(ACTION_EVENT));
    }

    public static void unregisterLocalBroadCast(BroadcastReceiver receiver) {
        get().unregisterReceiver(receiver);
    }

    /**
     * LocalBroadcastManager delivers asynchronously on the main thread, so post can be called from
     * any thread, such as an MQTT callback.
     */
    public static void post(Event event) {
        get().sendBroadcast(new Intent(ACTION_EVENT).putExtra("KEY_EVENT", event));
    }
}

/*
 * Watches connectivity and passes the result to registered NetworkListener objects as WiFi, mobile
 * or lost events. init picks one of two mechanisms by API level: a ConnectivityManager network
 * callback on 21 and up, or a CONNECTIVITY_ACTION broadcast receiver below that. destroy checks
 * the same SDK level to undo whichever one init set up, so init has to run before destroy. Both
 * mechanisms read the type of the active network and dispatch over a snapshot of the shared
 * listener list. A network type other than WiFi or mobile produces no event.
 */
package com.selritec.azero.internal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.NetworkRequest;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;

import com.selritec.azero.utils.SaiLogger;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public final class NetworkMonitor {
    private static final String TAG = "NetworkMonitor";

    /**
     * Volatile so isInit, which is not synchronized, sees the value that the synchronized init and
     * destroy last wrote.
     */
    private volatile boolean init = false;
    private Context context;
    private ConnectivityManager connectivityManager;
    /**
     * Synchronized because callers add and remove listeners on their own threads while the
     * connectivity callbacks read the list.
     */
    private List<NetworkListener> listeners = Collections.synchronizedList(new LinkedList<>());
    private NetworkChangedReceiver networkChangedReceiver;
    private NetworkStateCallback networkStateCallback;

    public synchronized void init(final @NonNull Context context) {
        this.context = context;
        connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // For api level 21 or upper
            networkStateCallback = new NetworkStateCallback();

            // The request requires internet capability, so the callback follows only networks that
            // offer it.
            NetworkRequest.Builder builder = new NetworkRequest.Builder();
            builder.addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
            NetworkRequest networkRequest = builder.build();

            connectivityManager.requestNetwork(networkRequest, networkStateCallback);
        } else {
            // For api below level 21
            networkChangedReceiver = new NetworkChangedReceiver();
            // Below API 21 every connectivity change arrives as this broadcast, and the receiver
            // then inspects the active network itself.
            IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
            context.registerReceiver(networkChangedReceiver, intentFilter);
        }

        // Set only after registration has finished, so isInit turns true only once a mechanism is
        // in place.
        init = true;
    }


    /**
     * Duplicates are not filtered: a listener added twice gets each event twice, and one
     * removeListener call removes only one copy.
     */
    public void addListener(@NonNull NetworkListener listener) {
        listeners.add(listener);
    }

    public void removeListener(@NonNull NetworkListener listener) {
        listeners.remove(listener);
    }

    public void removeAllListener() {
        listeners.clear();
    }

    /**
     * Clears the listeners first so nothing is notified during teardown, then unregisters the
     * mechanism that init chose by the same SDK test.
     */
    public synchronized void destroy() {
        removeAllListener();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // For api level 21 or upper
            connectivityManager.unregisterNetworkCallback(networkStateCallback);
        } else {
            // For api below level 21
            context.unregisterReceiver(networkChangedReceiver);
        }
        init = false;
        // Drops the context reference that init stored; a later init supplies a new one.
        context = null;
    }

    public boolean isInit() {
        return init;
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private class NetworkStateCallback extends ConnectivityManager.NetworkCallback {

        @Override
        public void onAvailable(Network network) {
            super.onAvailable(network);
            // Reads the device's current active network rather than the network argument, so the
            // event reports whatever type is active at that moment; a null result notifies nobody.
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            if (activeNetworkInfo == null) {
                return;
            }

            int networkType = activeNetworkInfo.getType();
            switch (networkType) {
                case ConnectivityManager.TYPE_WIFI: {
                    SaiLogger.d(TAG, "Wifi connected.");
                    // Iterates a toArray snapshot, taken under the list's lock, so a listener can
                    // add or remove itself during dispatch without a
                    // ConcurrentModificationException.
                    for (NetworkListener listener : listeners.toArray(new NetworkListener[0])) {
                        listener.onWifiConnected();
                    }
                    break;
                }
                case ConnectivityManager.TYPE_MOBILE: {
                    SaiLogger.d(TAG, "MobileCellular connected.");
                    for (NetworkListener listener : listeners.toArray(new NetworkListener[0])) {
                        listener.onMobileCellularConnected();
                    }
                    break;
                }
            }
        }

        @Override
        public void onLost(Network network) {
            super.onLost(network);
            // Notifies every listener of loss without checking whether another network is still
            // active.
            SaiLogger.d(TAG, "Lost network.");
            for (NetworkListener listener : listeners.toArray(new NetworkListener[0])) {
                listener.onLostNetwork();
            }
        }
    }

    private class NetworkChangedReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            // When a broadcast finds no active network, it is treated as loss; this is the only
            // place the pre-21 path reports onLostNetwork.
            if (activeNetworkInfo == null) {
                SaiLogger.d(TAG, "Lost network.");
                for (NetworkListener listener : listeners.toArray(new NetworkListener[0])) {
                    listener.onLostNetwork();
                }
                return;
            }

            int type = activeNetworkInfo.getType();
            // Same type dispatch as the API 21 callback; for example, each TYPE_MOBILE broadcast
            // calls onMobileCellularConnected once on every listener.
            switch (type) {
                case ConnectivityManager.TYPE_WIFI: {
                    SaiLogger.d(TAG, "Wifi connected.");
                    for (NetworkListener listener : listeners.toArray(new NetworkListener[0])) {
                        listener.onWifiConnected();
                    }
                    break;
                }
                case ConnectivityManager.TYPE_MOBILE: {
                    SaiLogger.d(TAG, "MobileCellular connected.");
                    for (NetworkListener listener : listeners.toArray(new NetworkListener[0])) {
                        listener.onMobileCellularConnected();
                    }
                    break;
                }
            }
        }
    }

}

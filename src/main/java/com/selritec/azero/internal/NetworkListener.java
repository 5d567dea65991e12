package com.selritec.azero.internal;

/**
 * Implemented by anyone who needs to follow the connectivity changes that NetworkMonitor reports.
 */
public interface NetworkListener {
    /**
     * Callback when the connected network is an WIFI connection
     */
    void onWifiConnected();

    /**
     * Callback when the connected network is an MOBILE CELLULAR connection
     */
    void onMobileCellularConnected();

    /**
     * Callback when the network is down
     */
    void onLostNetwork();
}

/*
 * Runs app authentication through the authenticator sub-controller and runs it again when the
 * network comes back. prepare stores the options, listener and callback that authenticate reads
 * later. authenticate checks the app key, then sends userId, a fixed client version string and the
 * property map, and reports the outcome to the listener and the callback. An AtomicBoolean stops
 * network events from starting a second attempt while one is pending. A success detaches the
 * network listener, so later connections do not authenticate again.
 */
package com.selritec.azero.business;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.selritec.azero.Callback;
import com.selritec.azero.Error;
import com.selritec.azero.Options;
import com.selritec.azero.internal.NetworkListener;
import com.selritec.azero.internal.NetworkMonitor;
import com.selritec.azero.internal.PRCallback;
import com.selritec.azero.internal.PRController;
import com.selritec.azero.internal.PRListenerManager;
import com.selritec.azero.utils.SaiLogger;

import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public final class AuthenticatorManager {

    private static final String TAG = "AuthenticatorManager";
    private PRController.AuthenticatorController controller;
    private Options options;
    private Callback<Void> callback;
    /**
     * Set true when authenticate starts and back to false on every way out: both early returns and
     * both response branches.
     */
    private AtomicBoolean running = new AtomicBoolean(false);
    private NetworkMonitor networkMonitor;
    private AuthenticatorListener listener;

    public AuthenticatorManager(@NonNull PRController controller, @NonNull NetworkMonitor networkMonitor) {
        this.controller = controller.authenticatorController;
        this.networkMonitor = networkMonitor;
        // networkListener is set by a field initializer, which runs before this constructor body,
        // so it is already non-null here even though it is declared further down.
        this.networkMonitor.addListener(networkListener);
    }

    /**
     * Must be called before authenticate. While options is still null, authenticate returns
     * without calling the callback.
     */
    public void prepare(Options options, AuthenticatorListener listener, Callback<Void> callback) {
        this.options = options;
        this.callback = callback;
        this.listener = listener;
    }

    public void authenticate() {
        // Set before any checks, so a network event that arrives during this call sees an attempt
        // in progress and does not start another.
        running.set(true);

        if (options == null) {
            running.set(false);
            return;
        }

        SaiLogger.d(TAG, "Authenticating.");

        String appkey = options.appKey;
        if (TextUtils.isEmpty(appkey)) {
            SaiLogger.d(TAG, "Invalid app key,empty or null.");
            if (callback != null) {
                // 30001 is the error code used here for an empty or null app key, and no request
                // is sent.
                callback.onFailure(new Error(30001, "Invalid app key."));
            }
            running.set(false);
            return;
        }

        String userId = options.userId;
        Map property = options.property;

        // options.property must be non-null, because toString is called on it here before the
        // request is built.
        SaiLogger.d(TAG, "userId: " + userId + ", client version: 2.0.3_debug_release, property: " + property.toString());

        PRCallback prCallback = new PRCallback() {
            @Override
            public void onSuccess(String response) {
                SaiLogger.d(TAG, "authenticate response: " + response);

                // listener is called without a null check, so prepare must have supplied one
                // before a success arrives.
                listener.onSuccess();

                if (callback != null) {
                    callback.onSuccess(null);
                }

                // once authenticated, network changes no longer trigger authentication
                networkMonitor.removeListener(networkListener);

                running.set(false);

                PRListenerManager.getInstance().remove(this);
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                Error error = new Error(errorCode, errorMessage);
                SaiLogger.w(TAG, "authenticate error: " + error.toString());

                if (callback != null) {
                    callback.onFailure(error);
                }

                running.set(false);

                PRListenerManager.getInstance().remove(this);
            }
        };

        PRListenerManager.getInstance().add(prCallback);

        controller.authenticate(userId, "2.0.3_debug_release", property, prCallback);
    }

    /**
     * Only detaches the network listener. It does not call the controller or reset running.
     */
    public void revokeAuthorization() {
        SaiLogger.d(TAG, "Revoking authorization.");

        networkMonitor.removeListener(networkListener);
    }

    private NetworkListener networkListener = new NetworkListener() {
        @Override
        public void onWifiConnected() {
            // A Wi-Fi or cellular connection starts authentication only when no attempt is
            // pending, and a lost network does nothing.
            if (!running.get()) {
                authenticate();
            }
        }

        @Override
        public void onMobileCellularConnected() {
            if (!running.get()) {
                authenticate();
            }
        }

        @Override
        public void onLostNetwork() {
        }
    };

    public interface AuthenticatorListener {
        void onSuccess();
    }
}

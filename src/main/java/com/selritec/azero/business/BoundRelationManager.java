/*
 * Wraps the bound-relation requests of PRController (binding, unbinding, listing and renaming
 * devices) behind typed Callback results. Each public method builds a one-shot PRCallback and
 * registers it with the shared PRListenerManager. It then hands the callback, with a JSON or plain
 * payload, to the controller, and both outcome branches report to the caller and then unregister
 * the callback. Response bodies are parsed into BoundRelation, and a JsonSyntaxException becomes
 * an Error with code -1. Binding notifies the optional BindingNotificationListener only after a
 * parsed success, while unbinding notifies it before the request is sent.
 */
package com.selritec.azero.business;

import android.support.annotation.NonNull;

import com.google.gson.JsonSyntaxException;
import com.selritec.azero.Callback;
import com.selritec.azero.Error;
import com.selritec.azero.feedback.BoundRelation;
import com.selritec.azero.intention.BoundVerification;
import com.selritec.azero.internal.JsonInterceptor;
import com.selritec.azero.internal.PRCallback;
import com.selritec.azero.internal.PRController;
import com.selritec.azero.internal.PRListenerManager;
import com.selritec.azero.utils.SaiLogger;

import org.json.JSONObject;

import java.util.Collections;
import java.util.List;

public final class BoundRelationManager {
    private static final String TAG = "BoundRelationManager";
    /**
     * Taken from the PRController passed in; every request of this class goes through it.
     */
    private PRController.BoundRelationController controller;
    /**
     * May be null; each use is guarded, so notifications are then simply skipped.
     */
    private BindingNotificationListener notificationListener;
    /**
     * Process-wide registry from PRListenerManager.getInstance(), shared with the other managers,
     * holding each callback while its request is pending.
     */
    private PRListenerManager prListenerManager;

    public BoundRelationManager(@NonNull PRController prController,
                                BindingNotificationListener bindingNotificationListener) {
        this.controller = prController.boundRelationController;
        this.notificationListener = bindingNotificationListener;
        this.prListenerManager = PRListenerManager.getInstance();
    }

    /**
     * Serializes the verification to JSON and sends it. On success the parsed relation goes to the
     * callback first, and then the code of the last device in the response list is passed to the
     * notification listener.
     */
    public void bindDevice(BoundVerification verification, final Callback<BoundRelation> callback) {
        PRCallback prCallback = new PRCallback() {
            @Override
            public void onSuccess(String data) {
                SaiLogger.d(TAG, "bindDevice response: " + data);
                try {
                    BoundRelation boundRelation = JsonInterceptor.jsonToObj(data, BoundRelation.class);
                    if (callback != null) {
                        callback.onSuccess(boundRelation);
                    }
                    List<BoundRelation.Device> devices = boundRelation.getDevices();
                    // Reverses the parsed list in place so index 0 holds the last entry: devices
                    // [A, B, C] become [C, B, A] and C's code is sent.
                    Collections.reverse(devices);
                    if (notificationListener != null) {
                        notificationListener.sendBindSuccessNotification(devices.get(0).getDeviceCode());
                    }
                } catch (JsonSyntaxException e) {
                    SaiLogger.w(TAG, e);
                    if (callback != null) {
                        callback.onFailure(new Error(-1, e.getMessage()));
                    }
                }
                // Runs after both the parsed and the failed-parse path, so the callback is
                // unregistered once whatever the outcome of parsing.
                prListenerManager.remove(this);
            }

            @Override
            public void onFailure(int errorCode, String error) {
                Error err = new Error(errorCode, error);
                SaiLogger.w(TAG, "bindDevice error: " + err.toString());
                if (callback != null) {
                    callback.onFailure(err);
                }
                prListenerManager.remove(this);
            }
        };
        // Registered before the controller call so it is already tracked if the controller answers
        // at once.
        prListenerManager.add(prCallback);

        String jsonData = JsonInterceptor.objToJson(verification);
        controller.bindDevice(jsonData, prCallback);
    }

    /**
     * The unbind notification goes out before the request is made, whether or not the server later
     * reports success.
     */
    public void unbindDevice(String deviceCode, final Callback<BoundRelation> callback) {
        if (notificationListener != null) {
            notificationListener.sendUnbindNotification(deviceCode);
        }

        PRCallback prCallback = new PRCallback() {
            @Override
            public void onSuccess(String data) {
                SaiLogger.d(TAG, "unbindDevice response: " + data);
                try {
                    BoundRelation boundRelation = JsonInterceptor.jsonToObj(data, BoundRelation.class);
                    if (callback != null) {
                        callback.onSuccess(boundRelation);
                    }
                } catch (JsonSyntaxException e) {
                    SaiLogger.w(TAG, e);
                    if (callback != null) {
                        callback.onFailure(new Error(-1, e.getMessage()));
                    }
                }
                prListenerManager.remove(this);
            }

            @Override
            public void onFailure(int errorCode, String error) {
                Error err = new Error(errorCode, error);
                SaiLogger.w(TAG, "unbindDevice error: " + err.toString());
                if (callback != null) {
                    callback.onFailure(err);
                }
                prListenerManager.remove(this);
            }
        };
        prListenerManager.add(prCallback);
        controller.unbindDevice(deviceCode, prCallback);
    }

    /**
     * Fetches the current relations; unlike bindDevice it sends no notification.
     */
    public void getBoundRelations(final Callback<BoundRelation> callback) {
        PRCallback prCallback = new PRCallback() {
            @Override
            public void onSuccess(String data) {
                SaiLogger.d(TAG, "getBoundRelations response: " + data);
                try {
                    BoundRelation boundRelation = JsonInterceptor.jsonToObj(data, BoundRelation.class);
                    if (callback != null) {
                        callback.onSuccess(boundRelation);
                    }
                } catch (JsonSyntaxException e) {
                    SaiLogger.w(TAG, e);
                    if (callback != null) {
                        callback.onFailure(new Error(-1, e.getMessage()));
                    }
                }
                prListenerManager.remove(this);
            }

            @Override
            public void onFailure(int errorCode, String error) {
                Error err = new Error(errorCode, error);
                SaiLogger.w(TAG, "getBoundRelations error: " + err.toString());
                if (callback != null) {
                    callback.onFailure(err);
                }
                prListenerManager.remove(this);
            }
        };
        prListenerManager.add(prCallback);
        controller.getBoundRelations(prCallback);
    }

    /**
     * The body is built before the callback; for the name Tom's "TV" it reads { "device_name" :
     * "Tom's \"TV\"" }. On success the callback receives null and the response body is only
     * logged.
     */
    public void renameBoundDevice(String deviceCode, String name, final Callback<Void> callback) {
        // the name is quoted and escaped so that it cannot break the JSON body
        String jsonStr = "{ \"device_name\" : " + JSONObject.quote(name) + " }";

        PRCallback prCallback = new PRCallback() {
            @Override
            public void onSuccess(String data) {
                SaiLogger.d(TAG, "renameBoundDevice response: " + data);
                if (callback != null) {
                    callback.onSuccess(null);
                }
                prListenerManager.remove(this);
            }

            @Override
            public void onFailure(int errorCode, String error) {
                Error err = new Error(errorCode, error);
                SaiLogger.w(TAG, "renameBoundDevice error: " + err.toString());
                if (callback != null) {
                    callback.onFailure(err);
                }
                prListenerManager.remove(this);
            }
        };
        prListenerManager.add(prCallback);
        controller.renameDevice(deviceCode, jsonStr, prCallback);
    }

    /**
     * deviceCode is the code taken from the parsed response for binds and the caller's own
     * argument for unbinds.
     */
    public interface BindingNotificationListener {
        void sendBindSuccessNotification(String deviceCode);
        void sendUnbindNotification(String deviceCode);
    }
}

/*
 * Exposes two smart-device requests over the controller's smart channel, adapting the controller's
 * string-based PRCallback to the caller's typed Callback. Each request builds a PRCallback,
 * registers it with the shared PRListenerManager and only then starts the call. The callback
 * removes itself after reporting success or failure, so one that never fires stays registered. A
 * null caller callback is allowed and simply gets no report.
 */
package com.selritec.azero.business;

import android.support.annotation.NonNull;

import com.google.gson.JsonSyntaxException;
import com.selritec.azero.Callback;
import com.selritec.azero.Error;
import com.selritec.azero.feedback.SmartDeviceGroup;
import com.selritec.azero.intention.ControlCommand;
import com.selritec.azero.internal.JsonInterceptor;
import com.selritec.azero.internal.PRCallback;
import com.selritec.azero.internal.PRController;
import com.selritec.azero.internal.PRListenerManager;
import com.selritec.azero.utils.SaiLogger;

public final class SmartManager {

    private static final String TAG = "SmartManager";

    private PRController.SmartController controller;

    private PRListenerManager prListenerManager;

    /**
     * Only the smartController part of the given PRController is kept, and the listener manager is
     * the PRListenerManager singleton.
     */
    public SmartManager(@NonNull PRController controller) {
        this.controller = controller.smartController;
        this.prListenerManager = PRListenerManager.getInstance();
    }

    /**
     * On success the raw body is deserialised into a SmartDeviceGroup; a parse error is reported
     * as an Error with code -1 carrying the exception message.
     */
    public void getSmartDevices(final Callback<SmartDeviceGroup> callback) {
        PRCallback prCallback = new PRCallback() {
            @Override
            public void onSuccess(String result) {
                SaiLogger.d(TAG, "getSmartDevices response: " + result);
                // If the body does not parse, it is logged and the caller's callback gets
                // onFailure; the listener is still removed.
                try {
                    SmartDeviceGroup group = JsonInterceptor.jsonToObj(result, SmartDeviceGroup.class);
                    if (callback != null) {
                        callback.onSuccess(group);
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
            public void onFailure(int code, String message) {
                Error error = new Error(code, message);
                SaiLogger.w(TAG, "getSmartDevices error: " + error.toString());
                if (callback != null) {
                    callback.onFailure(error);
                }
                prListenerManager.remove(this);
            }
        };
        // The callback is registered before the request is issued, so it is already present when
        // the controller can call back.
        prListenerManager.add(prCallback);
        controller.getSmartDevices(prCallback);
    }

    /**
     * The command is serialised to JSON before the call. The response body is only logged, and
     * success is reported with a null value because the result type is Void.
     */
    public void controlSmartDevice(@NonNull ControlCommand command, final Callback<Void> callback) {
        String control = JsonInterceptor.objToJson(command);
        PRCallback prCallback = new PRCallback() {
            @Override
            public void onSuccess(String result) {
                SaiLogger.d(TAG, "controlSmartDevice response: " + result);
                if (callback != null) {
                    callback.onSuccess(null);
                }
                prListenerManager.remove(this);
            }

            @Override
            public void onFailure(int code, String message) {
                Error error = new Error(code, message);
                SaiLogger.w(TAG, "controlSmartDevice error: " + error.toString());
                if (callback != null) {
                    callback.onFailure(error);
                }
                prListenerManager.remove(this);
            }
        };
        prListenerManager.add(prCallback);
        controller.ctrlSmartDevice(control, prCallback);
    }
}

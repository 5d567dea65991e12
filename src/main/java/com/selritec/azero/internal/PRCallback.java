/*
 * Adapts the native push-service listener to two abstract callbacks and posts both outcomes of
 * on_message to the Android main thread. An empty msg counts as failure and carries the native
 * code and reason. Otherwise msg is parsed as a StdResponse. The result is success when its code
 * equals the native OK ordinal or 200, and failure with the response's code and message for any
 * other code.
 */
package com.selritec.azero.internal;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.selritec.azero.utils.SaiLogger;

import org.sytario.pushservice.SaiPRJNIErrorCode;
import org.sytario.pushservice.SaiPRJNIListener;

public abstract class PRCallback extends SaiPRJNIListener {
    /**
     * Bound to the main looper, so every callback posted here runs on the UI thread, whichever
     * thread the native layer uses to call on_message.
     */
    private static final Handler handler = new Handler(Looper.getMainLooper());
    private static final int RESULT_OK = SaiPRJNIErrorCode.SAI_PR_JNI_ERROR_OK.ordinal();

    @Override
    public void on_message(int code, String msg, String reason) {
        if (TextUtils.isEmpty(msg)) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    onFailure(code, reason);
                }
            });
        } else {
            StdResponse stdResponse = JsonInterceptor.jsonToObj(msg, StdResponse.class);
            final int responseCode = stdResponse.getCode();
            final String responseMessage = stdResponse.getMessage();

            SaiLogger.e("on_message", "reason = " + stdResponse.getReason());

            if (responseCode == RESULT_OK || responseCode == 200) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // onSuccess receives the raw JSON text, not the parsed StdResponse, so
                        // subclasses parse it themselves.
                        onSuccess(msg);
                    }
                });
            } else {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        onFailure(responseCode, responseMessage);
                    }
                });
            }
        }
    }

    public abstract void onFailure(int code, String msg);

    public abstract void onSuccess(String msg);

}

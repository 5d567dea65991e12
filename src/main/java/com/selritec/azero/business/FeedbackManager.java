/*
 * Uploads a user feedback entry with its pictures. The content string is sent as the JSON body,
 * and each picture's bytes become a named SaiPRJNIPicture. A one-shot PRCallback reports the
 * result and unregisters itself from the shared PRListenerManager in both outcomes.
 */
package com.selritec.azero.business;

import android.support.annotation.NonNull;

import com.selritec.azero.Callback;
import com.selritec.azero.Error;
import com.selritec.azero.intention.UserFeedback;
import com.selritec.azero.internal.PRCallback;
import com.selritec.azero.internal.PRController;
import com.selritec.azero.internal.PRListenerManager;
import com.selritec.azero.utils.SaiLogger;

import java.util.ArrayList;

import org.sytario.pushservice.SaiPRJNIPicture;

public class FeedbackManager{
    private static final String TAG = "FeedbackManager";
    private PRController.FeedbackController controller;
    private PRListenerManager prListenerManager;

    public FeedbackManager(@NonNull PRController prController) {
        this.controller = prController.feedbackController;
        this.prListenerManager = PRListenerManager.getInstance();
    }

    /**
     * The callback gets null on success; the response is not read.
     */
    public synchronized void uploadFeedback(UserFeedback userFeedback, final Callback<Void> callback) {
        PRCallback prCallback = new PRCallback() {
            @Override
            public void onSuccess(String response) {
                if (callback != null) {
                    callback.onSuccess(null);
                }
                prListenerManager.remove(this);
            }

            @Override
            public void onFailure(int errorCode, String error) {
                Error err = new Error(errorCode, error);
                SaiLogger.w(TAG, "sendMessage error: " + err.toString());
                if (callback != null) {
                    callback.onFailure(err);
                }
                prListenerManager.remove(this);
            }
        };
        String jsonData = userFeedback.getContent();
        // getPictures() must return an ArrayList, since this cast throws ClassCastException on any
        // other list type.
        ArrayList<byte[]> images = (ArrayList<byte[]>) userFeedback.getPictures();
        prListenerManager.add(prCallback);
        ArrayList<SaiPRJNIPicture> list = new ArrayList();
        // Names follow list position: three images become picture0, picture1 and picture2.
        for (int i=0; i<images.size(); i++) {
            String saiPRJNIPicture = "picture" + i;
            list.add(new SaiPRJNIPicture(saiPRJNIPicture, images.get(i)));
        }
        controller.uploadUserFeedback(jsonData, list, prCallback);
    }
}

/*
 * Builds one playback record and posts it to the report endpoint through HttpClientManager.
 */
package com.rich.player.report;

import android.text.TextUtils;

import com.rich.czlylibary.sdk.HttpClientManager;

import java.util.HashMap;

public class PlayReport {
    private final static String TAG = "a";

    public static void reportPlay(String contentId,String toneQuality,String songType,long startTime,long stopTime) {
        // Skips records that have no content id or a non-positive duration. For example, start
        // 1000 and stop 4000 gives a runningTime of 3000, while stop 1000 sends nothing.
        if (!TextUtils.isEmpty(contentId)&&(stopTime>startTime)) {
            HashMap<String, String> map = new HashMap<>(12);
            map.put("contentId", contentId);
            map.put("toneQuality", toneQuality);
            map.put("songType", songType);
            map.put("startTime", startTime + "");
            map.put("runningTime", (stopTime - startTime) + "");
            map.put("stopTime", stopTime + "");
            map.put("reportTime",System.currentTimeMillis()+"");
            // The endpoint is the saiis.backend system property plus "/report/", or a fixed
            // default when the property is unset.
            HttpClientManager.report(System.getProperty("saiis.backend") != null ? System.getProperty("saiis.backend") + "/report/" : "http://203.0.113.10/report/",map);
        }
    }
}

/*
 * Wraps android.util.Log so every method writes only while the static DEBUG flag is true, and adds
 * "SaiLogger - " to the front of each tag so its lines can be filtered together.
 */
package com.selritec.azero.utils;

import android.util.Log;

public final class SaiLogger {
    /**
     * Defaults to false, so nothing is logged until some caller sets it; one value is shared by
     * every caller in the process.
     */
    public static boolean DEBUG;

    private static final String WRAPPER = "SaiLogger - ";

    public static void d(String tag, String message) {
        if (DEBUG) {
            Log.d(WRAPPER + tag, message);
        }
    }

    public static void v(String tag, String message) {
        if (DEBUG) {
            Log.v(WRAPPER + tag, message);
        }
    }


    public static void e(String tag, String message) {
        if (DEBUG) {
            Log.e(WRAPPER + tag, message);
        }
    }

    public static void e(String tag, String message, Throwable e) {
        if (DEBUG) {
            Log.e(WRAPPER + tag, message, e);
        }
    }

    public static void i(String tag, String message) {
        if (DEBUG) {
            Log.i(WRAPPER + tag, message);
        }
    }

    public static void w(String tag, String message) {
        if (DEBUG) {
            Log.w(WRAPPER + tag, message);
        }
    }

    public static void w(String tag, Throwable e) {
        if (DEBUG) {
            Log.w(WRAPPER + tag, e);
        }
    }
}

/*
 * Wraps android.util.Log so that output appears only while enableLog is true. enableLog starts
 * from DebugConfig.isDebug, but it is public and mutable, so callers can switch logging at
 * runtime. info logs at debug level under the fixed tag.
 */
package com.rich.czlylibary.common;

import android.util.Log;

import com.rich.czlylibary.manager.DebugConfig;

public class Logger2 {
    public static boolean enableLog = DebugConfig.isDebug;
    private static String tag = "DemoHttplog";
    public static void info(String info) {
        debug(tag, info);
    }
    public static void verbose(String tag, String report) {
        if(enableLog) {
            Log.v(tag, report);
        }
    }

    public static void printException(Throwable e) {
        if(enableLog && e != null) {
            e.printStackTrace();
        }
    }

    public static void debug(String tag, String report) {
        if(enableLog) {
            Log.d(tag,report);
        }
    }
}

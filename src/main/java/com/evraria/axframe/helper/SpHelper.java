/*
 * Reads and writes single values in a named SharedPreferences file opened in private mode on every
 * call. Each writer can first wipe the whole file when isClean is true, then stores the value and
 * commits synchronously, so the data is on disk when it returns; the boolean result of commit is
 * ignored. Readers return the default when the key is absent.
 */
package com.evraria.axframe.helper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;

import java.util.Map;

/**
 * description: sp存取帮助类
 */
public class SpHelper {
    private SpHelper() {
    }

    @SuppressLint("ApplySharedPref")
    public static void putData(Context ctx, String spName, String key, String value, boolean isClean) {
        SharedPreferences sp = ctx.getSharedPreferences(spName,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        // The editor applies clear before any put on commit, so the new key survives while every
        // other key in the file is removed.
        if (isClean) {
            edit.clear();
        }
        edit.putString(key, value);
        // commit writes synchronously on the calling thread; the suppressed lint check is the one
        // that flags this.
        edit.commit();
    }

    @SuppressLint("ApplySharedPref")
    public static void putData(Context ctx, String spName, @NonNull Map<String, String> maps, boolean isClean) {
        SharedPreferences sp = ctx.getSharedPreferences(spName,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        if (isClean) {
            edit.clear();
        }
        // Every entry goes into one editor and one commit; a null value removes that key instead
        // of storing it.
        for (String key : maps.keySet()) {
            String value = maps.get(key);
            edit.putString(key, value);
        }
        edit.commit();
    }

    public static String getData(Context ctx, String spName, String key, String defValue) {
        SharedPreferences sp = ctx.getSharedPreferences(spName,
                Context.MODE_PRIVATE);
        // If the key holds a non-String value, getString throws ClassCastException rather than
        // returning the default.
        return sp.getString(key, defValue);
    }

    @SuppressLint("ApplySharedPref")
    public static void putBooleanData(Context ctx, String spName, String key, Boolean value, Boolean isClean) {
        SharedPreferences sp = ctx.getSharedPreferences(spName,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        if (isClean) {
            edit.clear();
        }
        edit.putBoolean(key, value);
        edit.commit();
    }

    public static boolean getBooleanData(Context ctx, String spName, String key, boolean defValue) {
        SharedPreferences sp = ctx.getSharedPreferences(spName,
                Context.MODE_PRIVATE);
        return sp.getBoolean(key, defValue);
    }

    /**
     * isClean is a boxed Boolean here and must not be null.
     */
    @SuppressLint("ApplySharedPref")
    public static void putIntData(Context ctx, String spName, String key, int value, Boolean isClean) {
        SharedPreferences sp = ctx.getSharedPreferences(spName,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        if (isClean) {
            edit.clear();
        }
        edit.putInt(key, value);
        edit.commit();
    }

    /**
     * Like the other getters, a stored value of another type throws ClassCastException.
     */
    public static int getIntData(Context ctx, String spName, String key, int defValue) {
        SharedPreferences sp = ctx.getSharedPreferences(spName,
                Context.MODE_PRIVATE);
        return sp.getInt(key, defValue);
    }

    @SuppressLint("ApplySharedPref")
    public static void putFloatData(Context ctx, String spName, String key, float value, Boolean isClean) {
        SharedPreferences sp = ctx.getSharedPreferences(spName,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        if (isClean) {
            edit.clear();
        }
        edit.putFloat(key, value);
        edit.commit();
    }

    public static float getFloatData(Context ctx, String spName, String key, float defValue) {
        SharedPreferences sp = ctx.getSharedPreferences(spName,
                Context.MODE_PRIVATE);
        return sp.getFloat(key, defValue);
    }

    @SuppressLint("ApplySharedPref")
    public static void putLongData(Context ctx, String spName, String key, long value, Boolean isClean) {
        SharedPreferences sp = ctx.getSharedPreferences(spName,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        if (isClean) {
            edit.clear();
        }
        edit.putLong(key, value);
        edit.commit();
    }

    public static long getLongData(Context ctx, String spName, String key, long defValue) {
        SharedPreferences sp = ctx.getSharedPreferences(spName,
                Context.MODE_PRIVATE);
        return sp.getLong(key, defValue);
    }

    /**
     * Removes every key in the named file in one synchronous commit; the file name stays usable
     * for later writes.
     */
    @SuppressLint("ApplySharedPref")
    public static void clearData(Context ctx, String spName) {
        SharedPreferences sp = ctx.getSharedPreferences(spName,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.clear();
        edit.commit();
    }

}

/*
 * Mutable SDK settings passed to init, filled by chained setters that each return the same
 * instance. Both debug flags start false, and the setters can only turn them on. setProperty
 * merges into the existing map, so repeated calls add up and a later value replaces an earlier one
 * under the same key. Every setter that takes an argument throws NullPointerException on null.
 */
package com.selritec.azero;

import android.support.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public final class Options {

    public String appKey;
    public String userId;

    public boolean debugEnvironment;
    public boolean debugLog;
    public Map<String, String> property;

    public Options() {
        debugEnvironment = false;
        debugLog = false;
        property = new HashMap<>();
    }

    public Options setAppKey(@NonNull String appKey) {
        this.appKey = Objects.requireNonNull(appKey);
        return this;
    }

    public Options setUserId(@NonNull String userId) {
        this.userId = Objects.requireNonNull(userId);
        return this;
    }

    public Options setProperty(@NonNull Map<String, String> property) {
        this.property.putAll(Objects.requireNonNull(property));
        return this;
    }

    public Options setDebugEnvironment() {
        this.debugEnvironment = true;
        return this;
    }

    public Options setDebugLog() {
        this.debugLog = true;
        return this;
    }
}

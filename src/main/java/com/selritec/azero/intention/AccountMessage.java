/*
 * Builds a message addressed to an account, with a Target choosing the app, one device or broader
 * groups, one or more text contents, a priority and an optional property map. The constructor sets
 * the first content. The fluent setters return this, so more contents, a device code, a priority
 * and properties can be chained before the getters are read.
 */
package com.selritec.azero.intention;

import android.support.annotation.NonNull;

import com.selritec.azero.Priority;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class AccountMessage {
    private Target target;
    private String targetAccountId;
    private String deviceCode;
    private List<String> contents = new ArrayList<>();
    /**
     * Stored as the enum constant's name, "NORMAL" by default. setPriority replaces it with the
     * name of the given value.
     */
    private String priority = Priority.NORMAL.name();
    private Map<String, String> property;

    public enum Target {
        APP, APPOINT_DEVICE, ALL_DEVICE, ALL//给APP、给指定设备、给全部设备、给全部
    }

    public AccountMessage(Target target, String targetAccountId, @NonNull String content) {
        this.target = target;
        this.targetAccountId = targetAccountId;
        contents.add(content);
    }

    public AccountMessage setDeviceCode(String deviceCode) {
        this.deviceCode = deviceCode;
        return this;
    }

    public AccountMessage addContent(@NonNull String content) {
        contents.add(content);
        return this;
    }

    public AccountMessage setPriority(Priority priority) {
        this.priority = priority.name();
        return this;
    }

    public AccountMessage putProperty(@NonNull Map<String, String> property) {
        this.property = property;
        return this;
    }

    public Target getTarget() {
        return target;
    }

    public String getTargetAccountId() {
        return targetAccountId;
    }

    public String getDeviceCode() {
        return deviceCode;
    }

    public String getPriority() {
        return priority;
    }

    public List<String> getContents() {
        return contents;
    }

    public Map<String, String> getProperty() {
        return property;
    }
}

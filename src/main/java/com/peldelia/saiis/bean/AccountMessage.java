/*
 * Builds a message for one account, aimed at the app, one device, all devices or all of these, and
 * exposes its parts to the Letter interface through getters. The constructor takes the first
 * content string, and every setter returns this same instance, so calls can be chained. Priority
 * is kept as the enum constant's name and starts as NORMAL.
 */
package com.peldelia.saiis.bean;

import android.support.annotation.NonNull;

import com.selritec.azero.Priority;
import com.selritec.azero.feedback.Letter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class AccountMessage implements Letter {

    public enum Target {
        APP, APPOINT_DEVICE, ALL_DEVICE, ALL
    }

    /**
     * The constructor adds one entry, so a built message holds at least one string; addContent
     * appends more in call order.
     */
    private List<String> contents = new ArrayList<>();
    private Target target;
    private String targetAccountId;
    private String deviceCode;
    private String priority = Priority.NORMAL.name();
    private Map<String, String> property;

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
        // Stores priority.name(), so a null argument throws NullPointerException here and not
        // later.
        this.priority = priority.name();
        return this;
    }

    public AccountMessage putProperty(@NonNull Map<String, String> property) {
        // Replaces any map set earlier and keeps the caller's reference, so later changes to that
        // map show through getProperty.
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
        // Returns the live list, so a caller that changes it changes this message's contents.
        return contents;
    }

    public Map<String, String> getProperty() {
        return property;
    }
}

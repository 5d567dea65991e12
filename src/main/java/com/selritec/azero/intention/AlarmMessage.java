/*
 * Builds an alarm message for one device, keyed by a device code, with a list of text contents, a
 * priority kept as an enum name and an optional property map. The constructor sets the device and
 * the first content. addContent, setPriority and putProperty chain by returning this.
 */
package com.selritec.azero.intention;

import android.support.annotation.NonNull;

import com.selritec.azero.Priority;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AlarmMessage {

    private String deviceCode;
    private List<String> contents = new ArrayList<>();
    private String priority = Priority.NORMAL.name();
    private Map<String, String> property;

    public AlarmMessage(@NonNull String deviceCode, @NonNull String content) {
        this.deviceCode = deviceCode;
        contents.add(content);
    }

    public AlarmMessage addContent(@NonNull String content) {
        contents.add(content);
        return this;
    }

    public AlarmMessage setPriority(Priority priority) {
        this.priority = priority.name();
        return this;
    }

    /**
     * Keeps the caller's map itself, so later changes to that map show through getProperty. A
     * second call replaces the map rather than merging into it.
     */
    public AlarmMessage putProperty(@NonNull Map<String, String> property) {
        this.property = property;
        return this;
    }

    public String getDeviceCode() {
        return deviceCode;
    }

    public List<String> getContents() {
        return contents;
    }

    public String getPriority() {
        return priority;
    }

    public Map<String, String> getProperty() {
        return property;
    }
}

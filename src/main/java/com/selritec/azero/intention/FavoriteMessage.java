/*
 * Builds a favorite message for one device code, carrying a list of text contents, a priority
 * stored as an enum name and an optional property map. The constructor sets the device and the
 * first content. The chained setters return this, so more contents and settings can follow.
 */
package com.selritec.azero.intention;

import android.support.annotation.NonNull;

import com.selritec.azero.Priority;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FavoriteMessage {

    private String deviceCode;
    private List<String> contents = new ArrayList<>();
    private String priority = Priority.NORMAL.name();
    private Map<String, String> property;

    public FavoriteMessage(@NonNull String deviceCode, @NonNull String content) {
        this.deviceCode = deviceCode;
        contents.add(content);
    }

    public FavoriteMessage addContent(@NonNull String content) {
        contents.add(content);
        return this;
    }

    public FavoriteMessage setPriority(Priority priority) {
        this.priority = priority.name();
        return this;
    }

    public FavoriteMessage putProperty(@NonNull Map<String, String> property) {
        this.property = property;
        return this;
    }

    public String getDeviceCode() {
        return deviceCode;
    }

    /**
     * Returns the live list, so items a caller adds here become part of the message just as with
     * addContent.
     */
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

/*
 * Builds a general message aimed at one device or at all devices, with text contents, a flag for
 * saving a record, a priority kept as an enum name and an optional property map. The constructor
 * takes the target and an optional first content. setDeviceCode, addContent, saveRecord,
 * setPriority and putProperty each return this, so they chain.
 */
package com.selritec.azero.intention;

import android.support.annotation.NonNull;

import com.selritec.azero.Priority;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class OrdinaryMessage {
    private Target target;
    private String deviceCode;
    private List<String> contents = new ArrayList<>();
    /**
     * Defaults to true, so a record is kept unless saveRecord(false) is called.
     */
    private boolean saveRecord = true;
    private String priority = Priority.NORMAL.name();
    private Map<String, String> property;


    public enum Target {
        APPOINT_DEVICE, ALL_DEVICE
    }

    public OrdinaryMessage(Target target, String content) {
        this.target = target;
        // A null content is skipped, so a message built with null starts with an empty list and
        // needs addContent to carry any text.
        if (content != null) contents.add(content);
    }

    public OrdinaryMessage setDeviceCode(String deviceCode) {
        this.deviceCode = deviceCode;
        return this;
    }

    public OrdinaryMessage addContent(@NonNull String content) {
        contents.add(content);
        return this;
    }

    public OrdinaryMessage saveRecord(boolean saveRecord) {
        this.saveRecord = saveRecord;
        return this;
    }

    public OrdinaryMessage setPriority(Priority priority) {
        this.priority = priority.name();
        return this;
    }

    public OrdinaryMessage putProperty(@NonNull Map<String, String> property) {
        this.property = property;
        return this;
    }

    public Target getTarget() {
        return target;
    }

    public String getDeviceCode() {
        return deviceCode;
    }

    public List<String> getContents() {
        return contents;
    }

    public boolean isSaveRecord() {
        return saveRecord;
    }

    public String getPriority() {
        return priority;
    }

    public Map<String, String> getProperty() {
        return property;
    }
}

/*
 * Describes a control command for an endpoint and a skill, with a string property map that Gson
 * writes under the property key. Each instance gets a random UUID as dialogId when it is created,
 * readable through getDialogId. The operation and any extra parameters share the one property map.
 */
package com.selritec.azero.intention;

import android.support.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.UUID;

public class ControlCommand {
    @SerializedName("property")
    private HashMap<String, String> property = new HashMap<>();
    @SerializedName("endpointId")
    private String endpointId;
    @SerializedName("skillId")
    private String skillId;
    @SerializedName("dialogId")
    private String dialogId = UUID.randomUUID().toString();

    public ControlCommand putOperation(@NonNull String operation) {
        this.property.put("operation", operation);
        return this;
    }

    /**
     * putAll overwrites keys already present. If additionalParam holds "operation" and is added
     * after putOperation, it replaces that value; calling putOperation afterwards sets it again.
     */
    public ControlCommand addAdditionalParam(@NonNull HashMap<String, String> additionalParam) {
        this.property.putAll(additionalParam);
        return this;
    }

    public ControlCommand setEndpointId(@NonNull String endpointId) {
        this.endpointId = endpointId;
        return this;
    }

    public ControlCommand setSkillId(@NonNull String skillId) {
        this.skillId = skillId;
        return this;
    }

    public String getDialogId() {
        return dialogId;
    }

    @Override
    public String toString() {
        return "ControlCommand{" +
                "property=" + property +
                ", endpointId='" + endpointId + '\'' +
                ", skillId='" + skillId + '\'' +
                ", dialogId='" + dialogId + '\'' +
                '}';
    }
}

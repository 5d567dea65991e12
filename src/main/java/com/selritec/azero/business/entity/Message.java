/*
 * Describes one message with Gson wire names, built by chaining setters that each return this. The
 * constructor assigns a random UUID dialog id and turns notify on. Type and target type are stored
 * as the names of the MessageType and TargetType constants, so TargetType.MY_APP is sent as
 * "MY_APP". MessageType.convert is also what LetterDispatcher uses to classify incoming
 * notifications.
 */
package com.selritec.azero.business.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class Message {

    @SerializedName("dialog_id")
    private String dialogId;

    /**
     * The target type is sent under the key inform_type, not target_type.
     */
    @SerializedName("inform_type")
    private String targetType;

    @SerializedName("account_id")
    private String accountId;

    @SerializedName("device_code")
    private String deviceCode;

    @SerializedName("type")
    private String type;

    @SerializedName("contents")
    private List<String> contents;

    @SerializedName("property")
    private Map<String, String> property;

    /**
     * Defaults to true, and only notify(false) turns it off; as a primitive it is always
     * serialised.
     */
    @SerializedName("notify")
    private boolean notify;

    @SerializedName("priority")
    private String priority;

    public Message() {
        dialogId = UUID.randomUUID().toString();
        notify = true;
    }

    public Message setAccountId(String accountId) {
        this.accountId = accountId;
        return this;
    }

    public Message setDeviceCode(String deviceCode) {
        this.deviceCode = deviceCode;
        return this;
    }

    public Message setType(MessageType messageType) {
        this.type = messageType.name();
        return this;
    }

    public Message setTargetType(TargetType targetType) {
        this.targetType = targetType.name();
        return this;
    }

    public Message setContents(List<String> contents) {
        this.contents = contents;
        return this;
    }

    public Message setProperty(Map<String, String> property) {
        this.property = property;
        return this;
    }

    public Message notify(boolean notify) {
        this.notify = notify;
        return this;
    }

    /**
     * The priority is free text and is stored without any check.
     */
    public Message setPriority(String priority) {
        this.priority = priority;
        return this;
    }

    public String getDialogId() {
        return dialogId;
    }

    public enum MessageType {

        MESSAGE("MESSAGE"),

        ALARM("ALARM"),

        FAVORITE("FAVORITE"),

        PING("PING"),

        PONG("PONG"),

        STATUS("STATUS"),

        CALLLOG("CALLLOG"),

        INFORM("INFORM");

        MessageType(String line) {
        }

        /**
         * Unknown names fall back to MESSAGE, so "HELLO" gives MESSAGE and an unknown type cannot
         * be told apart from a real message. A null name throws NullPointerException.
         */
        public static MessageType convert(String name) {
            switch (name) {
                case "MESSAGE":
                    return MESSAGE;
                case "ALARM":
                    return ALARM;
                case "FAVORITE":
                    return FAVORITE;
                case "CALLLOG":
                    return CALLLOG;
                case "INFORM":
                    return INFORM;
                case "STATUS":
                    return STATUS;
                case "PING":
                    return PING;
                case "PONG":
                    return PONG;
                default:
                    return MESSAGE;
            }
        }

    }

    /**
     * Only the name of the chosen constant is used, through setTargetType.
     */
    public enum TargetType {

        MY_SPEAKER("MY_SPEAKER"),

        MY_APP("MY_APP"),

        MY_ALL("MY_ALL"),

        ACCOUNT_SPEAKER("ACCOUNT_SPEAKER"),

        ACCOUNT_APP("ACCOUNT_APP"),

        ACCOUNT_ALL("ACCOUNT_ALL");

        TargetType(String line) {
        }
    }

}

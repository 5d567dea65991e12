/*
 * Builds a paged record query under a random UUID dialog id, serialised by Gson as dialog_id,
 * type, offset, size and property. The property map starts empty, so putProperty and
 * putAllProperty can be called at once, and every setter returns this for chaining. Page number
 * and page size are 0 until set.
 */
package com.selritec.azero.business.entity;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public final class RecordQuery {

    @SerializedName("dialog_id")
    private String dialogId;

    @SerializedName("type")
    private String type;

    /**
     * Sent as offset even though the setter calls it a page number; the value is passed through
     * unchanged, with no range check.
     */
    @SerializedName("offset")
    protected int pageNum;

    @SerializedName("size")
    protected int pageSize;

    @SerializedName("property")
    private Map<String, String> property;

    public RecordQuery() {
        dialogId = UUID.randomUUID().toString();
        property = new HashMap<>();
    }

    public RecordQuery setType(RecordType messageType) {
        this.type = messageType.name();
        return this;
    }

    public RecordQuery setPageNum(int pageNum) {
        this.pageNum = pageNum;
        return this;
    }

    public RecordQuery setPageSize(int pageSize) {
        this.pageSize = pageSize;
        return this;
    }

    public RecordQuery putProperty(String key, String value) {
        this.property.put(key, value);
        return this;
    }

    /**
     * Merges into the existing map, so an entry with the same key is overwritten; a null map
     * throws NullPointerException from HashMap.putAll.
     */
    public RecordQuery putAllProperty(Map<String, String> property) {
        this.property.putAll(property);
        return this;
    }

    public String getDialogId() {
        return dialogId;
    }

    public enum RecordType {

        MESSAGE("MESSAGE"),

        ALARM("ALARM"),

        FAVORITE("FAVORITE"),

        STATUS("STATUS"),

        CALLLOG("CALLLOG");

        RecordType(String line) {
        }

        /**
         * Works like LetterQuery's convert but also accepts "STATUS", which maps to 3 and then
         * STATUS. Unknown names such as "PING" give -1 and fall back to MESSAGE.
         */
        public static RecordType convert(String type) {
            int messageType;
            switch (type) {
                case "MESSAGE":
                    messageType = 0;
                    break;
                case "ALARM":
                    messageType = 1;
                    break;
                case "FAVORITE":
                    messageType = 2;
                    break;
                case "STATUS":
                    messageType = 3;
                    break;
                case "CALLLOG":
                    messageType = 4;
                    break;
                default:
                    messageType = -1;
                    break;
            }

            switch (messageType) {
                case 0:
                    return MESSAGE;
                case 1:
                    return ALARM;
                case 2:
                    return FAVORITE;
                case 3:
                    return STATUS;
                case 4:
                    return CALLLOG;
                default:
                    return MESSAGE;
            }
        }

    }

}

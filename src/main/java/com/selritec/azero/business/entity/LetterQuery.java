/*
 * Builds the id query that LetterDispatcher sends to fetch notified messages, serialised by Gson
 * as dialog_id, type and ids. Each instance gets a fresh random UUID as its dialog id and an empty
 * id list, and the setters return this so calls chain.
 */
package com.selritec.azero.business.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public final class LetterQuery {

    @SerializedName("dialog_id")
    private String dialogId;

    @SerializedName("type")
    private String type;

    @SerializedName("ids")
    private List<Long> ids;

    public LetterQuery() {
        dialogId = UUID.randomUUID().toString();
        ids = new ArrayList<>();
    }

    public LetterQuery setType(LetterType messageType) {
        this.type = messageType.name();
        return this;
    }

    public LetterQuery addId(long id) {
        ids.add(id);
        return this;
    }

    /**
     * An empty list adds nothing; a null list throws NullPointerException because its size is
     * read.
     */
    public LetterQuery addAllIds(List<Long> messageIds) {
        if (messageIds.size() > 0) {
            this.ids.addAll(messageIds);
        }
        return this;
    }

    public String getDialogId() {
        return dialogId;
    }

    public enum LetterType {

        MESSAGE("MESSAGE"),

        ALARM("ALARM"),

        FAVORITE("FAVORITE"),

        CALLLOG("CALLLOG");

        LetterType(String line) {
        }

        /**
         * Maps a name to an index and then the index to a constant, so any unknown name ends at
         * MESSAGE. For example, "ALARM" gives 1 and then ALARM, while "STATUS" gives -1 and then
         * MESSAGE. A null name throws NullPointerException in the string switch.
         */
        public static LetterType convert(String type) {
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
                case "CALLLOG":
                    messageType = 3;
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
                    return CALLLOG;
                default:
                    return MESSAGE;
            }
        }
    }

}

/*
 * Holds a letter as a list of content entries from the "contents" key, each with an id, text and
 * timestamp. It also holds a dialog id, which has no annotation: Gson maps it only from a key
 * named dialogId, and callers can set it with setDialogId. Only the contents list goes through
 * writeToParcel, using the untyped writeList/readList pair with Content's class loader.
 */
package com.selritec.azero.feedback;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class OrdinaryLetter implements Letter, Parcelable {

    @SerializedName("contents")
    private List<Content> contents;

    private String dialogId;

    public void setDialogId(String dialogId) {
        this.dialogId = dialogId;
    }

    public String getDialogId() {
        return dialogId;
    }

    public List<Content> getContents() {
        return contents;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeList records each Content's class name so that readList can recreate it. A null
        // list is written as a count that readList skips, so it comes back as an empty list, not
        // null.
        dest.writeList(this.contents);
    }

    public OrdinaryLetter() {
    }

    protected OrdinaryLetter(Parcel in) {
        // The list must exist before readList, which appends into the given list instead of
        // returning a new one.
        this.contents = new ArrayList<Content>();
        in.readList(this.contents, Content.class.getClassLoader());
    }

    public static final Parcelable.Creator<OrdinaryLetter> CREATOR = new Parcelable.Creator<OrdinaryLetter>() {
        @Override
        public OrdinaryLetter createFromParcel(Parcel source) {
            return new OrdinaryLetter(source);
        }

        @Override
        public OrdinaryLetter[] newArray(int size) {
            return new OrdinaryLetter[size];
        }
    };

    /**
     * One letter entry: a numeric id from "id", the text from "content" and a long timestamp.
     */
    public static class Content implements Parcelable {
        @SerializedName("id")
        private long letterId;
        @SerializedName("content")
        private String content;
        @SerializedName("timestamp")
        private long timestamp;

        public long getLetterId() {
            return letterId;
        }

        public String getContent() {
            return content;
        }

        public long getTimestamp() {
            return timestamp;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The string sits between two longs, so changing the read order in the Parcel constructor
         * would shift all three values.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(this.letterId);
            dest.writeString(this.content);
            dest.writeLong(this.timestamp);
        }

        public Content() {
        }

        protected Content(Parcel in) {
            this.letterId = in.readLong();
            this.content = in.readString();
            this.timestamp = in.readLong();
        }

        public static final Parcelable.Creator<Content> CREATOR = new Parcelable.Creator<Content>() {
            @Override
            public Content createFromParcel(Parcel source) {
                return new Content(source);
            }

            @Override
            public Content[] newArray(int size) {
                return new Content[size];
            }
        };
    }
}

/*
 * Audiobook item passed between components as a Parcel. writeToParcel writes the twelve fields in
 * a fixed order, and the protected Parcel constructor, reached through CREATOR, reads them back in
 * that same order. checked is the only field with a setter; all the others are filled only from a
 * parcel.
 */
package com.peldelia.saiis.bean.autobook;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One audiobook item (/search type audiobook, /users/queryFavorited type audiobook). Parcelable
 * only: intent.putExtra(key, bean) would be ambiguous if it were also Serializable.
 */
public class AutoBookBean implements Parcelable {
    private String audioId;
    private String title;
    private String artist;
    private String type;
    private String url;
    private String pictureUrl;
    private String album;
    private String format;
    private String duration;
    /**
     * The only numeric field; it travels as a full 64-bit long.
     */
    private long createdTime;
    private boolean favorite;
    /**
     * Parcelled along with the data fields, so a selection mark survives when the item is passed
     * to another component.
     */
    private boolean checked;

    /**
     * Reads must match writeToParcel's order exactly; a field added on one side but not at the
     * same place on the other would shift every later read into the wrong slot.
     */
    protected AutoBookBean(Parcel in) {
        audioId = in.readString();
        title = in.readString();
        artist = in.readString();
        type = in.readString();
        url = in.readString();
        pictureUrl = in.readString();
        album = in.readString();
        format = in.readString();
        duration = in.readString();
        createdTime = in.readLong();
        // Each boolean travels as one byte, 1 for true and 0 for false; any non-zero byte reads
        // back as true.
        favorite = in.readByte() != 0;
        checked = in.readByte() != 0;
    }

    public String getAudioId() { return audioId; }
    public String getTitle() { return title; }
    public String getArtist() { return artist; }
    public String getType() { return type; }
    public String getUrl() { return url; }
    public String getPictureUrl() { return pictureUrl; }
    public String getAlbum() { return album; }
    public String getFormat() { return format; }
    public String getDuration() { return duration; }
    public long getCreatedTime() { return createdTime; }
    public boolean isFavorite() { return favorite; }
    public boolean isChecked() { return checked; }
    public void setChecked(boolean checked) { this.checked = checked; }

    @Override
    public int describeContents() {
        // Nothing special such as a file descriptor is written, so the content flags are 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(audioId);
        dest.writeString(title);
        dest.writeString(artist);
        dest.writeString(type);
        dest.writeString(url);
        dest.writeString(pictureUrl);
        dest.writeString(album);
        dest.writeString(format);
        dest.writeString(duration);
        dest.writeLong(createdTime);
        dest.writeByte((byte) (favorite ? 1 : 0));
        dest.writeByte((byte) (checked ? 1 : 0));
    }

    /**
     * Parcel readers look up this static field to rebuild instances; newArray lets typed arrays of
     * the bean be unparcelled.
     */
    public static final Creator<AutoBookBean> CREATOR = new Creator<AutoBookBean>() {
        @Override
        public AutoBookBean createFromParcel(Parcel in) {
            return new AutoBookBean(in);
        }

        @Override
        public AutoBookBean[] newArray(int size) {
            return new AutoBookBean[size];
        }
    };
}

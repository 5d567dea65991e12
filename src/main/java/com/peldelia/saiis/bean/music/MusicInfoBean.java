/*
 * Parcelable song built on the fields of MusicBean.DataBean, plus a checked flag. The public
 * constructors pass all eleven song fields to the parent. writeToParcel writes those fields and
 * then checked, and the Parcel constructor, reached through CREATOR, reads them back in that same
 * order. The getters and setters reach the inherited fields directly.
 */
package com.peldelia.saiis.bean.music;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One song as the backend sends it (/music/recommend, /search type music, /users/queryFavorited).
 * The fields are those of MusicBean.DataBean; checked marks the row in the edit lists.
 */
public class MusicInfoBean extends MusicBean.DataBean implements Parcelable {
    /**
     * Kept only here, not in the parent, and written to the parcel after favorite, so the row mark
     * survives when the song is passed between screens.
     */
    private boolean checked;

    public MusicInfoBean() {
        // Delegates with every string null, createdTime 0 and favorite false; checked keeps its
        // default of false.
        this(null, null, null, null, null, null, null, null, null, 0, false);
    }

    public MusicInfoBean(String musicId, String title, String artist, String type, String url, String pictureUrl, String album, String format, String duration, long createdTime, boolean favorite) {
        super(musicId, title, artist, type, url, pictureUrl, album, format, duration, createdTime, favorite);
    }

    /**
     * The reads sit inside the this(...) arguments, which Java evaluates left to right, so the
     * nine strings, the long and the favorite byte match the write order of writeToParcel. checked
     * must be read last because it was written last.
     */
    protected MusicInfoBean(Parcel in) {
        this(in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString(),
                in.readString(), in.readString(), in.readString(), in.readLong(), in.readByte() != 0);
        checked = in.readByte() != 0;
    }

    public String getMusicId() { return musicId; }
    public void setMusicId(String musicId) { this.musicId = musicId; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getArtist() { return artist; }
    public void setArtist(String artist) { this.artist = artist; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
    public String getPictureUrl() { return pictureUrl; }
    public void setPictureUrl(String pictureUrl) { this.pictureUrl = pictureUrl; }
    public String getAlbum() { return album; }
    public void setAlbum(String album) { this.album = album; }
    public String getFormat() { return format; }
    public void setFormat(String format) { this.format = format; }
    public String getDuration() { return duration; }
    public void setDuration(String duration) { this.duration = duration; }
    public long getCreatedTime() { return createdTime; }
    public void setCreatedTime(long createdTime) { this.createdTime = createdTime; }
    public boolean isFavorite() { return favorite; }
    public void setFavorite(boolean favorite) { this.favorite = favorite; }
    public boolean isChecked() { return checked; }
    public void setChecked(boolean checked) { this.checked = checked; }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * A field added here must be read at the same position in the Parcel constructor, or every
     * later value is read from the wrong offset. Each boolean goes out as one byte, 1 or 0.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(musicId);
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

    public static final Creator<MusicInfoBean> CREATOR = new Creator<MusicInfoBean>() {
        @Override
        public MusicInfoBean createFromParcel(Parcel in) {
            return new MusicInfoBean(in);
        }

        @Override
        public MusicInfoBean[] newArray(int size) {
            return new MusicInfoBean[size];
        }
    };

    @Override
    public String toString() {
        // Shows only the id, title and artist, so two songs that share these three but differ
        // elsewhere print alike.
        return "MusicInfoBean{musicId='" + musicId + "', title='" + title + "', artist='" + artist + "'}";
    }
}

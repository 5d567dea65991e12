/*
 * Holds one parsed audiobook list reply. The outer object only exposes audioInfos, and each
 * AudioInfosBean carries one audio item: its id, display text, media and picture URLs, format,
 * duration, creation time and favourite flag. The outer class has no setter, so its list is filled
 * only by whatever builds it from the reply.
 */
package com.peldelia.saiis.bean.autobook;

import java.io.Serializable;
import java.util.List;

/**
 * The audiobook ranking (/audiobook/ranklist) with its items; the items are also the data of
 * /audiobook/recommend and /audiobook/audio/resources.
 */
public class AutoBookRatingBean {
    /**
     * Stays null when the reply has no audioInfos; the ranking request in AudioBookModel swaps a
     * null for an empty list before using it.
     */
    private List<AudioInfosBean> audioInfos;

    public List<AudioInfosBean> getAudioInfos() {
        return audioInfos;
    }

    /**
     * Serializable works here because every field is a String, a long or a boolean. The setters
     * let a screen change an item, for example its favourite flag, after parsing.
     */
    public static class AudioInfosBean implements Serializable {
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
         * A raw number, unlike duration, which arrives as text.
         */
        private long createdTime;
        private boolean favorite;

        public String getAudioId() { return audioId; }
        public void setAudioId(String audioId) { this.audioId = audioId; }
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
    }
}

/*
 * Wraps a list of music track records under the field data. Each DataBean holds one track's
 * metadata in public fields, filled in one call by its eleven-argument constructor.
 */
package com.peldelia.saiis.bean.music;

import java.io.Serializable;
import java.util.List;

public class MusicBean {
    /**
     * Stays null until something assigns it, so readers must handle a missing list as well as an
     * empty one.
     */
    public List<DataBean> data;

    /**
     * Marked Serializable so a single track can travel through Java serialization, whereas the
     * enclosing MusicBean is not Serializable.
     */
    public static class DataBean implements Serializable {
        public String album;
        public String artist;
        public long createdTime;
        public String duration;
        public boolean favorite;
        public String format;
        public String musicId;
        public String pictureUrl;
        public String title;
        public String type;
        public String url;

        /**
         * The arguments run from musicId through favorite in the order of this signature, not
         * alphabetically as the fields are declared; nine of them are Strings, so a misordered
         * call still compiles.
         */
        public DataBean(String musicId, String title, String artist, String type, String url, String pictureUrl, String album, String format, String duration, long createdTime, boolean favorite) {
            this.musicId = musicId;
            this.title = title;
            this.artist = artist;
            this.type = type;
            this.url = url;
            this.pictureUrl = pictureUrl;
            this.album = album;
            this.format = format;
            this.duration = duration;
            this.createdTime = createdTime;
            this.favorite = favorite;
        }
    }
}

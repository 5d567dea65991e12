/*
 * Read-only song list reply: title, cover picture, favourite flag and the songs as MusicInfosBean
 * items.
 */
package com.peldelia.saiis.bean.music;

import android.os.Parcel;

import java.util.List;

/**
 * A song list with its songs (/music/musiclist/detail, /audiobook/detail).
 */
public class MusicDetailBean {
    private String title;
    private String pictureUrl;
    private boolean favorite;
    /**
     * Null when the reply has no musicInfos; toString then prints null for it.
     */
    private List<MusicInfosBean> musicInfos;

    public String getTitle() {
        return title;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public List<MusicInfosBean> getMusicInfos() {
        return musicInfos;
    }

    @Override
    public String toString() {
        return "MusicDetailBean{title='" + title + "', pictureUrl='" + pictureUrl + "', favorite=" + favorite + ", musicInfos=" + musicInfos + '}';
    }

    /**
     * A song of the list; Parcelable (RANKING_AND_RADIO) and Serializable alike.
     */
    public static class MusicInfosBean extends MusicInfoBean {
        /**
         * Through the parent's empty constructor, every inherited field stays null, zero or false
         * until parsing fills it.
         */
        public MusicInfosBean() {
        }

        protected MusicInfosBean(Parcel in) {
            super(in);
        }

        /**
         * This CREATOR makes an unparcelled item come back as MusicInfosBean rather than
         * MusicInfoBean. The byte layout is the one the inherited writeToParcel writes.
         */
        public static final Creator<MusicInfosBean> CREATOR = new Creator<MusicInfosBean>() {
            @Override
            public MusicInfosBean createFromParcel(Parcel in) {
                return new MusicInfosBean(in);
            }

            @Override
            public MusicInfosBean[] newArray(int size) {
                return new MusicInfosBean[size];
            }
        };
    }
}

/*
 * Parcelable song list with an id, title, cover, songs and a checked mark. writeToParcel and the
 * Parcel constructor use the same order: three strings, the typed song list, then the checked
 * byte. The only constructor shown takes a Parcel. Its songs use the nested MusicInfosBean, whose
 * CREATOR rebuilds them as that type.
 */
package com.peldelia.saiis.bean.music;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * A song list (ranking or scene list) with its songs (/music/musiclist/resources, /search type
 * musiclist, /users/queryFavorited type musiclist).
 */
public class RankingBeans implements Parcelable {
    private String musicListId;
    private String title;
    private String pictureUrl;
    private List<MusicInfosBean> musicInfos;
    /**
     * Parcelled along with the rest, but changed only through setChecked.
     */
    private boolean checked;

    protected RankingBeans(Parcel in) {
        musicListId = in.readString();
        title = in.readString();
        pictureUrl = in.readString();
        // Pairs with writeTypedList below. With Android's Parcel, a null list written there comes
        // back as null here, and an empty one comes back as an empty ArrayList.
        musicInfos = in.createTypedArrayList(MusicInfosBean.CREATOR);
        checked = in.readByte() != 0;
    }

    public String getMusicListId() {
        return musicListId;
    }

    public String getTitle() {
        return title;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public List<MusicInfosBean> getMusicInfos() {
        return musicInfos;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(musicListId);
        dest.writeString(title);
        dest.writeString(pictureUrl);
        dest.writeTypedList(musicInfos);
        dest.writeByte((byte) (checked ? 1 : 0));
    }

    public static final Creator<RankingBeans> CREATOR = new Creator<RankingBeans>() {
        @Override
        public RankingBeans createFromParcel(Parcel in) {
            return new RankingBeans(in);
        }

        @Override
        public RankingBeans[] newArray(int size) {
            return new RankingBeans[size];
        }
    };

    @Override
    public String toString() {
        return "RankingBeans{musicListId='" + musicListId + "', title='" + title + "', musicInfos=" + musicInfos + '}';
    }

    /**
     * Has the same layout as MusicInfoBean, whose writeToParcel it inherits; its own CREATOR lets
     * the typed list above rebuild items of this exact type.
     */
    public static class MusicInfosBean extends MusicInfoBean {
        public MusicInfosBean() {
        }

        protected MusicInfosBean(Parcel in) {
            super(in);
        }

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

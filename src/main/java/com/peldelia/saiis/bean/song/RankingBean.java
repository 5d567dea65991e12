/*
 * Describes one music ranking entry: a column id and name plus three views of its songs, a fixed
 * array of MusicInfo, a growable list of MusicInfo and a list of song id strings. Each constructor
 * fills only the fields it takes and leaves the rest at their initial values.
 */
package com.peldelia.saiis.bean.song;

import com.rich.czlylibary.bean.MusicInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 音乐排行榜item
 */
public class RankingBean implements Serializable {
    private String coverPic ;//封面图
    /**
     * Starts as three null slots; the array constructor and the setter replace it with whatever
     * array is passed, of any length.
     */
    private MusicInfo[] songList = new MusicInfo[3];//歌曲列表
    private List<MusicInfo> allBelongMusic = new ArrayList<>();
    private String columnId ;//音乐排行榜id
    private String columnName;//音乐排行榜name
    private List <String>songIds;//歌曲id

    public RankingBean() {
    }

    @Override
    public String toString() {
        return "RankingBean{" +
                "columnId='" + columnId + '\'' +
                ", columnName='" + columnName + '\'' +
                ", songIds=" + songIds +
                '}';
    }

    public RankingBean(String columnId, String columnName, List<String> songIds) {
        this.columnId = columnId;
        this.columnName = columnName;
        this.songIds = songIds;
    }

    public RankingBean(String columnId, String columnName,  MusicInfo[] songList) {
        this.columnId = columnId;
        this.columnName = columnName;
        this.songList = songList;
    }

    /**
     * The cover is read from the first song rather than stored: a filled slot 0 gives that song's
     * picture URL, while a null slot 0, as after the no-arg constructor, gives an empty string.
     */
    public String getCoverPic() {
        if (songList[0]!=null){
            return songList[0].getPicUrl();
        }
        return "";
    }

    public void setCoverPic(String coverPic) {
        this.coverPic = coverPic;
    }

    public MusicInfo[] getSongList() {
        return songList;
    }

    public void setSongList(MusicInfo[] songList) {
        this.songList = songList;
    }

    public String getColumnId() {
        return columnId;
    }

    public void setColumnId(String columnId) {
        this.columnId = columnId;
    }

    public String getColumnName() {
        return columnName;
    }

    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }

    public List<String> getSongIds() {
        return songIds;
    }

    public void setSongIds(List<String> songIds) {
        this.songIds = songIds;
    }

    public List<MusicInfo> getAllBelongMusic() {
        return allBelongMusic;
    }

    public void setAllBelongMusic(List<MusicInfo> allBelongMusic) {
        this.allBelongMusic = allBelongMusic;
    }
}

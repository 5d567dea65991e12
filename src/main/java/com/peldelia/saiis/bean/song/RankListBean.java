/*
 * Pairs a ranking name with its list of MusicinfoResult songs; the constructor and setters store
 * the given list reference without copying, so the caller and this bean share one list.
 */
package com.peldelia.saiis.bean.song;

import com.rich.czlylibary.bean.MusicinfoResult;

import java.util.List;

public class RankListBean {
    String rankName;
    List<MusicinfoResult> songList;

    public RankListBean(String rankName, List<MusicinfoResult> songList) {
        this.rankName = rankName;
        this.songList = songList;

    }

    public String getRankName() {
        return rankName;
    }

    public void setRankName(String rankName) {
        this.rankName = rankName;
    }

    public List<MusicinfoResult> getSongList() {
        return songList;
    }

    public void setSongList(List<MusicinfoResult> songList) {
        this.songList = songList;
    }
}

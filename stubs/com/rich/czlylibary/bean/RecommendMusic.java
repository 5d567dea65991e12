// Stand-in for the Migu music SDK (com.rich.czlylibary), which no registry serves.
package com.rich.czlylibary.bean;

import java.util.List;

/** A page of recommended songs. */
public class RecommendMusic extends Result {
    private List<MusicInfo> musicInfos;

    public List<MusicInfo> getMusicInfos() {
        return musicInfos;
    }

    @Override
    public String toString() {
        return "RecommendMusic{musicInfos=" + musicInfos + '}';
    }
}

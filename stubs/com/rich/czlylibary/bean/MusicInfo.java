// Stand-in for the Migu music SDK (com.rich.czlylibary), which no registry serves.
package com.rich.czlylibary.bean;

import java.io.Serializable;

/** One song; a song with a local path plays from that file, otherwise from its listen URL. Songs are equal by id. */
public class MusicInfo implements Serializable {
    private String musicId;
    private String musicName;
    private String singerName;
    private String picUrl;
    private String listenUrl;
    private String localPath;
    private String size;

    public String getMusicId() {
        return musicId;
    }

    public String getMusicName() {
        return musicName;
    }

    public void setMusicName(String musicName) {
        this.musicName = musicName;
    }

    public String getSingerName() {
        return singerName;
    }

    public void setSingerName(String singerName) {
        this.singerName = singerName;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getListenUrl() {
        return listenUrl;
    }

    public void setListenUrl(String listenUrl) {
        this.listenUrl = listenUrl;
    }

    public String getLocalPath() {
        return localPath;
    }

    /** File size in bytes, as the service gives it. */
    public String getSize() {
        return size;
    }

    public boolean isLocal() {
        return localPath != null && localPath.length() > 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        return o instanceof MusicInfo && musicId != null && musicId.equals(((MusicInfo) o).musicId);
    }

    @Override
    public int hashCode() {
        return musicId != null ? musicId.hashCode() : System.identityHashCode(this);
    }

    @Override
    public String toString() {
        return "MusicInfo{musicId='" + musicId + "', musicName='" + musicName + "', singerName='" + singerName + "'}";
    }
}

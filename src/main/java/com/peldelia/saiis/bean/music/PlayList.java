/*
 * Outgoing play entry: the caller sets the id, type, title, artist and audio_url one by one, and
 * only the title can be read back from the object.
 */
package com.peldelia.saiis.bean.music;

/**
 * One entry of the urlList sent to /audioplayer/play.
 */
public class PlayList {
    private String id;
    private String type;
    private String title;
    private String artist;
    private String audio_url;

    public void setId(String id) {
        this.id = id;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public void setAudio_url(String audio_url) {
        this.audio_url = audio_url;
    }
}

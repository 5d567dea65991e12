/*
 * Recent-play row: the id, song name and singer are fixed at construction, and checked, the
 * favourite mark, is the only field a setter can change.
 */
package com.peldelia.saiis.bean.song;

/**
 * A song row of the recent-play list, with whether it is marked as favourite.
 */
public class SavedSongBean {
    private int id;
    private String songName;
    private String singer;
    private boolean checked;

    public SavedSongBean(int id, String songName, String singer, boolean checked) {
        this.id = id;
        this.songName = songName;
        this.singer = singer;
        this.checked = checked;
    }

    public int getId() {
        return id;
    }

    public String getSongName() {
        return songName;
    }

    public String getSinger() {
        return singer;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}

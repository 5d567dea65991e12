package com.rich.player.playback;

import java.util.LinkedList;

/**
 * Playback of a playlist of T, as MediaPlayerService drives it. Play modes: 0 list loop, 1 single
 * loop, 2 random.
 */
public interface MusicPlayer<T> {
    void release();

    void pause();

    void stop();

    void setVolume(float volume);

    void setPlayMode(int mode);

    void seek(long whereto);

    /**
     * @param pos true: play it from the playlist (added when absent); false: it replaces the playlist
     */
    void play(T music, boolean pos);

    void setPlaylist(LinkedList<T> musics, T music, int position);

    void playPrevious(boolean pos);

    boolean removeMusic(T music);

    void playNext(boolean pos);

    void resume();

    LinkedList<T> getPlaylist();

    long getDuration();

    int getPlayMode();

    boolean isPlaying();

    boolean isPrepared();

    int getSize();

    int getCurrentIndex();

    boolean isLocal();

    long getCurrentPosition();

    void restorePlaylist();

    /** Stops the current track but keeps its source, so prepare() can start it again. */
    void interrupt();

    void prepare();
}

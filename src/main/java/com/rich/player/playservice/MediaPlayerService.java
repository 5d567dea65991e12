/*
 * Hosts the app's MusicPlayer inside a started and bound Android service. Clients bind, fetch the
 * service through LocalBinder and install a player with setPlayer, after which every public method
 * forwards straight to that player. Lifecycle hooks pause playback when the task is removed, and
 * on destroy they release both the player and the shared media-button session.
 */
package com.rich.player.playservice;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.rich.czlylibary.bean.MusicInfo;
import com.rich.player.init.PlayMusicModuleInit;
import com.rich.player.playback.MusicPlayer;

import java.util.LinkedList;

public class MediaPlayerService extends Service {

    private LocalBinder binder = new LocalBinder(this);
    /**
     * Null until setPlayer runs; the delegating methods dereference it without a check, so they
     * must only be called after setPlayer.
     */
    private MusicPlayer<MusicInfo> player;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }


    /**
     * Same-process binder: clients cast the IBinder to this type and call getService, with no IPC
     * interface involved.
     */
    public class LocalBinder extends Binder {
        MediaPlayerService service;

        public LocalBinder(MediaPlayerService service) {
            this.service = service;
        }

        public MediaPlayerService getService() {
            return service;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the player first and then the shared media-button session.
        if (player != null) {
            player.release();
        }
        PlayMusicModuleInit.getInstance().release();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after it is killed; the intent
        // itself is ignored.
        return START_STICKY;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        // Removing the app's task pauses playback rather than stopping it, so the playlist and
        // position stay in the player.
        super.onTaskRemoved(rootIntent);
        if (player != null) {
            this.player.pause();
        }
    }

    public void stop() {
        this.player.stop();
    }

    public void setVolume(float volume) {
        this.player.setVolume(volume);
    }

    public void setRepeatMode(int repeatMode) {
        // The repeat mode is stored by the player as its play mode.
        this.player.setPlayMode(repeatMode);
    }

    public void seek(final long progress) {
        this.player.seek(progress);
    }

    public void play(final MusicInfo musicInfo, boolean isPreSong) {
        this.player.play(musicInfo, isPreSong);
    }

    public void setPlayer(final MusicPlayer<MusicInfo> musicPlayer) {
        this.player = musicPlayer;
    }

    public void playList(final LinkedList<MusicInfo> playingList, MusicInfo defaultMusicInfo, int
            repeatMode) {
        // The third argument is passed to setPlaylist as its repeat mode.
        this.player.setPlaylist(playingList, defaultMusicInfo, repeatMode);
    }

    public void playPrevious(boolean fromUser) {
        this.player.playPrevious(fromUser);
    }

    public boolean removeMusic(MusicInfo info) {
        return this.player.removeMusic(info);
    }

    public void pause() {
        this.player.pause();
    }

    public void playNext(boolean fromUser) {
        this.player.playNext(fromUser);
    }

    public void startPlayback() {
        // Resumes the current track through the player's resume; no track is chosen here.
        this.player.resume();
    }

    public LinkedList<MusicInfo> getPlayingMusic() {
        return this.player.getPlaylist();
    }

    public long getDuration() {
        return this.player.getDuration();
    }

    public int getRepeatMode() {
        return this.player.getPlayMode();
    }

    public boolean isPlaying() {
        return this.player.isPlaying();
    }

    public boolean isPreparing() {
        // Reports the player's isPrepared value.
        return this.player.isPrepared();
    }

    public int getPlaySize() {
        return this.player.getSize();
    }

    public int getPlayPos() {
        return this.player.getCurrentIndex();
    }

    public boolean isMusicLocal() {
        return this.player.isLocal();
    }

    public long getCurPlayingTime() {
        return this.player.getCurrentPosition();
    }

    public void initPlayer() {
        // Restores the saved playlist into a newly installed player; the client calls this right
        // after setPlayer.
        this.player.restorePlaylist();
    }

    public void stopPlayback() {
        // Stops through the player's interrupt, not its stop.
        this.player.interrupt();
    }

    public void resumePlayback() {
        // Re-runs the player's prepare, the counterpart of stopPlayback.
        this.player.prepare();
    }
}

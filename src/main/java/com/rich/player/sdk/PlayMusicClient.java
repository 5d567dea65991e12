/*
 * Exposes playback to the app as a singleton facade over MediaPlayerService. init records whether
 * headset events are wanted, hands the context to PlayMusicModuleInit, runs PlayerSetup, and then
 * starts and binds the service. Once the connection arrives, a MusicPlayerImpl is installed and
 * its saved playlist restored. Until then, and after a disconnect, each playback method reports
 * INIT_SERVICE_HAS_NOT_INIT to the init callback and returns -1, false, null or nothing. Event
 * listeners go to PlayEventDispatcher and media-button handling to PlayMusicModuleInit, and
 * neither needs the service.
 */
package com.rich.player.sdk;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.rich.czlylibary.bean.MusicInfo;
import com.rich.player.event.PlayEventDispatcher;
import com.rich.player.init.PlayMusicModuleInit;
import com.rich.player.playback.MusicPlayerImpl;
import com.rich.player.playservice.MediaPlayerService;
import com.rich.player.util.PlayerSetup;

import java.util.LinkedList;

public class PlayMusicClient {
    /**
     * 服务尚未初始化
     */
    public static final String INIT_SERVICE_HAS_NOT_INIT = "init_service_has_not_init";
    /**
     * 初始化服务成功
     */
    public static final String INIT_SERVICE_SUCCESS = "init_service_success";
    /**
     * 服务断开链接
     */
    public static final String INIT_SERVICE_DISCONNECTED = "init_service_disconnected";
    /**
     * Set only by the service connection and cleared on disconnect; every wrapper uses null here
     * as its readiness test.
     */
    private MediaPlayerService mediaPlayerService;
    /**
     * Read when the connection arrives, not when init is called, and then passed to
     * MusicPlayerImpl.
     */
    private boolean isListening = false;
    /**
     * Receives success, disconnect and not-initialized notices; every use checks it for null.
     */
    private InitPlayerServiceCallback callback;

    public static PlayMusicClient getInstance() {
        return Instance.INSTANCE.getInstance();
    }


    /**
     * 初始化进度回调
     *
     * @param callback callback
     * @return PlayMusicClient
     */
    public PlayMusicClient setInitCallback(InitPlayerServiceCallback callback) {
        // Set this before init so the success notice is not missed.
        this.callback = callback;
        return this;
    }

    /**
     * 初始化播放服务
     *
     * @param context     context
     * @param isListening 是否监听耳机
     * @return PlayMusicClient
     */
    public PlayMusicClient init(Context context, boolean isListening) {
        // Stored first because the connection callback reads it when it builds the player.
        this.isListening = isListening;
        // activate depends on this context, so setMediaButtonListener works only after init.
        PlayMusicModuleInit.getInstance().setContext(context);
        PlayerSetup.setup();
        Intent intent = new Intent(context.getApplicationContext(), MediaPlayerService.class);
        // Starting the service as well as binding it keeps it running after clients unbind; with
        // binding alone, it would end at the last unbind.
        context.startService(intent);
        // BIND_AUTO_CREATE creates the service if it is not already running; the result arrives
        // later in connection.
        context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
        return this;
    }

    private ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The cast holds because the service's onBind returns its LocalBinder, and both live
            // in one process.
            MediaPlayerService.LocalBinder binder = (MediaPlayerService.LocalBinder) service;
            mediaPlayerService = binder.getService();
            // A new player is built on every connection and installed before initPlayer, which
            // dereferences it.
            mediaPlayerService.setPlayer(new MusicPlayerImpl(mediaPlayerService.getApplicationContext(), isListening));
            mediaPlayerService.initPlayer();
            if (callback != null) {
                // Reported only after the player exists, so callers can issue playback calls from
                // inside this callback.
                callback.callback(INIT_SERVICE_SUCCESS, "success");
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Clearing the reference sends every later call down the not-initialized path.
            mediaPlayerService = null;
            if (callback != null) {
                callback.callback(INIT_SERVICE_DISCONNECTED, "disconnected");
            }
            // The media-button session is released together with the connection.
            PlayMusicModuleInit.getInstance().release();
        }
    };

    /**
     * 获取当前播放时间
     *
     * @return currentPostion
     */
    public long getCurPlayingTime() {
        // When unbound, -1 is returned whether or not a callback is registered; the callback only
        // adds a notice. The other getters below follow the same pattern.
        if (mediaPlayerService == null) {
            if (callback != null) {
                callback.callback(INIT_SERVICE_HAS_NOT_INIT, "请先初始化SDK");
                return -1;
            }
            return -1;
        }
        return mediaPlayerService.getCurPlayingTime();
    }

    /**
     * 获取当前播放歌曲长度
     *
     * @return duration
     */
    public long getDuration() {
        if (mediaPlayerService == null) {
            if (callback != null) {
                callback.callback(INIT_SERVICE_HAS_NOT_INIT, "请先初始化SDK");
                return -1;
            }
            return -1;
        }
        return mediaPlayerService.getDuration();
    }

    /**
     * 获取当前播放位置
     *
     * @return playPos
     */
    public int getPlayPos() {
        // Returns -1 when unbound, otherwise the player's current index.
        if (mediaPlayerService == null) {
            if (callback != null) {
                callback.callback(INIT_SERVICE_HAS_NOT_INIT, "请先初始化SDK");
                return -1;
            }
            return -1;
        }
        return mediaPlayerService.getPlayPos();
    }

    /**
     * 获取播放队列长度
     *
     * @return playSize
     */
    public int getPlaySize() {
        if (mediaPlayerService == null) {
            if (callback != null) {
                callback.callback(INIT_SERVICE_HAS_NOT_INIT, "请先初始化SDK");
                return -1;
            }
            return -1;
        }
        return mediaPlayerService.getPlaySize();
    }

    /**
     * 获取播放队列
     *
     * @return 播放队列
     */
    public LinkedList<MusicInfo> getPlayingMusic() {
        // Returns null when unbound, so callers must check the result before iterating it.
        if (mediaPlayerService == null) {
            if (callback != null) {
                callback.callback(INIT_SERVICE_HAS_NOT_INIT, "请先初始化SDK");
                return null;
            }
            return null;
        }
        return mediaPlayerService.getPlayingMusic();
    }

    /**
     * 获取当前播放重复模式
     *
     * @return repeatMode
     */
    public int getRepeatMode() {
        if (mediaPlayerService == null) {
            if (callback != null) {
                callback.callback(INIT_SERVICE_HAS_NOT_INIT, "请先初始化SDK");
                return -1;
            }
            return -1;
        }
        return mediaPlayerService.getRepeatMode();
    }

    public boolean isMusicLocal() {
        // Boolean queries answer false when unbound, and callers cannot tell that apart from a
        // real false.
        if (mediaPlayerService == null) {
            if (callback != null) {
                callback.callback(INIT_SERVICE_HAS_NOT_INIT, "请先初始化SDK");
                return false;
            }
            return false;
        }
        return mediaPlayerService.isMusicLocal();
    }

    public boolean isPlaying() {
        if (mediaPlayerService == null) {
            if (callback != null) {
                callback.callback(INIT_SERVICE_HAS_NOT_INIT, "请先初始化SDK");
                return false;
            }
            return false;
        }
        return mediaPlayerService.isPlaying();
    }

    public boolean isPreparing() {
        if (mediaPlayerService == null) {
            if (callback != null) {
                callback.callback(INIT_SERVICE_HAS_NOT_INIT, "请先初始化SDK");
                return false;
            }
            return false;
        }
        // The service answers with the player's isPrepared result.
        return mediaPlayerService.isPreparing();
    }

    /**
     * 播放器下一首
     */
    public void next(boolean needPlay) {
        if (mediaPlayerService == null) {
            if (callback != null) {
                callback.callback(INIT_SERVICE_HAS_NOT_INIT, "请先初始化SDK");
            }
            return;
        }
        // needPlay is forwarded as the player's fromUser flag.
        mediaPlayerService.playNext(needPlay);
    }

    /**
     * 暂停播放
     */
    public void pause() {
        if (mediaPlayerService == null) {
            if (callback != null) {
                callback.callback(INIT_SERVICE_HAS_NOT_INIT, "请先初始化SDK");
            }
            return;
        }
        mediaPlayerService.pause();
    }

    /**
     * 播放音乐
     */
    public void play() {
        if (mediaPlayerService == null) {
            if (callback != null) {
                callback.callback(INIT_SERVICE_HAS_NOT_INIT, "请先初始化SDK");
            }
            return;
        }
        // Resumes the current track through the service's startPlayback; no song is chosen here.
        mediaPlayerService.startPlayback();
    }

    /**
     * 播放音乐
     *
     * @param musicInfo musicInfo
     * @param needPlay  needPlay
     */
    public void play(MusicInfo musicInfo, boolean needPlay) {
        if (mediaPlayerService == null) {
            if (callback != null) {
                callback.callback(INIT_SERVICE_HAS_NOT_INIT, "请先初始化SDK");
            }
            return;
        }
        // needPlay is forwarded as the service's isPreSong argument.
        mediaPlayerService.play(musicInfo, needPlay);
    }

    /**
     * 播放播放列表
     *
     * @param playingList       playingList
     * @param defaultMusicInfo  defaultMusicInfo
     * @param defaultPlayingPos defaultPlayingPos
     */
    public void play(LinkedList<MusicInfo> playingList, MusicInfo defaultMusicInfo, int
            defaultPlayingPos) {
        if (mediaPlayerService == null) {
            if (callback != null) {
                callback.callback(INIT_SERVICE_HAS_NOT_INIT, "请先初始化SDK");
            }
            return;
        }
        // defaultPlayingPos reaches the player as the repeat-mode argument of setPlaylist.
        mediaPlayerService.playList(playingList, defaultMusicInfo, defaultPlayingPos);
    }

    /**
     * 播放上一首
     */
    public void preSong(boolean needPlay) {
        if (mediaPlayerService == null) {
            if (callback != null) {
                callback.callback(INIT_SERVICE_HAS_NOT_INIT, "请先初始化SDK");
            }
            return;
        }
        // As in next, needPlay becomes fromUser.
        mediaPlayerService.playPrevious(needPlay);
    }

    /**
     * 注册播放事件监听
     *
     * @param listener listener
     */
    public void registerPlayEventListener(IPlayEventListener listener) {
        // Works before init, because it goes to the dispatcher, not to the service.
        PlayEventDispatcher.getInstance().register(listener);
    }

    /**
     * 释放耳机按键监听
     */
    public void releasePlayListener() {
        // Frees the media-button session without touching playback; a later setMediaButtonListener
        // call creates a new one.
        PlayMusicModuleInit.getInstance().release();
    }

    /**
     * 移除音乐
     *
     * @param musicInfo musicinfo
     */
    public boolean removeMusic(MusicInfo musicInfo) {
        if (mediaPlayerService == null) {
            if (callback != null) {
                callback.callback(INIT_SERVICE_HAS_NOT_INIT, "请先初始化SDK");
            }
            return false;
        }
        // Returns false both when unbound and when the player declines the removal.
        return mediaPlayerService.removeMusic(musicInfo);
    }

    /**
     * 恢复播放
     */
    public void resumePlayMusic() {
        if (mediaPlayerService == null) {
            if (callback != null) {
                callback.callback(INIT_SERVICE_HAS_NOT_INIT, "请先初始化SDK");
            }
            return;
        }
        // Runs the player's prepare, pairing with stopPlayMusic.
        mediaPlayerService.resumePlayback();
    }

    /**
     * 跳转到指定播放位置
     *
     * @param mediaPos mediaPos
     */
    public void seek(long mediaPos) {
        if (mediaPlayerService == null) {
            if (callback != null) {
                callback.callback(INIT_SERVICE_HAS_NOT_INIT, "请先初始化SDK");
            }
            return;
        }
        mediaPlayerService.seek(mediaPos);
    }

    public PlayMusicClient setMediaButtonEventListener(MediaButtonEventListener listener) {
        // Only stores the listener, which is read at press time, so it can be set before or after
        // setMediaButtonListener.
        PlayMusicModuleInit.getInstance().setButtonListener(listener);
        return this;
    }

    public PlayMusicClient setMediaButtonListener() {
        // Throws IllegalArgumentException if init has not set the context; each call builds a
        // fresh session.
        PlayMusicModuleInit.getInstance().activate();
        return this;
    }

    /**
     * 设置播放模式
     *
     * @param playMode playMode
     */
    public void setRepeatMode(int playMode) {
        if (mediaPlayerService == null) {
            if (callback != null) {
                callback.callback(INIT_SERVICE_HAS_NOT_INIT, "请先初始化SDK");
            }
            return;
        }
        // The player stores this value as its play mode.
        mediaPlayerService.setRepeatMode(playMode);
    }

    /**
     * 设置音量
     *
     * @param volume 音量
     */
    public void setVolume(float volume) {
        if (mediaPlayerService == null) {
            if (callback != null) {
                callback.callback(INIT_SERVICE_HAS_NOT_INIT, "请先初始化SDK");
            }
            return;
        }
        mediaPlayerService.setVolume(volume);
    }

    /**
     * 停止播放
     */
    public void stop() {
        if (mediaPlayerService == null) {
            if (callback != null) {
                callback.callback(INIT_SERVICE_HAS_NOT_INIT, "请先初始化SDK");
            }
            return;
        }
        mediaPlayerService.stop();
    }

    /**
     * 外部调用后停止播放
     */
    public void stopPlayMusic() {
        if (mediaPlayerService == null) {
            if (callback != null) {
                callback.callback(INIT_SERVICE_HAS_NOT_INIT, "请先初始化SDK");
            }
            return;
        }
        // Unlike stop, this goes through the player's interrupt.
        mediaPlayerService.stopPlayback();
    }

    /**
     * 解注册
     *
     * @param listener listener
     */
    public void unRegisterPlayEventListener(IPlayEventListener listener) {
        PlayEventDispatcher.getInstance().unregister(listener);
    }

    /**
     * 清除所有监听器
     */
    public void clearAllRegisterPlayEventListener() {
        // Affects only event listeners; the init callback and the button listener are kept.
        PlayEventDispatcher.getInstance().clearAllListeners();
    }

    /**
     * Enum holder: the JVM creates the single client once, on first access.
     */
    private enum Instance {
        INSTANCE;
        private PlayMusicClient playMusicManager;

        Instance() {
            playMusicManager = new PlayMusicClient();
        }

        public PlayMusicClient getInstance() {
            return playMusicManager;
        }
    }
}

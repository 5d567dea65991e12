/*
 * Plays a queue of MusicInfo tracks through one Android MediaPlayer, keeping the queue, the
 * current index, a play mode and a stack of loaded indices. play, playNext, playPrevious and
 * resume pick a track; loadAndPlay fetches a listen URL by music id when a remote track lacks one,
 * then posts startPlayback as a PlayerSetup task, which fixes the queue position, asks for audio
 * focus and hands the path to prepareSource. After that, MediaPlayer callbacks drive the flow:
 * prepared starts the track and records stats and position, completion reports and advances, and
 * errors may rebuild the player or skip. The isPrepared and hasDataSource flags gate every control
 * and query, while firstPlay keeps a prepared track silent until play or resume has run once. The
 * queue and position persist in the "PLAYLIST" preferences, and phone call state pauses and
 * resumes playback.
 */
package com.rich.player.playback;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.IntRange;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.rich.czlylibary.bean.MusicInfo;
import com.rich.czlylibary.bean.MusicinfoResult;
import com.rich.czlylibary.bean.Result;
import com.rich.czlylibary.sdk.HttpClientManager;
import com.rich.czlylibary.sdk.ResultCallback;
import com.rich.gson.reflect.TypeToken;
import com.rich.player.event.PlayEventDispatcher;
import com.rich.player.init.PlayMusicModuleInit;
import com.rich.player.report.PlayReport;
import com.rich.player.util.JsonUtil;
import com.rich.player.util.PlayerSetup;

import java.io.IOException;
import java.util.LinkedList;
import java.util.Stack;

public class MusicPlayerImpl implements MusicPlayer<MusicInfo> {

    /**
     * 5000 ms, used both as the least gap between two reports and as the least play span worth
     * reporting.
     */
    private final int minReportIntervalMs = 5 * 1000;
    /**
     * 86,400,000 ms (24 h); a measured play span at or above this is never reported.
     */
    private final int maxReportIntervalMs = 24 * 60 * 60 * 1000;
    /**
     * Replaced by a fresh instance after some errors, so listeners and controls read this field at
     * call time rather than keeping the instance they were handed.
     */
    private volatile MediaPlayer mediaPlayer = new MediaPlayer();
    /**
     * 0 is list loop, 1 single-track loop, 2 random, matching the branches of playNext and
     * playPrevious.
     */
    private volatile int playMode = 0;
    private LinkedList<MusicInfo> playlist = new LinkedList<>();
    /**
     * prepareSource pushes currentIndex each time a load starts without an exception, so the top
     * entry is the track now loading or playing; random-mode playPrevious pops two entries.
     */
    private Stack<Integer> playHistory = new Stack<>();
    /**
     * Set true only in onPrepared after firstPlay is cleared; seek, duration, position, pause and
     * isPlaying all return early or a fallback value while it is false.
     */
    private volatile boolean isPrepared = false;
    /**
     * True from a prepare call that threw nothing until a reset, completion or error; stop,
     * interrupt and prepare use it to tell a loaded but unprepared player from an empty one.
     */
    private volatile boolean hasDataSource = false;
    /**
     * While true, onPrepared returns without starting; only play and resume clear it.
     */
    private volatile boolean firstPlay = true;
    private MusicInfo currentMusic;
    /**
     * Holds -1 after stop or after removing the current track; savePosition writes this value as
     * "pos".
     */
    private int currentIndex = 0;
    private Context context;
    private volatile boolean manageAudioFocus;
    /**
     * Set when the last focus request was refused. The check in startPlayback and resume skips the
     * request while it is set, so after one refusal the next call goes straight on to play;
     * abandonAudioFocus clears it.
     */
    private boolean focusPending = false;
    private AudioManager audioManager;
    private AudioManager.OnAudioFocusChangeListener audioFocusListener;
    /**
     * The last start task posted to PlayerSetup; it is passed to removeTask before a replacement
     * is posted, so only the latest request stays queued.
     */
    private Runnable urlRefreshTask;
    /**
     * Set by interrupt so that the next MEDIA_ERROR_UNKNOWN or -38 error only resets the player,
     * without reporting it or skipping.
     */
    private boolean stoppedByUser = false;
    /**
     * Counts start failures in startPlayback; once it reaches the queue size the failures stop
     * advancing, an error is sent and it goes back to 0.
     */
    private int failedRetryCount;
    private SharedPreferences preferences;
    /**
     * 上次上报时间
     */
    private long lastReportTime;
    /**
     * 本次上次开始播放时间
     */
    private long lastPlayStartTime;
    /**
     * 本次上次开始播放的歌曲
     */
    private MusicInfo lastPlayMusic;
    /**
     * Counts player rebuilds after IllegalStateException in prepareSource, allowing two before
     * giving up.
     */
    private int stateErrorCount;

    /**
     * Audio focus is wired only when manageAudioFocus is set, and the call listener only when the
     * telephony service exists; both work on this instance's state.
     */
    public MusicPlayerImpl(Context context, boolean manageAudioFocus) {
        this.context = context;
        this.manageAudioFocus = manageAudioFocus;
        if (this.manageAudioFocus) {
            this.initAudioFocus();
        }
        TelephonyManager telephonyManager = (TelephonyManager) ((TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE));
        if (telephonyManager != null) {
            PhoneCallListener phoneListener = new PhoneCallListener(context);
            telephonyManager.listen(phoneListener, PhoneStateListener.LISTEN_CALL_STATE);
        }
        preferences = context.getSharedPreferences("PLAYLIST", Context.MODE_PRIVATE);

    }

    /**
     * Returns true once preparation has begun and false after an error was dispatched. Content
     * URIs use the blocking prepare(); any other path, local file or stream URL, uses
     * prepareAsync, so onPrepared runs later.
     */
    private boolean prepareSource(final MediaPlayer mediaPlayer, String musicPath) {
        try {
            Log.e("iplay", "setDataSourceImpl:" + Thread.currentThread().getName() + "--" +
                    Thread.currentThread().getId());
            // Flags are cleared before reset so no other method treats the old source as ready
            // while the player is being reset.
            isPrepared = false;
            hasDataSource = false;
            mediaPlayer.reset();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            if (musicPath.startsWith("content://")) {
                mediaPlayer.setDataSource(context, Uri.parse(musicPath));
                mediaPlayer.setOnPreparedListener(preparedListener);
                mediaPlayer.prepare();
                mediaPlayer.setOnCompletionListener(completionListener);
            } else {// a normal file path or media server url path (HTTP、RTSP)

                mediaPlayer.setDataSource(musicPath);
                //当前这里使用的prepareasync
                mediaPlayer.setOnPreparedListener(preparedListener);
                mediaPlayer.setOnCompletionListener(completionListener);
                mediaPlayer.prepareAsync();
            }
            // Reached only if every call above threw nothing, so hasDataSource and the history
            // entry mark a load that really began.
            hasDataSource = true;
            playHistory.add(Integer.valueOf(currentIndex));
            PlayEventDispatcher.onLoading();
        } catch (IOException e) {
            PlayEventDispatcher.onError("the file path is not exists");
            return false;
        } catch (IllegalArgumentException e) {
            PlayEventDispatcher
                    .onError("cookies are provided and the installed handler is not a CookieManager");
            return false;
        } catch (IllegalStateException e) {
            e.printStackTrace();
            // The first and second IllegalStateException each release the field, build a new
            // player and recurse on it; the third sends the error and sets the count back to 0
            // before returning false.
            if (stateErrorCount < 2) {
                //状态异常时重建播放器并重试
                this.mediaPlayer.release();
                this.mediaPlayer = null;
                this.mediaPlayer = new MediaPlayer();
                stateErrorCount++;
                return prepareSource(this.mediaPlayer, musicPath);
            } else {
                PlayEventDispatcher.onError("IllegalStateException:" + e.getMessage());
                stateErrorCount = 0;
                return false;
            }
        }
        // Error and buffering listeners are attached only after a load began; buffering progress
        // is wanted only for http and https streams.
        mediaPlayer.setOnErrorListener(errorListener);
        if (musicPath.startsWith("http://")
                || musicPath.startsWith("https://")) {
            mediaPlayer.setOnBufferingUpdateListener(bufferingListener);
        }
        return true;
    }

    /**
     * 上报成功开始播放
     *
     * @param playingMusic
     */
    private void reportPlayStats(MusicInfo playingMusic) {
        //判断本次播放的歌曲是否是在线歌曲，如果是，则上报数据
        if (playingMusic.isLocal()) {
            // Local tracks return before lastReportTime is touched, so they do not move the
            // reporting window.
            return;
        }
        long now = System.currentTimeMillis();
        //距上次上报超过5000毫秒，且播放时长在5秒到24小时之间时才上报
        long playTime = now - lastPlayStartTime;
        // Example: the last report at 0, a start at 1000 and now at 8000 give a gap of 8000 and a
        // span of 7000, both above 5000, so a report is sent; a span of 3000 would not be.
        if (now - lastReportTime > minReportIntervalMs && playTime > minReportIntervalMs) {
            if (playTime < maxReportIntervalMs) {
                PlayReport.reportPlay(playingMusic.getMusicId(), "", "", lastPlayStartTime, now);
            }
        }
        // Updated even when nothing was sent, so any online-track call within 5 s of the previous
        // call restarts the gap.
        lastReportTime = now;
    }

    /**
     * The listener's player argument is not used; release and rebuild always act on the
     * mediaPlayer field. Returning false makes MediaPlayer call the completion listener, which
     * advances with playNext(false). Returning true ends the error here. A release clears that
     * listener, so a skip after a release calls it directly.
     */
    private MediaPlayer.OnErrorListener errorListener = new MediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(MediaPlayer player, int event, int extra) {
            Log.e("IPlayImpl", "Music Server Error what: " + event + " extra: " + extra);
            isPrepared = false;
            hasDataSource = false;
            // Three cases end here without a skip: a server death, a reset after interrupt, and
            // the default stop; only default with more than one track and a mode other than 1
            // returns false.
            switch (event) {
                // The dead player is swapped for a new one and true is returned, so the completion
                // listener does not run and the queue stays on the current track.
                case MediaPlayer.MEDIA_ERROR_SERVER_DIED:
                    mediaPlayer.release();
                    mediaPlayer = new MediaPlayer();
                    PlayEventDispatcher.onError("MEDIA_ERROR_SERVER_DIED:service 异常退出");
                    return true;
                case MediaPlayer.MEDIA_ERROR_UNKNOWN:
                    // For the listed extra codes the player is rebuilt here; every
                    // MEDIA_ERROR_UNKNOWN then goes on into the -38 handling below.
                    switch (extra) {
                        case Integer.MIN_VALUE:
                        case -1007:
                        case MediaPlayer.MEDIA_ERROR_IO:
                        case -107:
                            mediaPlayer.release();
                            mediaPlayer = new MediaPlayer();
                            break;
                        default:
                            break;
                    }
                    // fall through
                case -38:
                    // A reset after interrupt is expected and is swallowed once; the flag is
                    // cleared so a later error is handled normally.
                    if (stoppedByUser) {
                        mediaPlayer.reset();
                        stoppedByUser = false;
                        return true;
                    }
                    PlayEventDispatcher.onError("当前歌曲播放异常：" + event + "," + extra + ",停止播放");
                    mediaPlayer.release();
                    mediaPlayer = new MediaPlayer();
                    PlayEventDispatcher.onError("当前歌曲播放异常:" + event + "," + extra + "，自动进入下一首");
                    // The release cleared the player's completion listener, so the skip is made here.
                    completionListener.onCompletion(mediaPlayer);
                    return true;
                default:
                    // Example: with three tracks in mode 0 or 2, returning false lets MediaPlayer
                    // run the completion listener and move on; a one-track queue or mode 1 stops
                    // on a fresh player.
                    if (playlist.size() > 1 && playMode != 1) {// 列表循环或者随机自动播放下一首
                        PlayEventDispatcher.onError("当前歌曲播放异常:" + event + "," + extra + "，自动进入下一首");
                        return false;
                    }
                    PlayEventDispatcher.onError("当前歌曲播放异常：" + event + "," + extra + ",停止播放");
                    mediaPlayer.release();
                    mediaPlayer = new MediaPlayer();
                    break;
            }
            return true;
        }
    };

    private MediaPlayer.OnCompletionListener completionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer player) {
            // Flags are cleared before playNext so nothing treats the finished source as prepared
            // while the next one loads.
            isPrepared = false;
            hasDataSource = false;
            // The track that started last is the one that ended, whatever currentIndex holds now.
            // It is reported once, so the next start does not report it again.
            if (lastPlayMusic != null) {
                reportPlayStats(lastPlayMusic);
                lastPlayMusic = null;
            }
            if (playlist != null && playlist.size() > 0) {
                // In mode 1, playNext(false) keeps currentIndex, so the finished track plays
                // again.
                playNext(false);
            }
        }
    };

    private MediaPlayer.OnBufferingUpdateListener bufferingListener = new MediaPlayer.OnBufferingUpdateListener() {
        @Override
        public void onBufferingUpdate(MediaPlayer mp, int percent) {
            // Buffering percent (0 to 100) is forwarded as a string.
            PlayEventDispatcher.onBufferingUpdate(String.valueOf(percent));
        }
    };

    private MediaPlayer.OnPreparedListener preparedListener = new MediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(MediaPlayer mp) {

            if (firstPlay) {
                // A source prepared before any play or resume is left unstarted with isPrepared
                // still false, so a later resume reloads the track instead of starting it.
                return;
            }
            isPrepared = true;
            // The stats here cover the span since the previous start, for the track that started
            // then. They are taken before lastPlayStartTime and lastPlayMusic are reset below.
            if (lastPlayMusic != null) {
                reportPlayStats(lastPlayMusic);
            }
            lastPlayStartTime = System.currentTimeMillis();
            lastPlayMusic = currentMusic;
            // Starts the instance that finished preparing, which is the one the callback names.
            mp.start();
            PlayEventDispatcher.onStart();
            // Only the index is saved here; the queue itself is written by savePlaylist.
            savePosition();
        }
    };

    /**
     * Local tracks and tracks with a listen URL are posted at once; others first fetch the track
     * info by music id, copy its URL into the given MusicInfo and post then. pos is passed on to
     * startPlayback unchanged.
     */
    private void loadAndPlay(final MusicInfo musicInfo, final boolean pos) {
        if (musicInfo.isLocal() || !TextUtils.isEmpty(musicInfo.getListenUrl())) {
            if (urlRefreshTask != null) {
                PlayerSetup.getInstance().removeTask(urlRefreshTask);
            }
            urlRefreshTask = new Runnable() {
                @Override
                public void run() {
                    startPlayback(musicInfo, pos);
                }
            };
            PlayerSetup.getInstance().postTask(urlRefreshTask);
        } else {
            HttpClientManager.findMusicInfoByid(musicInfo.getMusicId(),
                    new ResultCallback() {
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onFinish() {
                        }

                        @Override
                        public void onSuccess(Result result) {
                            MusicinfoResult aiMusicinfoResult = (MusicinfoResult) result;
                            try {
                                // An empty URL sends an error and posts nothing, so playback of
                                // the current track is left as it was.
                                if (TextUtils.isEmpty(aiMusicinfoResult.getMusicInfo().getListenUrl())) {
                                    PlayEventDispatcher
                                            .onError("get play url failed,use copyrightid get the play url;");
                                    return;
                                }
                                // The URL is stored on the caller's MusicInfo, so a later play of
                                // the same object takes the direct path.
                                musicInfo.setListenUrl(aiMusicinfoResult.getMusicInfo().getListenUrl());
                                if (urlRefreshTask != null) {
                                    PlayerSetup.getInstance().removeTask(urlRefreshTask);
                                }
                                urlRefreshTask = new Runnable() {
                                    @Override
                                    public void run() {
                                        startPlayback(musicInfo, pos);
                                    }
                                };
                                PlayerSetup.getInstance().postTask(urlRefreshTask);
                                Log.e("iplay", "checkMusicListenUrl" + Thread.currentThread().getName()
                                        + "--" + Thread.currentThread().getId());
                            } catch (NullPointerException e) {
                                PlayEventDispatcher
                                        .onError("get play url failed,use copyrightid get the play url;");
                            }
                        }

                        @Override
                        public void onFailed(String errorCode, String errorInfo) {
                            // A failed lookup posts nothing; only the error event is sent.
                            PlayEventDispatcher.onError("get play url failed! code:" + errorCode
                                    + ";failedInfo:" + errorInfo);
                        }
                    });
        }
    }

    /**
     * With pos true the queue is kept and the track is found by equals or appended, e.g. [A, B]
     * plus C gives [A, B, C] with index 2; with pos false the queue becomes just this track at
     * index 0.
     */
    private void startPlayback(MusicInfo musicInfo, boolean pos) {
        if (pos) {
            final int musicPos = playlist.indexOf(musicInfo);
            if (musicPos == -1) {
                playlist.add(musicInfo);
                currentIndex = playlist.size() - 1;
            } else {
                currentIndex = musicPos;
            }
        } else {
            playlist.clear();
            playlist.add(musicInfo);
            currentIndex = 0;
        }
        this.currentMusic = musicInfo;
        // A local path wins over the listen URL when both are present.
        String playpath = this.currentMusic.getLocalPath();
        if (TextUtils.isEmpty(playpath)) {
            playpath = this.currentMusic.getListenUrl();
        }

        if (manageAudioFocus && !focusPending) {//需要管理音频焦点时先申请焦点
            // Request audio focus for playback
            int result = requestAudioFocus();

            // A refused request stops this start; focusPending then makes the next call skip the
            // request and play.
            focusPending = result != AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
            if (focusPending) {
                return;
            }
        }

        // Example with three tracks: failures one to three each call playNext; the fourth sends
        // "play err" and resets the count, so a fully broken queue stops instead of looping.
        if (!prepareSource(mediaPlayer, playpath)) {
            int size = playlist.size();
            if (failedRetryCount < size) {
                failedRetryCount += 1;
                playNext(false);//当前歌曲加载失败，进入下一个
            } else {
                failedRetryCount = 0;
                PlayEventDispatcher.onError("play err , please check media source");
            }
        }
    }

    /**
     * Runs on call state changes for this player. Ringing falls through to off-hook, so pause runs
     * twice; the second call finds the player not playing and does nothing.
     */
    public class PhoneCallListener extends PhoneStateListener {
        private Context context;

        public PhoneCallListener(Context c) {
            this.context = c;
        }

        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            try {
                switch (state) {
                    case TelephonyManager.CALL_STATE_RINGING:
                        pause();
                        // fall through
                    case TelephonyManager.CALL_STATE_OFFHOOK:
                        pause();
                        break;
                    case TelephonyManager.CALL_STATE_IDLE:
                        // Before any play or resume there is nothing to resume, so an idle state
                        // is ignored.
                        if (firstPlay)
                            return;
                        resume();
                        break;
                }
            } catch (IllegalStateException e) {
                PlayEventDispatcher.onWarning("PhoneListener IllegalStateException:" + e.getMessage());
            }
        }
    }

    @Override
    public void stop() {
        try {
            if (mediaPlayer != null && isPrepared) {
                mediaPlayer.stop();
                mediaPlayer.reset();
                isPrepared = false;
                hasDataSource = false;
            } else if (mediaPlayer != null && hasDataSource) {
                // Still preparing: the reset drops the pending prepare, so it never starts.
                mediaPlayer.reset();
                hasDataSource = false;
            }
            playlist.clear();
            currentMusic = null;
            currentIndex = -1;
            savePlaylist();
        } catch (IllegalStateException e) {
            PlayEventDispatcher.onWarning("internal player engine has not been initialized");
        }
    }

    @Override
    public void setVolume(float x) {
        // Applied only while playing, with the same gain on both channels; the focus listener uses
        // 0.1 to duck and 1.0 to restore.
        if (isPlaying()) {
            mediaPlayer.setVolume(x, x);
        }
    }

    @Override
    public void setPlayMode(@IntRange(from = 0, to = 2) int mode) {
        // @IntRange is only checked by lint; another value makes playNext and playPrevious take
        // the default branch and leave currentIndex unchanged.
        playMode = mode;
    }

    @Override
    public void seek(long whereto) {
        if (mediaPlayer != null && isPrepared) {
            // On API 26 and up the seek lands on the sync frame at or before the time in ms; older
            // versions cast to int and use the plain seekTo.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                mediaPlayer.seekTo(whereto, MediaPlayer.SEEK_PREVIOUS_SYNC);
            } else {
                mediaPlayer.seekTo((int) whereto);
            }
        }
    }

    @Override
    public void play(MusicInfo music, final boolean pos) {
        // firstPlay is cleared even when music is null, so a later prepare will start playback.
        if (firstPlay) {
            firstPlay = false;
        }
        if (music == null) {
            PlayEventDispatcher.onStop();
            return;
        }
        loadAndPlay(music, pos);
    }

    @Override
    public void setPlaylist(LinkedList<MusicInfo> aiMusics, MusicInfo music, int position) {
        // Any empty queue, out-of-range position or null music sends onStop and changes nothing; a
        // track that does not match the position only warns.
        if (null == aiMusics || aiMusics.size() == 0
                || aiMusics.size() <= position || position < 0 || music == null) {
            PlayEventDispatcher.onStop();
            return;
        }
        if (!music.equals(aiMusics.get(position))) {
            PlayEventDispatcher.onWarning("music和pos对应位置的music不一致");
            return;
        }
        playHistory.clear();
        // The caller's list object becomes the queue itself, so later changes to it change the
        // queue. With duplicates, startPlayback's indexOf picks the first equal entry, which may
        // not be position.
        playlist = aiMusics;
        currentMusic = music;
        currentIndex = position;
        play(currentMusic, true);
        savePlaylist();
    }

    /**
     * @param pos true: 获取playlist中当前音乐的上一首
     *            false: 按mode取上首
     */
    @Override
    public synchronized void playPrevious(boolean pos) {
        // A one-track queue replays that track in every mode.
        int size = playlist.size();
        if (size == 0)
            return;
        if (size == 1) {//歌单中只有一首歌曲，则执行单曲循环
            currentIndex = 0;
            play(playlist.get(currentIndex), true);
            return;
        }
        switch (playMode) {
            case 0:// 列表循环
                int pre;
                if (currentMusic != null) {
                    pre = playlist.indexOf(currentMusic);
                    if (pre != -1) {
                        // Example with four tracks: index 0 wraps to 4 and becomes 3, index 2
                        // becomes 1; a current track missing from the queue gives 0.
                        pre = pre == 0 ? playlist.size() : pre;
                        currentIndex = pre - 1;
                    } else {
                        currentIndex = 0;
                    }
                } else {
                    currentIndex = 0;
                }
                break;
            case 1:// 单曲循环
                // With pos false the index is left alone, so the current track replays.
                if (pos) {
                    int pre2;
                    if (currentMusic != null) {
                        pre2 = playlist.indexOf(currentMusic);
                        if (pre2 != -1) {
                            pre2 = pre2 == 0 ? playlist.size() : pre2;
                            currentIndex = pre2 - 1;
                        } else {
                            currentIndex = 0;
                        }
                    } else {
                        currentIndex = 0;
                    }
                }
                break;
            case 2:// 随机
                try {
                    // The first pop drops the entry for the track now playing, the second gives
                    // the one before; it is pushed again when it loads. An empty stack throws and
                    // falls back to a random pick.
                    playHistory.pop();
                    currentIndex = playHistory.pop().intValue();
                    if (currentIndex >= playlist.size()) {
                        currentIndex = (int) Math.round(Math.random() * (playlist.size() - 1));
                    }
                } catch (Exception e) {
                    // Math.round over 0 to size-1 gives the end indices half the weight: with
                    // three tracks, 0 and 2 each come up 25% of the time and 1 50%.
                    currentIndex = (int) Math.round(Math.random() * (playlist.size() - 1));
                }
                break;
            default:
                break;
        }
        play(playlist.get(currentIndex), true);
    }

    /**
     * 从队列中删除xx歌曲，暂未实现播放下一首
     *
     * @param music 要删除的歌曲
     * @return true：移除成功
     * false：移除失败
     */
    @Override
    public synchronized boolean removeMusic(MusicInfo music) {
        if (music == null) {
            return false;
        }
        int size = playlist.size();
        if (size == 0)
            return false;
        // Removing the only track goes through stop, which also clears and saves the queue.
        if (size == 1) {
            if (playlist.contains(music)) {
                stop();
                return true;
            } else {
                return false;
            }
        }
        int index = playlist.indexOf(music);
        if (index >= 0) {
            //从历史记录中移除该歌曲的位置
            playHistory.removeElement(index);
        }
        // Removing the current track stops it and clears the current state without starting
        // another; onStop tells listeners.
        if (music.equals(currentMusic)) {
            if (isPlaying()) {
                mediaPlayer.stop();
            }
            currentMusic = null;
            currentIndex = -1;
            isPrepared = false;
            hasDataSource = false;
            PlayEventDispatcher.onStop();
            return playlist.remove(music);
        }
        return playlist.remove(music);
    }

    @Override
    public void pause() {
        try {
            // Acts only on a prepared, playing player; any exception becomes a warning.
            if (mediaPlayer != null && isPrepared && mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                PlayEventDispatcher.onPause();
            }
        } catch (Exception e) {
            PlayEventDispatcher
                    .onWarning("internal player engine has not been initialized or has been released");
        }
    }

    /**
     * 切换下一首歌
     *
     * @param pos 播放列表需要处于单曲循环模式，pos为true，会切换到下一首，否则会单曲循环
     */
    @Override
    public synchronized void playNext(boolean pos) {
        int size = playlist.size();
        if (size == 0) {
            return;
        }
        if (size == 1) {
            // A one-track queue replays that track, even in random mode.
            currentIndex = 0;
            play(playlist.get(currentIndex), true);
            return;
        }
        int next;
        switch (playMode) {
            case 0:// 列表循环
                if (currentMusic != null) {
                    next = playlist.indexOf(currentMusic);
                    if (next != -1) {
                        // Example with three tracks: index 2 wraps to (2 + 1) % 3 = 0.
                        next = (next + 1) % playlist.size();
                        currentIndex = next;
                    } else {
                        currentIndex = 0;
                    }
                } else {
                    currentIndex = 0;
                }
                break;
            case 1:// 单曲循环
                // With pos false the index is kept, so the same track replays; completion calls
                // this with false.
                if (pos) {
                    if (currentMusic != null) {
                        next = playlist.indexOf(currentMusic);
                        if (next != -1) {
                            next = (next + 1) % playlist.size();
                            currentIndex = next;
                        } else {
                            currentIndex = 0;
                        }
                    } else {
                        currentIndex = 0;
                    }
                }
                break;
            case 2:// 随机
                // A random pick can repeat the current track; the end indices come up half as
                // often as the middle ones.
                currentIndex = (int) Math.round(Math.random() * (playlist.size() - 1));
                break;
            default:
                break;
        }
        play(playlist.get(currentIndex), true);
    }

    @Override
    public void resume() {
        if (firstPlay) {
            firstPlay = false;
        }

        try {
            // A known track whose player is not prepared, e.g. after restorePlaylist or interrupt,
            // is reloaded in full rather than started.
            if (mediaPlayer != null && currentMusic != null && !isPrepared) {
                play(currentMusic, true);
                return;
            }
            // Only a prepared, paused player is started here, after a focus request when focus is
            // managed.
            if (mediaPlayer != null && isPrepared && !mediaPlayer.isPlaying()) {

                if (manageAudioFocus && !focusPending) {//需要管理音频焦点时先申请焦点
                    // Request audio focus for playback
                    int result = requestAudioFocus();

                    focusPending = result != AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
                    if (focusPending) {
                        return;
                    }
                }

                mediaPlayer.start();
                PlayEventDispatcher.onStart();
            }
        } catch (Exception e) {
            PlayEventDispatcher
                    .onWarning("internal player engine has not been initialized or has been released");
        }
    }

    @Override
    public LinkedList<MusicInfo> getPlaylist() {
        // Returns the live queue, so a caller's edits change what plays next.
        return playlist;
    }

    @Override
    public long getDuration() {
        // Milliseconds; 0 until the track is prepared.
        if (mediaPlayer != null && isPrepared) {
            return mediaPlayer.getDuration();
        }
        return 0L;
    }

    @Override
    public int getPlayMode() {
        return playMode;
    }

    @Override
    public boolean isPlaying() {
        if (mediaPlayer != null && isPrepared) {
            try {
                return mediaPlayer.isPlaying();
            } catch (Exception e) {
                PlayEventDispatcher
                        .onWarning("internal player engine has not been initialized or has been released");
            }
        }
        return false;
    }

    @Override
    public boolean isPrepared() {
        return isPrepared;
    }

    /**
     * @return 文件大小
     */
    @Override
    public int getSize() {
        // -1 with no current track; otherwise the track's size string is parsed and a non-numeric
        // value throws NumberFormatException.
        if (null == currentMusic) {
            return -1;
        }
        return Integer.parseInt(currentMusic.getSize());
    }

    /**
     * 获取当前播放歌曲的index
     * 当前项目中获取的是播放队列中的值
     */
    @Override
    public int getCurrentIndex() {
        // Found by indexOf on the queue rather than read from currentIndex, so it stays correct
        // after removals and is -1 when the track is no longer queued.
        if (currentMusic != null && playlist != null) {
            return playlist.indexOf(currentMusic);
        } else {
            return -1;
        }
    }

    @Override
    public boolean isLocal() {

        return currentMusic != null ? currentMusic.isLocal() : false;
    }

    @Override
    public long getCurrentPosition() {
        if (mediaPlayer != null && isPrepared) {
            return mediaPlayer.getCurrentPosition();
        }
        return -1L;
    }

    /**
     * Gaining focus restores full volume, a lasting loss pauses and gives focus up, and a short
     * loss ducks to 0.1 rather than pausing.
     */
    private void initAudioFocus() {
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // Listener for events that may cause a change in the service's
        // state. For example, a user's receiving a phone call or switching
        // to another app or music player while music is playing.
        audioFocusListener = new AudioManager.OnAudioFocusChangeListener() {
            @Override
            public void onAudioFocusChange(int focusChange) {
                switch (focusChange) {
                    case AudioManager.AUDIOFOCUS_GAIN:
                        if (isPlaying()) {
                            setVolume(1.0f);
                        }
                        break;
                    case AudioManager.AUDIOFOCUS_LOSS:
                        if (isPlaying()) {
                            pause();
                        }
                        abandonAudioFocus();
                        break;
                    case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                    case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                        if (isPlaying()) {
                            setVolume(0.1f);
                        }
                        break;
                    default:
                        break;
                }
            }
        };
    }

    private void abandonAudioFocus() {
        // Clears focusPending so the next start asks for focus again.
        focusPending = false;
        PlayMusicModuleInit.getInstance().release();
        if (audioManager != null && audioFocusListener != null) {
            audioManager.abandonAudioFocus(audioFocusListener);
        }
    }

    private int requestAudioFocus() {
        PlayMusicModuleInit.getInstance().activate();
        if (audioManager != null && audioFocusListener != null) {
            return audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN);
        } else {
            // Used after release has cleared the manager and listener, so a later request counts
            // as refused.
            return AudioManager.AUDIOFOCUS_REQUEST_FAILED;
        }
    }

    private void savePosition() {
        // apply writes in the background; the value sits beside "list" in the same file.
        preferences.edit().putInt("pos", currentIndex).apply();
    }

    @Override
    public void restorePlaylist() {
        // Reads the saved queue and index; an index out of range, e.g. the -1 stored after stop,
        // is mapped to 0. A null or empty parsed list leaves the state unchanged. Nothing is
        // loaded into the player, so resume reloads the track.
        String musicList = preferences.getString("list", "");
        int index = preferences.getInt("pos", -1);
        LinkedList<MusicInfo> musics = (LinkedList<MusicInfo>) JsonUtil.fromJson(musicList,
                new TypeToken<LinkedList<MusicInfo>>() {
                }.getType());

        if (musics != null && musics.size() > 0) {
            if (index < 0 || index >= musics.size()) {
                index = 0;
                currentMusic = musics.get(index);
            } else {
                currentMusic = musics.get(index);
            }
            currentIndex = index;
            playlist = musics;
        }
    }

    @Override
    public void interrupt() {
        try {
            // Stops without reset and keeps hasDataSource, so prepare can prepare the stopped
            // player again; stoppedByUser makes the next error reset quietly.
            if (mediaPlayer != null && hasDataSource) {
                mediaPlayer.stop();
                isPrepared = false;
                PlayEventDispatcher.onInterrupt();
                stoppedByUser = true;
            }
        } catch (IllegalStateException e) {
            PlayEventDispatcher.onWarning("internal player engine has not been initialized");
        }
    }

    @Override
    public void prepare() {
        try {
            // Prepares again only a loaded, unprepared source whose track has a URL or a local
            // path; onPrepared then starts it once firstPlay is cleared.
            if (mediaPlayer != null && !isPrepared && hasDataSource
                    && currentMusic != null && (!TextUtils.isEmpty(currentMusic.getListenUrl())
                    || (!TextUtils.isEmpty(currentMusic.getLocalPath())))) {
                mediaPlayer.prepareAsync();
                PlayEventDispatcher.onPrepare();
            }
        } catch (IllegalStateException e) {
            PlayEventDispatcher.onWarning("internal player engine has not been initialized");
        }
    }

    @Override
    public void release() {
        // Focus is given up first, then stop clears and saves the queue before the player is
        // released; the focus objects are cleared, so later requests are refused.
        abandonAudioFocus();
        if (mediaPlayer != null) {
            stop();
            mediaPlayer.release();
        }
        audioManager = null;
        audioFocusListener = null;
    }

    public void savePlaylist() {
        // The whole queue is written as JSON under "list", beside the "pos" that savePosition
        // keeps.
        String savePlaylistStr = JsonUtil.toJson(playlist, null);
        preferences.edit().putString("list", savePlaylistStr).apply();
    }
}

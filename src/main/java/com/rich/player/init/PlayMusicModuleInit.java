/*
 * Routes headset and media-button presses to playback through a single MediaSessionCompat. A
 * context must be set first, which PlayMusicClient.init does, and then activate builds the
 * session, advertises the supported transport actions and installs a callback. That callback
 * either hands play, next and previous to the registered button listener or drives the
 * PlayMusicClient singleton directly. release frees the session; the service calls it on destroy,
 * and the client calls it on disconnect and on request.
 */
package com.rich.player.init;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.support.v4.media.RatingCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.view.KeyEvent;

import com.rich.player.receiver.MediaButtonReceiver;
import com.rich.player.sdk.MediaButtonEventListener;
import com.rich.player.sdk.PlayMusicClient;

public class PlayMusicModuleInit {

    /**
     * Created anew by each activate call and kept only so release can free it; it stays null until
     * activate runs.
     */
    private MediaSessionCompat mediaSession;
    /**
     * When non-null, it takes over play/pause, next and previous presses as codes 1, 3 and 2, and
     * the player itself is not touched.
     */
    private MediaButtonEventListener buttonListener;

    private Context context;

    /**
     * Backed by the enum holder below, so every call returns the same object for the life of the
     * process.
     */
    public static PlayMusicModuleInit getInstance() {
        return Instance.INSTANCE.getPlayMusicModuleInit();
    }

    private PlayMusicModuleInit() {
    }

    /**
     * 设置上下文
     *
     * @param context context
     * @return PlayMusicModuleInit
     */
    public PlayMusicModuleInit setContext(Context context) {
        this.context = context;
        return this;
    }
    public PlayMusicModuleInit setButtonListener(MediaButtonEventListener listener) {
        this.buttonListener = listener;
        return this;
    }

    /**
     * 注册耳机事件
     */
    public void activate() {
        // Fails fast when setContext was never called, since both the receiver component and the
        // session need a context.
        if (context == null) {
            throw new IllegalArgumentException("Please invoke the PlayMusicModuleInit.init() Method first!");
        }
        // Names the package's MediaButtonReceiver as the session's media-button receiver
        // component.
        ComponentName eventReceiver = new ComponentName(context.getPackageName(), MediaButtonReceiver.class.getName());
        mediaSession = new MediaSessionCompat(context, "MediaButtonListener", eventReceiver, null);
        // Requests media-button and transport-control handling for this session.
        mediaSession.setFlags(MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS | MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS);
        // The advertised actions tell controllers which commands the session accepts; stop and
        // seek are not among them.
        PlaybackStateCompat.Builder stateBuilder = new PlaybackStateCompat.Builder()
                .setActions(PlaybackStateCompat.ACTION_PLAY_PAUSE |
                        PlaybackStateCompat.ACTION_SET_RATING |
                        PlaybackStateCompat.ACTION_SKIP_TO_NEXT |
                        PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS |
                        PlaybackStateCompat.ACTION_PLAY);
        mediaSession.setPlaybackState(stateBuilder.build());
        mediaSession.setCallback(new MediaSessionCompat.Callback() {
            // The seek, stop, rating and command overrides only call the base class, so they keep
            // its default behavior.
            @Override
            public void onSeekTo(long pos) {
                super.onSeekTo(pos);
            }

            @Override
            public void onStop() {
                super.onStop();
            }

            @Override
            public void onSetRating(RatingCompat rating, Bundle extras) {
                super.onSetRating(rating, extras);
            }

            @Override
            public void onCommand(String command, Bundle args, ResultReceiver cb) {
                super.onCommand(command, args, cb);
            }

            @Override
            public boolean onMediaButtonEvent(Intent mediaButtonEvent) {
                // Only key-down events are handled, so one press acts once; a missing key event or
                // a key-up returns false.
                KeyEvent keyEvent = mediaButtonEvent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
                if (keyEvent != null && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    // Example: a KEYCODE_MEDIA_PAUSE press goes to onPlay, which toggles, so
                    // pressing pause while paused resumes playback; every other key goes to the
                    // base class, which maps it to onPlay, onSkipToNext and the rest.
                    if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_MEDIA_PAUSE) {
                        // 暂停键切换播放/暂停
                        onPlay();
                        return true;
                    }
                    return super.onMediaButtonEvent(mediaButtonEvent);
                }
                return false;
            }

            @Override
            public void onPlay() {
                // With a listener set, code 1 is sent and the method returns before the player is
                // toggled.
                if (buttonListener != null) {
                    buttonListener.onEvent(1);
                    return;
                }
                // Toggles on the client's current state: if something is playing it pauses,
                // otherwise play resumes the current track.
                if (PlayMusicClient.getInstance().isPlaying()) {
                    PlayMusicClient.getInstance().pause();
                } else {
                    PlayMusicClient.getInstance().play();
                }
            }

            @Override
            public void onPause() {
                // This path never consults the button listener, and it only pauses when something
                // is playing, so a pause while stopped does nothing.
                if (PlayMusicClient.getInstance().isPlaying()) {
                    PlayMusicClient.getInstance().pause();
                }
            }

            @Override
            public void onSkipToNext() {
                // Code 3 means next; without a listener, the client advances with needPlay true.
                if (buttonListener != null) {
                    buttonListener.onEvent(3);
                    return;
                }
                PlayMusicClient.getInstance().next(true);
            }

            @Override
            public void onSkipToPrevious() {
                // Code 2 means previous; otherwise this mirrors onSkipToNext.
                if (buttonListener != null) {
                    buttonListener.onEvent(2);
                    return;
                }
                PlayMusicClient.getInstance().preSong(true);
            }
        });
        // Activated only after the flags, the state and the callback are in place.
        mediaSession.setActive(true);
    }

    /**
     * 解注册
     */
    public void release() {
        // Does nothing if activate never ran; the field is not cleared, so the released session's
        // reference remains.
        if (mediaSession != null) {
            mediaSession.release();
        }
    }

    /**
     * Enum holder: the JVM initializes INSTANCE exactly once, on first access, even under
     * concurrent calls.
     */
    private enum Instance {
        INSTANCE;
        private PlayMusicModuleInit playMusicModuleInit;

        Instance() {
            playMusicModuleInit = new PlayMusicModuleInit();
        }

        public PlayMusicModuleInit getPlayMusicModuleInit() {
            return playMusicModuleInit;
        }
    }

}

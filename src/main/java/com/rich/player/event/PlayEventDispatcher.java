package com.rich.player.event;

import android.os.Handler;
import android.os.Looper;

import com.rich.player.sdk.IPlayEventListener;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands the player's events to every registered IPlayEventListener, on the main thread.
 */
public class PlayEventDispatcher {
    public static final String ERROR_PLAY = "play_error";
    public static final String WARNING_PLAY = "play_warning";
    private static final PlayEventDispatcher INSTANCE = new PlayEventDispatcher();
    private final CopyOnWriteArrayList<IPlayEventListener> listeners = new CopyOnWriteArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static PlayEventDispatcher getInstance() {
        return INSTANCE;
    }

    public void register(IPlayEventListener listener) {
        if (listener != null) {
            listeners.addIfAbsent(listener);
        }
    }

    public void unregister(IPlayEventListener listener) {
        listeners.remove(listener);
    }

    public void clearAllListeners() {
        listeners.clear();
    }

    private interface Event {
        void to(IPlayEventListener listener);
    }

    private static void dispatch(final Event event) {
        INSTANCE.handler.post(new Runnable() {
            @Override
            public void run() {
                for (IPlayEventListener listener : INSTANCE.listeners) {
                    event.to(listener);
                }
            }
        });
    }

    /** A new track is loading. */
    public static void onLoading() {
        dispatch(new Event() {
            public void to(IPlayEventListener l) {
                l.onPlayChange();
            }
        });
    }

    public static void onStart() {
        dispatch(new Event() {
            public void to(IPlayEventListener l) {
                l.onPlaying();
            }
        });
    }

    public static void onPause() {
        dispatch(new Event() {
            public void to(IPlayEventListener l) {
                l.onPlayPause();
            }
        });
    }

    public static void onStop() {
        dispatch(new Event() {
            public void to(IPlayEventListener l) {
                l.onStopPlay();
            }
        });
    }

    /** Playback stopped from outside (stopPlayMusic). */
    public static void onInterrupt() {
        onStop();
    }

    /** An interrupted track is being prepared again (resumePlayMusic). */
    public static void onPrepare() {
        dispatch(new Event() {
            public void to(IPlayEventListener l) {
                l.onResumePlay();
            }
        });
    }

    public static void onBufferingUpdate(final String percent) {
        dispatch(new Event() {
            public void to(IPlayEventListener l) {
                l.onBufferChange(percent);
            }
        });
    }

    public static void onError(final String reason) {
        dispatch(new Event() {
            public void to(IPlayEventListener l) {
                l.onPlayError(ERROR_PLAY, reason);
            }
        });
    }

    public static void onWarning(final String description) {
        dispatch(new Event() {
            public void to(IPlayEventListener l) {
                l.onOtherMessage(WARNING_PLAY, description);
            }
        });
    }
}

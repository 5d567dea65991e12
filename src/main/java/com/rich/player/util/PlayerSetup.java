package com.rich.player.util;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * The player's own thread, on which track loading runs (a content URI is prepared synchronously
 * there). setup() starts it; posting before setup starts it too.
 */
public class PlayerSetup {
    private static final PlayerSetup INSTANCE = new PlayerSetup();
    private Handler handler;

    public static PlayerSetup getInstance() {
        return INSTANCE;
    }

    public static void setup() {
        INSTANCE.handler();
    }

    private synchronized Handler handler() {
        if (handler == null) {
            HandlerThread thread = new HandlerThread("PlayerThread");
            thread.start();
            handler = new Handler(thread.getLooper());
        }
        return handler;
    }

    public void postTask(Runnable task) {
        handler().post(task);
    }

    public void removeTask(Runnable task) {
        handler().removeCallbacks(task);
    }
}

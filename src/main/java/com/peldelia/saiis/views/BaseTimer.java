package com.peldelia.saiis.views;

import android.os.Handler;
import android.os.Looper;

/**
 * A repeating step run on the main thread through handler; subclasses post themselves in start() and remove
 * themselves in stop()/destroy().
 */
public abstract class BaseTimer implements Runnable {
    protected Handler handler = new Handler(Looper.getMainLooper());

    public abstract void start();

    public abstract void stop();

    public abstract void destroy();
}

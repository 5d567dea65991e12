package com.evraria.axframe.app;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * App-wide stack of open activities. The list is static, so every AppManager (and subclass) shares it.
 */
public class AppManager {
    private static final List<Activity> ACTIVITIES = new ArrayList<>();
    private static final AppManager INSTANCE = new AppManager();

    protected AppManager() {
    }

    public static AppManager getInstance() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        synchronized (ACTIVITIES) {
            if (activity != null && !ACTIVITIES.contains(activity)) {
                ACTIVITIES.add(activity);
            }
        }
    }

    public void removeActivity(Activity activity) {
        synchronized (ACTIVITIES) {
            ACTIVITIES.remove(activity);
        }
    }

    /**
     * Finishes every stored activity except instances of {@code except} (null finishes all).
     */
    public void killAll(Class<?> except) {
        List<Activity> copy;
        synchronized (ACTIVITIES) {
            copy = new ArrayList<>(ACTIVITIES);
        }
        for (Activity activity : copy) {
            if (except != null && except.isInstance(activity)) {
                continue;
            }
            removeActivity(activity);
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}

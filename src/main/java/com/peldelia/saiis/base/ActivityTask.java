package com.peldelia.saiis.base;

import com.evraria.axframe.app.AppManager;

/**
 * The app's name for the framework's activity stack (one shared list); exit() closes every screen.
 */
public class ActivityTask extends AppManager {
    private static final ActivityTask INSTANCE = new ActivityTask();

    public static ActivityTask getInstance() {
        return INSTANCE;
    }

    public void exit() {
        killAll(null);
    }
}

/*
 * Shared singleton that starts an activity, optionally with extras, from any context.
 */
package com.peldelia.saiis.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Starts screens. A context that is not an Activity (an adapter's application context) needs a new task.
 */
public class UIHelper {
    private static final UIHelper INSTANCE = new UIHelper();

    private UIHelper() {
    }

    public static UIHelper getInstance() {
        return INSTANCE;
    }

    public void turnToOtherActivity(Context context, Class<? extends Activity> cls) {
        start(context, new Intent(context, cls));
    }

    public void turnToOtherActivityWithBundle(Context context, Class<? extends Activity> cls, Bundle bundle) {
        Intent intent = new Intent(context, cls);
        intent.putExtras(bundle);
        start(context, intent);
    }

    /**
     * Android requires FLAG_ACTIVITY_NEW_TASK when startActivity is called from a context that is
     * not an Activity, such as the application context; an Activity starts the screen in its
     * current task.
     */
    private void start(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}

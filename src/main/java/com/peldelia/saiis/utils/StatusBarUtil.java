package com.peldelia.saiis.utils;

import android.app.Activity;
import android.graphics.Color;

import com.evraria.axframe.util.BarUtils;

public class StatusBarUtil {

    /** Transparent status bar with the content drawn under it. */
    public static void transparencyBar(Activity activity) {
        BarUtils.setStatusBarColor(activity, Color.TRANSPARENT, 0);
    }

    /** Dark status bar icons for a light background. */
    public static void StatusBarLightMode(Activity activity) {
        BarUtils.setStatusBarLightMode(activity, true);
    }
}

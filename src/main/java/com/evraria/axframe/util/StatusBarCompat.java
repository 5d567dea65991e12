package com.evraria.axframe.util;

import android.app.Activity;
import android.support.annotation.ColorInt;

/**
 * Coloured status bar above the content (not immersive); {@code alpha} darkens the colour as in BarUtils.
 */
public class StatusBarCompat {

    public static void setStatusBarColor(Activity activity, @ColorInt int color, int alpha) {
        BarUtils.paintStatusBar(activity, color, alpha);
    }
}

/*
 * Colours the status bar on API 21 and later, blending black over the given colour by alpha before
 * setting it. setStatusBarColor also lets the layout extend under the bar, while paintStatusBar
 * only paints it. setStatusBarLightMode toggles dark icons on API 23 and later. Below those levels
 * the calls do nothing and paintStatusBar returns null.
 */
package com.evraria.axframe.util;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.ColorInt;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Immersive status bar: the content is laid out under the status bar, which gets the colour
 * darkened by {@code alpha} (0 = colour as given, 255 = black).
 */
public class BarUtils {

    public static void setStatusBarColor(Activity activity, @ColorInt int color, int alpha) {
        Window window = paintStatusBar(activity, color, alpha);
        if (window != null) {
            View decor = window.getDecorView();
            // The layout flags are OR-ed into the current visibility, so flags already set, such
            // as light mode, are kept.
            decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
    }

    /**
     * Light mode gives dark status bar icons (API 23+).
     */
    public static void setStatusBarLightMode(Activity activity, boolean lightMode) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        // Only the light-status-bar bit is set or cleared; every other visibility flag is
        // preserved.
        decor.setSystemUiVisibility(lightMode ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    static Window paintStatusBar(Activity activity, @ColorInt int color, int alpha) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return null;
        }
        Window window = activity.getWindow();
        // The translucent flag is cleared and system-bar backgrounds are enabled, because without
        // both setStatusBarColor has no visible effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(darken(color, alpha));
        return window;
    }

    /**
     * Black at {@code alpha}/255 laid over {@code color}.
     */
    static int darken(@ColorInt int color, int alpha) {
        // Alpha is clamped first, so values below 0 act as 0 and values above 255 act as 255.
        float o = Math.max(0, Math.min(255, alpha)) / 255f;
        float c = Color.alpha(color) / 255f;
        // Source-over blend: result alpha a = o + c(1 - o), and each channel is scaled by k = c(1
        // - o)/a. For opaque red 0xFFFF0000 with alpha 51: o = 0.2, c = 1, a = 1, k = 0.8, giving
        // red 204, i.e. 0xFFCC0000.
        float a = o + c * (1 - o);
        // a is zero only when both the overlay and the colour are fully transparent; returning
        // early avoids dividing by zero.
        if (a == 0) {
            return Color.TRANSPARENT;
        }
        float k = c * (1 - o) / a;
        return Color.argb(Math.round(a * 255), Math.round(Color.red(color) * k),
                Math.round(Color.green(color) * k), Math.round(Color.blue(color) * k));
    }
}

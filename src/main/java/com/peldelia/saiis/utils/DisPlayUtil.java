package com.peldelia.saiis.utils;

import android.content.Context;

public class DisPlayUtil {

    /** Status bar height in pixels (0 when the system does not give one). */
    public static int getSBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}

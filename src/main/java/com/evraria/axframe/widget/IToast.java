package com.evraria.axframe.widget;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast factory of the framework; duration is Toast.LENGTH_SHORT (0) or LENGTH_LONG (1).
 */
public class IToast {

    public static Toast makeText(Context context, CharSequence text, int duration) {
        return Toast.makeText(context, text, duration);
    }
}

/*
 * Builds a toast through the framework's IToast factory, centres it and shows it at once.
 */
package com.peldelia.saiis.utils;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

import com.evraria.axframe.widget.IToast;

/**
 * Short toast in the middle of the screen.
 */
public class ToastCenterUtil {

    public static void show(Context context, String msg) {
        Toast toast = IToast.makeText(context, msg, Toast.LENGTH_SHORT);
        // Offsets 0, 0 keep it exactly at the centre.
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}

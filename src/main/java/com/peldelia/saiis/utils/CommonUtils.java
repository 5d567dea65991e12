/*
 * Hides the soft keyboard through the system's input method service.
 */
package com.peldelia.saiis.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class CommonUtils {

    /** Hides the soft keyboard opened for the view. */
    public static void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Flag 0 hides it even if it was shown explicitly; the view only supplies the window
            // token.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}

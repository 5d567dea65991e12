package com.peldelia.saiis.utils;

import android.widget.EditText;

public class StringUtils {

    /** The trimmed text of the field, never null. */
    public static String getEditTextString(EditText editText) {
        return editText.getText() == null ? "" : editText.getText().toString().trim();
    }

    /** True for a non-empty string of letters and digits only (a password or an SMS code). */
    public static boolean isLetterDigit(String str) {
        return str != null && str.matches("[A-Za-z0-9]+");
    }
}

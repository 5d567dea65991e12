package com.peldelia.saiis.account;

import android.app.Activity;
import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.evraria.axframe.helper.SpHelper;
import com.peldelia.saiis.AppDriver;
import com.peldelia.saiis.R;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertTrue;

/** What a user does on a screen of the account side, and what the app keeps. */
final class Screens {
    private Screens() {
    }

    static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Taps a view a user can tap (shown and enabled). */
    static void tap(Activity screen, int id) {
        assertTrue("tappable", screen.findViewById(id).isEnabled() && screen.findViewById(id).isShown());
        screen.findViewById(id).performClick();
    }

    /** The message of the error dialog now showing (layout dia_register_error), else null. */
    static String errorDialog() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(R.id.tv_message) != null) {
                return ((TextView) dialog.findViewById(R.id.tv_message)).getText().toString();
            }
        }
        return null;
    }

    /** The text of the latest toast, also of one whose text sits in its own view (utilcode's ToastUtils). */
    static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null || ShadowToast.getTextOfLatestToast() != null || toast.getView() == null) return ShadowToast.getTextOfLatestToast();
        ViewGroup view = (ViewGroup) toast.getView();
        return ((TextView) view.getChildAt(view.getChildCount() - 1)).getText().toString();
    }

    /** A value the app keeps in SharedPreferences (file and key of the same name). */
    static String kept(String key) {
        return SpHelper.getData(AppDriver.app(), key, key, "");
    }
}

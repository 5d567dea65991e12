/*
 * DialogFragment that shows a bare ProgressBar in a title-less dialog with a transparent window
 * background, so only the spinner is visible.
 */
package com.evraria.axframe.widget;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * Spinner dialog. Argument "isCancel" (boolean) says whether back / outside taps may dismiss it.
 */
public class LoadingDialog extends DialogFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Missing arguments and a missing key both count as cancelable; only an explicit false
        // blocks dismissal.
        setCancelable(args == null || args.getBoolean("isCancel", true));
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(requireContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(new ProgressBar(requireContext()));
        Window window = dialog.getWindow();
        if (window != null) {
            // Replaces the dialog's default framed background so the spinner is drawn without a
            // surrounding box.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return dialog;
    }
}

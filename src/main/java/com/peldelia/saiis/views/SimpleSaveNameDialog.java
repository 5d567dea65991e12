package com.peldelia.saiis.views;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Dialog showing the caller's view (name entry, warning, error message) in the middle of the screen. The look
 * comes from the caller's resStyle.
 */
public class SimpleSaveNameDialog extends Dialog {

    public SimpleSaveNameDialog(Context context, int height, int width, View view, int resStyle) {
        super(context, resStyle);
        setContentView(view);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
    }
}

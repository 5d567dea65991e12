/*
 * Shows a view the caller supplies in a dialog themed by the given style resource, and anchors the
 * window to the top of the screen by setting its gravity in the constructor.
 */
package com.peldelia.saiis.views;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class SimpleTopDialog extends Dialog {

    public SimpleTopDialog(Context context, int height, int width, View view, int resStyle) {
        super(context,resStyle);
        setContentView(view);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        //设置Dialog从窗体顶部弹出
        lp.gravity = Gravity.TOP;
        dialogWindow.setAttributes(lp);
    }
}

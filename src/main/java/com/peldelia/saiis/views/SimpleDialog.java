/*
 * Bottom-anchored dialog in DialogTheme, built in one of three forms: a view the caller supplies,
 * a warning with a title, a message and two buttons, or a title with a text field whose confirmed
 * value is written into a given TextView. Each constructor sets the content view, clears the decor
 * view's padding and sets the window gravity to the bottom. The warning form calls the optional
 * left or right listener before dismissing. Those listeners are read at click time, so the chained
 * setters still work after construction.
 */
package com.peldelia.saiis.views;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.evraria.axframe.listener.OnMultiClickListener;
import com.peldelia.saiis.R;

public class SimpleDialog extends Dialog {
    OnRightClickListener onRightClickListener;
    OnLeftClickListener onLeftClickListener;

    public SimpleDialog setOnRightClickListener(OnRightClickListener onRightClickListener) {
        this.onRightClickListener = onRightClickListener;
        return this;
    }

    public SimpleDialog setOnLeftClickListener(OnLeftClickListener onLeftClickListener) {
        this.onLeftClickListener = onLeftClickListener;
        return this;
    }

    /**
     * Unlike the other constructors, this one neither enlarges the view nor calls setCancelable,
     * so the dialog keeps its default cancel behaviour.
     */
    public SimpleDialog(Context context, View view) {
        super(context, R.style.DialogTheme);
        setContentView(view);
        Window win = getWindow();
        // Removing the decor padding lets the content reach the edges of the window.
        win.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = win.getAttributes();  //获取对话框当前的参数值
        lp.gravity = Gravity.BOTTOM;
        win.setAttributes(lp);
    }

    public SimpleDialog(Context context, CharSequence title, String message) {
        super(context, R.style.DialogTheme);
        View view = getWarningView(title, message);
        // A minimum size far larger than any screen makes the content stretch to all the space the
        // window gives it instead of wrapping its contents.
        view.setMinimumWidth(10000);
        view.setMinimumHeight(10000);
        setContentView(view);
        Window win = getWindow();
        win.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = win.getAttributes();  //获取对话框当前的参数值
        lp.gravity = Gravity.BOTTOM;  //设置对话框显示的位置
        win.setAttributes(lp);
        setCancelable(true);
    }

    public SimpleDialog(Context context, CharSequence title, TextView tv) {
        super(context, R.style.DialogTheme);
        View view = geClearEditView(title, tv);
        view.setMinimumWidth(10000);
        view.setMinimumHeight(10000);
        setContentView(view);
        Window win = getWindow();
        win.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = win.getAttributes();  //获取对话框当前的参数值
        lp.gravity = Gravity.BOTTOM;  //设置对话框显示的位置
        win.setAttributes(lp);
        setCancelable(true);
    }
    public SimpleDialog(Context context, CharSequence title, TextView tv,int viewId){
        super(context, R.style.DialogTheme);
        View view = geClearEditView(title, tv);
        view.setMinimumWidth(10000);
        view.setMinimumHeight(10000);
        setContentView(view);
        Window win = getWindow();
        win.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = win.getAttributes();  //获取对话框当前的参数值
        lp.gravity = Gravity.BOTTOM;  //设置对话框显示的位置
        win.setAttributes(lp);
        setCancelable(true);
    }


    /**
     * Shared between geClearEditView and its confirm listener, which reads the entered text at
     * click time.
     */
    private ClearEditText cedUserName;

    private View geClearEditView(CharSequence title, TextView tv) {
//这里导入的时候，一般的布局会有wrap_content属性，如果不清除，导致显示比较怪异
        View view = getLayoutInflater().inflate(R.layout.dia_user_name, null);
        view.setMinimumWidth(10000);
        view.setMinimumHeight(10000);
        cedUserName = view.findViewById(R.id.ced_user_name);
        TextView tvTite = view.findViewById(R.id.tv_title);
        tvTite.setText(title);
        TextView tvWarnCancel = view.findViewById(R.id.tv_name_cancel_bt);
        TextView tvWarnSure = view.findViewById(R.id.tv_name_sure_bt);

        tvWarnSure.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // An empty entry leaves the dialog open and tv unchanged; otherwise the text is
                // copied into tv and the dialog closes.
                if (TextUtils.isEmpty(cedUserName.getText().toString())) {
                    return;
                }
                tv.setText(cedUserName.getText().toString());
                dismiss();
            }
        });

        tvWarnCancel.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                dismiss();

            }
        });

        return view;
    }

    private View getWarningView(CharSequence title, CharSequence message) {
//这里导入的时候，一般的布局会有wrap_content属性，如果不清除，导致显示比较怪异
        View view = getLayoutInflater().inflate(R.layout.dia_warning, null);
        view.setMinimumWidth(10000);
        view.setMinimumHeight(10000);
        TextView tvHint = view.findViewById(R.id.tv_hint);
        tvHint.setText(message);
        TextView tvTite = view.findViewById(R.id.tv_title);
        tvTite.setText(title);
        TextView tvWarnCancel = view.findViewById(R.id.tv_name_cancel_bt);
        TextView tvWarnSure = view.findViewById(R.id.tv_name_sure_bt);

        tvWarnSure.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // The listener is optional; the dialog closes after the right button whether or
                // not one is set, and the left button below behaves the same way.
                if (onRightClickListener != null) {
                    onRightClickListener.onRightClick();

                }
                dismiss();
            }
        });

        tvWarnCancel.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                if (onLeftClickListener != null) {
                    onLeftClickListener.onLeftClick();

                }
                dismiss();

            }
        });

        return view;
    }

    /**
     * Called by the warning view's confirm button, just before the dialog closes.
     */
    public interface OnRightClickListener {
        void onRightClick();
    }

    /**
     * Called by the warning view's cancel button, just before the dialog closes.
     */
    public interface OnLeftClickListener {

        void onLeftClick();
    }
}

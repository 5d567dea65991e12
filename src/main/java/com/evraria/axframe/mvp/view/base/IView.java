/*
 * Declares the view-side operations a screen exposes: short and long toasts from text or string
 * resources, a loading dialog, pull-to-refresh and load-more control, and activity navigation with
 * optional finishing of the current one. It also covers EditText IME-action and soft-keyboard
 * handling and a lazyLoad hook, all of which BaseFragment implements from its ViewManager
 * configuration.
 */
package com.evraria.axframe.mvp.view.base;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.evraria.axframe.listener.OnEditTextEnterListener;

public interface IView {
    void toast(String msg);
    void toast(int msgId);
    void toastLong(String msg);
    void toastLong(int msgId);
    boolean isLoading();
    void showLoading();
    void cancelLoading();
    void showRefresh();
    void cancelRefresh();
    void showFootRefresh();
    void cancelFootRefresh();
    void setRefreshEnable(boolean enabled);
    void setFootRefreshEnable(boolean enabled);
    void startActivity(@NonNull Class<? extends Activity> clazz, boolean isFinish);
    void startActivity(@NonNull Intent intent, boolean isFinish);
    void setOnEditTextEnterListener(EditText editText);
    void setOnEditTextEnterListener(EditText editText, OnEditTextEnterListener onEditTextEnterListener);
    boolean isEnterInEditText(int id, @NonNull KeyEvent event);
    void cancelFocus();
    boolean isShouldHideInput(View v, @NonNull MotionEvent event);
    void cancelInputMethod(View view);
    /**
     * BaseFragment calls this when it is both initialised and visible to the user.
     */
    void lazyLoad();
}

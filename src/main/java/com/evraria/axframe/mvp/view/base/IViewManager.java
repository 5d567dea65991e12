/*
 * Fluent builder for a screen's ViewManager. Each constructor delegates to the next with a
 * default, ending with EventBus off, a cancellable loading dialog and refresh id 0, meaning no
 * refresh layout. The setters write into the wrapped instance and return this for chaining.
 * getViewManager returns that same instance, which BaseFragment reads once per onCreateView.
 */
package com.evraria.axframe.mvp.view.base;

import android.support.annotation.ColorInt;

public class IViewManager {

    private ViewManager viewManager;

    /**
     * 无刷新Layout
     */
    public IViewManager(int layoutId) {
        this(layoutId, false);
    }

    /**
     * 无刷新Layout
     */
    public IViewManager(int layoutId, boolean isUseEventBus) {
        this(layoutId, isUseEventBus, true);
    }

    /**
     * 无刷新Layout
     */
    public IViewManager(int layoutId, boolean isUseEventBus, boolean isCanCancelLoading) {
        this(layoutId, isUseEventBus, isCanCancelLoading,0);
    }

    public IViewManager(int layoutId, boolean isUseEventBus, boolean isCanCancelLoading, int smartRefresh) {
        viewManager = new ViewManager(layoutId, isUseEventBus, isCanCancelLoading, smartRefresh);
    }

    public IViewManager setStatusBar(boolean isImmerseStatus) {
        // The shorter overloads default colour and alpha to 0 and dark mode to false.
        return setStatusBar(isImmerseStatus, 0);
    }

    public IViewManager setStatusBar(boolean isImmerseStatus, @ColorInt int statusColor) {
        return setStatusBar(isImmerseStatus, statusColor, 0);
    }

    public IViewManager setStatusBar(boolean isImmerseStatus, @ColorInt int statusColor, int statusBarAlpha) {
        return setStatusBar(isImmerseStatus, statusColor, statusBarAlpha, false);
    }

    public IViewManager setStatusBar(boolean isImmerseStatus, @ColorInt int statusColor, int statusBarAlpha, boolean isDarkModeStatus) {
        viewManager.setStatusBar(isImmerseStatus, statusColor, statusBarAlpha, isDarkModeStatus);
        return this;
    }

    /**
     * Focus values stay false and 0 until this is called; isUseEditText gates the EditText
     * listeners and focus clearing in BaseFragment.
     */
    public IViewManager setFocus(boolean isUseEditText, int focusView, boolean isFocusOnEditText) {
        viewManager.setFocus(isUseEditText, focusView, isFocusOnEditText);
        return this;
    }

    public ViewManager getViewManager() {
        return viewManager;
    }
}

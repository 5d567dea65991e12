/*
 * Plain holder for one screen's configuration: layout and refresh ids, EventBus and loading-dialog
 * flags, status bar appearance and EditText focus behaviour. The constructor sets the first four.
 * Status bar and focus values keep Java defaults, false and 0, until their setters run. Each field
 * is exposed through a getter with no further logic.
 */
package com.evraria.axframe.mvp.view.base;

import android.support.annotation.ColorInt;

public class ViewManager {

    /**
     * 0 means no content view: BaseFragment then inflates nothing and skips ButterKnife binding
     * and the refresh lookup.
     */
    private int layoutId;//布局
    private boolean isUseEventBus;//是否使用EventBus
    private boolean isCanCancelLoading;//是否可以取消LoadingDialog
    /**
     * 0 means none; BaseFragment's refresh methods then do nothing.
     */
    private int smartRefresh;//刷新Layout

    private boolean isImmerseStatus;//是否具备沉浸式，即，是否拓展视图复盖Status
    private int statusColor;//statusColor
    private int statusBarAlpha;//透明度
    private boolean isDarkModeStatus;//是否展示为黑暗模式

    private boolean isUseEditText;//是否使用EditText,即是否关闭焦点，防止启动后默认存在焦点
    private int focusView;//指定存在焦点ViewId,用于设置固定的存在焦点
    private boolean isFocusOnEditText;//默认焦点存在EditText

    public ViewManager(int layoutId, boolean isUseEventBus, boolean isCanCancelLoading, int smartRefresh) {
        this.layoutId = layoutId;
        this.isUseEventBus = isUseEventBus;
        this.isCanCancelLoading = isCanCancelLoading;
        this.smartRefresh = smartRefresh;
    }

    /**
     * Changing the id after the view is built takes effect only while BaseFragment has not yet
     * cached a refresh layout.
     */
    public void setSmartRefresh(int smartRefresh){
        this.smartRefresh = smartRefresh;
    }

    public void setStatusBar(boolean isImmerseStatus, @ColorInt int statusColor, int statusBarAlpha, boolean isDarkModeStatus) {
        this.isImmerseStatus = isImmerseStatus;
        this.statusColor = statusColor;
        this.statusBarAlpha = statusBarAlpha;
        this.isDarkModeStatus = isDarkModeStatus;
    }

    public void setFocus(boolean isUseEditText, int focusView, boolean isFocusOnEditText) {
        this.isUseEditText = isUseEditText;
        this.focusView = focusView;
        this.isFocusOnEditText = isFocusOnEditText;
    }

    public int getLayoutId() {
        return layoutId;
    }

    public boolean isUseEventBus() {
        return isUseEventBus;
    }

    public boolean isCanCancelLoading() {
        return isCanCancelLoading;
    }

    public int getSmartRefresh() {
        return smartRefresh;
    }

    public boolean isImmerseStatus() {
        return isImmerseStatus;
    }

    public int getStatusColor() {
        return statusColor;
    }

    public int getStatusBarAlpha() {
        return statusBarAlpha;
    }

    public boolean isDarkModeStatus() {
        return isDarkModeStatus;
    }

    public boolean isUseEditText() {
        return isUseEditText;
    }

    public int getFocusView() {
        return focusView;
    }

    public boolean isFocusOnEditText() {
        return isFocusOnEditText;
    }
}

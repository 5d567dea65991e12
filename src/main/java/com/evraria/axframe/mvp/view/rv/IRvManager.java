package com.evraria.axframe.mvp.view.rv;

import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;

/**
 * 布局管理器管理类
 */
public class IRvManager {

    /**
     * Chained builder around a RvManager. BaseRvFragment reads the result through getRvManager().
     */
    private RvManager rvManager;

    /**
     * These are the values for layoutManagerType in setFloatingImg. They must match the layout
     * manager actually set on the RecyclerView.
     */
    public static final int LINEAR_LAYOUT_MANAGER = 0;
    public static final int GRID_LAYOUT_MANAGER = 1;
    public static final int STAGGERED_GRID_LAYOUT_MANAGER = 2;

    /**
     * @param parentView 父布局id
     */
    public IRvManager(int parentView) {
        // Refresh is on by default.
        this(parentView, true);
    }

    /**
     * @param parentView   父布局id
     * @param isUseRefresh 是否使用刷新
     */
    public IRvManager(int parentView, boolean isUseRefresh) {
        rvManager = new RvManager(parentView, isUseRefresh);
    }

    /**
     * @param isHeadRefresh 是否使用头部刷新
     * @param isFootRefresh 是否使用底部加载
     */
    public IRvManager setRefresh(boolean isHeadRefresh, boolean isFootRefresh) {
        // Colors of 0 mean unset, so the fragment uses its default background and leaves the
        // RecyclerView's own color.
        setRefresh(isHeadRefresh, isFootRefresh, 0, 0);
        return this;
    }

    /**
     * @param isHeadRefresh     是否使用头部刷新
     * @param isFootRefresh     是否使用底部加载
     * @param backgroundColor   移除刷新背景颜色
     * @param recyclerViewColor 移除刷新RecyclerView颜色
     */
    public IRvManager setRefresh(boolean isHeadRefresh, boolean isFootRefresh, @ColorInt int backgroundColor, @ColorInt int recyclerViewColor) {
        rvManager.setRefresh(isHeadRefresh, isFootRefresh, backgroundColor, recyclerViewColor);
        return this;
    }

    /**
     * 提供刷新的宽高
     *
     * @param rvWidth  宽 ViewGroup.LayoutParams
     * @param rvHeight 高 ViewGroup.LayoutParams
     */
    public IRvManager setRvWidthAndHeight(int rvWidth, int rvHeight) {
        // 0 means MATCH_PARENT, a positive value is pixels, and any negative value means
        // WRAP_CONTENT.
        rvManager.setRvWidthAndHeight(rvWidth, rvHeight);
        return this;
    }

    /**
     * 提供刷新的padding
     *
     * @param left   左padding
     * @param top    上padding
     * @param right  右padding
     * @param bottom 下padding
     */
    public IRvManager setRvPadding(int left, int top, int right, int bottom) {
        rvManager.setRvPadding(left, top, right, bottom);
        return this;
    }

    /**
     * 改变错误的高度
     *
     * @param errorTapHeight 高度 px
     */
    public IRvManager setErrorTapHeight(int errorTapHeight) {
        rvManager.setErrorTapHeight(errorTapHeight);
        return this;
    }

    /**
     * 设置悬浮按钮
     *
     * @param isShowFloatingImg 是否显示悬浮按钮 默认不显示
     * @param floatingImg       悬浮按钮
     * @param layoutManagerType 布局管理器类型 Linear(0)  Grid(1)  StaggeredGrid(2)
     * @param designatedItem    指定超过第几个位置显示悬浮按钮
     * @param spanCount         包含多少列, Grid(1) StaggeredGrid(2)需要设置,Linear默认1
     */
    public IRvManager setFloatingImg(boolean isShowFloatingImg, Drawable floatingImg, int layoutManagerType, int designatedItem, int spanCount) {
        // spanCount must be at least the staggered grid's span count. It is only read for the
        // staggered type.
        rvManager.setFloatingImg(isShowFloatingImg, floatingImg, layoutManagerType, designatedItem, spanCount);
        return this;
    }

    public RvManager getRvManager() {
        return rvManager;
    }
}

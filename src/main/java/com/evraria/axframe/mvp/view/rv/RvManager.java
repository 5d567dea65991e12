/*
 * Holds every option of the list screen as plain fields; IRvManager's chained setters fill them
 * and BaseRvFragment reads them once during setup and again when errors or load-more change. Unset
 * values stay at Java defaults (0, false, null), and the fragment reads 0 and null as "use the
 * layout or app default". parentView and isUseRefresh are fixed at construction, and each setter
 * overwrites its whole group of fields together.
 */
package com.evraria.axframe.mvp.view.rv;

import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;

/**
 * 门面模式
 */
public class RvManager {

    /**
     * Layout id of the container for the list; 0 makes the fragment's setup throw.
     */
    private int parentView;
    private int errorTapHeight;
    /**
     * Stays null until setRvPadding runs, which tells the fragment to leave padding alone.
     */
    private int[] rvPadding;
    /**
     * Sign-encoded: 0 means match parent, a positive value is pixels, a negative value means wrap
     * content.
     */
    private int rvWidth, rvHeight;
    private boolean isHeadRefresh, isFootRefresh, isUseRefresh;
    /**
     * 0 means unset; the fragment then falls back to the app background or leaves the list's
     * colour.
     */
    private int backgroundColor, recyclerViewColor;
    private boolean isShowFloatingImg;
    private Drawable floatingImg;
    /**
     * layoutManagerType must be one of the IRvManager constants, and spanCount sizes the array
     * used for staggered grids.
     */
    private int layoutManagerType, designatedItem, spanCount;//悬浮按钮

    public RvManager(int parentView, boolean isUseRefresh) {
        this.parentView = parentView;
        this.isUseRefresh = isUseRefresh;
    }

    /**
     * @param isHeadRefresh     是否使用头部刷新
     * @param isFootRefresh     是否使用底部加载
     * @param backgroundColor   移除刷新背景颜色
     * @param recyclerViewColor 移除刷新RecyclerView颜色
     */
    public void setRefresh(boolean isHeadRefresh, boolean isFootRefresh, @ColorInt int backgroundColor, @ColorInt int recyclerViewColor) {
        // Head and foot flags take effect only when isUseRefresh was true at construction.
        this.isHeadRefresh = isHeadRefresh;
        this.isFootRefresh = isFootRefresh;
        this.backgroundColor = backgroundColor;
        this.recyclerViewColor = recyclerViewColor;
    }

    /**
     * 提供刷新的宽高
     *
     * @param rvWidth ViewGroup.LayoutParams
     * @param rvHeight ViewGroup.LayoutParams
     */
    public void setRvWidthAndHeight(int rvWidth, int rvHeight) {
        this.rvWidth = rvWidth;
        this.rvHeight = rvHeight;
    }

    /**
     * 提供刷新的padding
     *
     * @param left   左padding
     * @param top    上padding
     * @param right  右padding
     * @param bottom 下padding
     */
    public void setRvPadding(int left, int top, int right, int bottom) {
        // A fresh array on each call replaces any earlier padding.
        rvPadding = new int[4];
        rvPadding[0] = left;
        rvPadding[1] = top;
        rvPadding[2] = right;
        rvPadding[3] = bottom;
    }

    /**
     * 改变错误的高度
     *
     * @param errorTapHeight 高度 px
     */
    public void setErrorTapHeight(int errorTapHeight) {
        this.errorTapHeight = errorTapHeight;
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
    public void setFloatingImg(boolean isShowFloatingImg, Drawable floatingImg, int layoutManagerType, int designatedItem, int spanCount) {
        // The image is shown once the first visible position reaches designatedItem, measured with
        // the layout manager named by layoutManagerType.
        this.isShowFloatingImg = isShowFloatingImg;
        this.floatingImg = floatingImg;
        this.layoutManagerType = layoutManagerType;
        this.designatedItem = designatedItem;
        this.spanCount = spanCount;
    }


    public int getParentView() {
        return parentView;
    }

    public boolean isUseRefresh() {
        return isUseRefresh;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public int getRecyclerViewColor() {
        return recyclerViewColor;
    }

    public boolean isHeadRefresh() {
        return isHeadRefresh;
    }

    public boolean isFootRefresh() {
        return isFootRefresh;
    }

    public int getRvWidth() {
        return rvWidth;
    }

    public int getRvHeight() {
        return rvHeight;
    }

    public int[] getRvPadding() {
        return rvPadding;
    }

    public int getErrorTapHeight() {
        return errorTapHeight;
    }

    public boolean isShowFloatingImg() {
        return isShowFloatingImg;
    }

    public Drawable getFloatingImg() {
        return floatingImg;
    }

    public int getLayoutManagerType() {
        return layoutManagerType;
    }

    public int getDesignatedItem() {
        return designatedItem;
    }

    public int getSpanCount() {
        return spanCount;
    }
}

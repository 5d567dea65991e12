package com.peldelia.saiis.views;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

public class NoScrollRecyclerView extends RecyclerView {
    /**
     * 构造函数
     *
     * @param context
     */
    public NoScrollRecyclerView(Context context) {
        super(context);
    }

    /**
     * 构造函数
     * @param context
     * @param attrs
     */
    public NoScrollRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 构造函数
     * @param context
     * @param attrs
     * @param defStyleAttr
     */
    public NoScrollRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 以极大的 AT_MOST 高度测量，使列表展开显示全部条目
     *
     * @param widthMeasureSpec
     * @param heightMeasureSpec
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        try {
            // Measuring with a huge AT_MOST height lets the list grow to show every item, so an
            // outer scroller does the scrolling. MAX_VALUE >> 2 still fits the 30 size bits of a
            // MeasureSpec.
            super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST));
        } catch (Exception e) {

        }

    }

}

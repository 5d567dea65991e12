// Stand-in for flowlayout_lib (com.library.flowlayout), which no registry serves: lays items left to right, wrapping to new lines, scrolling vertically.
package com.library.flowlayout;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * Places every item on each layout pass, left to right, wrapping when the next item would cross
 * the right padding, and scrolls vertically within the laid-out height, keeping the offset across
 * layouts.
 */
public class FlowLayoutManager extends RecyclerView.LayoutManager {
    private int offset, total;

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int left = getPaddingLeft(), right = getWidth() - getPaddingRight();
        int x = left, y = getPaddingTop(), line = 0;
        for (int i = 0; i < getItemCount(); i++) {
            View child = recycler.getViewForPosition(i);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            int w = getDecoratedMeasuredWidth(child) + lp.leftMargin + lp.rightMargin;
            int h = getDecoratedMeasuredHeight(child) + lp.topMargin + lp.bottomMargin;
            if (x + w > right && x > left) {
                x = left;
                y += line;
                line = 0;
            }
            layoutDecoratedWithMargins(child, x, y, x + w, y + h);
            x += w;
            line = Math.max(line, h);
        }
        total = y + line + getPaddingBottom();
        int keep = offset;
        offset = 0;
        scrollVerticallyBy(keep, recycler, state);
    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int d = Math.max(-offset, Math.min(dy, Math.max(0, total - getHeight()) - offset));
        offset += d;
        offsetChildrenVertical(-d);
        return d;
    }
}

/*
 * Outer RecyclerView that decides on each move event whether to take the gesture from its
 * children. On ACTION_DOWN it records the start point and defers to the base class. On each
 * ACTION_MOVE it classifies the offset from that point with getOrientation and sets
 * isNeedIntercept. Horizontal and tiny moves go to the children. Vertical moves are intercepted
 * only when a StickyLayoutHelper has been set and reports that it is not sticky. Without a helper,
 * vertical moves are never intercepted.
 */
package com.peldelia.saiis.views;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import com.alibaba.android.vlayout.layout.StickyLayoutHelper;

/**
 * 外层滑动，解决滚动冲突
 */
public class OutRecyclerView extends RecyclerView {

    private float downX;
    private float downY;
    private boolean isNeedIntercept = true;
    private StickyLayoutHelper stickyLayoutHelper;

    public OutRecyclerView(Context context) {
        super(context);
    }

    public OutRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public OutRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public StickyLayoutHelper getStickyLayoutHelper() {
        return stickyLayoutHelper;
    }

    public void setStickyLayoutHelper(StickyLayoutHelper stickyLayoutHelper) {
        this.stickyLayoutHelper = stickyLayoutHelper;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        float x = e.getX();
        float y = e.getY();
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The down point is the origin for classifying every later move in the gesture.
                // The down event itself goes to the base class.
                downX = x;
                downY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                // Direction is measured from the down point, not from the previous move. For
                // example, dx = 10 and dy = -4 gives 114, so the children keep the gesture.
                int oriention = getOrientation(x - downX, y - downY);
                switch (oriention) {
                    case 98://向下滑动
                        setNeedInterceptWhenDown();
                        break;
                    case 108://向左滑动
                        setNeedIntercept(false);
                        break;
                    case 114://向右滑动
                        setNeedIntercept(false);
                        break;
                    case 116://向上滑动
                        setNeedInterceptWhenUp();
                        break;
                    case 99://未识别
                        isNeedIntercept = false;
                        break;
                    default:
                        break;
                }
                // Returning true takes the rest of the gesture from the child. The flag keeps its
                // last value between moves.
                return isNeedIntercept;
        }
        return super.onInterceptTouchEvent(e);
    }

    public void setNeedIntercept(boolean isNeedIntercept) {
        this.isNeedIntercept = isNeedIntercept;
    }

    /**
     * 向下滑动时，根据吸顶状态决定是否拦截
     */
    public void setNeedInterceptWhenDown() {
        if (stickyLayoutHelper != null) {
            stickyLayoutHelper.getFixedView().getHeight();
            boolean stickyNow = stickyLayoutHelper.isStickyNow();
            Log.e("stickyNowDOWN", stickyNow + "");
            // While the sticky view is pinned, vertical moves go to the child; otherwise this list
            // intercepts them.
            if (stickyNow) {
                isNeedIntercept = false;
            } else {
                isNeedIntercept = true;
            }
        } else {
            isNeedIntercept = false;
        }
    }

    /**
     * 向上滑动时，根据吸顶状态决定是否拦截
     */
    public void setNeedInterceptWhenUp() {
        if (stickyLayoutHelper != null) {
            boolean stickyNow = stickyLayoutHelper.isStickyNow();
            Log.e("stickyNowUp", stickyNow + "");
            if (stickyNow) {
                isNeedIntercept = false;
            } else {
                isNeedIntercept = true;
            }
        } else {
            isNeedIntercept = false;
        }

    }


    /**
     * 获取滑动的方向
     *
     * @param dx 在x轴的偏移量
     * @param dy 在y轴的偏移量
     * @return 方向代码：98 向下，99 未识别，108 向左，114 向右，116 向上
     */
    private int getOrientation(float dx, float dy) {
        // Moves under 3 pixels on both axes count as unrecognised. For example, dx = 2 and dy =
        // -2.5 gives 99.
        if (Math.abs(dx) < 3.0F && Math.abs(dy) < 3.0F) {
            return 99;
        }
        // A tie such as dx = 5, dy = -5 falls to the vertical branch and yields 116.
        if (Math.abs(dx) > Math.abs(dy)) {//X轴滑动的距离大,说明是左右滑动
            if (dx > 0) {//正值,向右
                return 114;
            } else {
                return 108;
            }
        } else {//y轴滑动的距离大,说明是上下滑动
            if (dy > 0) {//正值,向下
                return 98;
            } else {
                return 116;
            }

        }

    }


}

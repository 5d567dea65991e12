// Stands in for SmartRefreshLayout (com.scwang.smartrefresh), which no registry serves.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Holds the content view. Pulling down at the top starts a refresh, pulling up at the end (or
 * scrolling to the end with auto load-more) starts a load-more; each state lasts until its finish
 * call. Load-more is on once a load-more listener is set, unless enabled or disabled explicitly
 * (setEnableLoadMore or the XML flag srlEnableLoadMore); refresh is on unless srlEnableRefresh="false".
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private static final int NONE = 0, REFRESHING = 1, LOADING = 2;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final int touchSlop, trigger;
    private int state = NONE;
    private boolean enableRefresh = true, enableLoadMore, manualLoadMore, enableAutoLoadMore = true, dragging;
    private float downY;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private final ViewTreeObserver.OnScrollChangedListener scrollListener = () -> {
        if (enableAutoLoadMore && canScroll(this, -1) && !canScroll(this, 1)) {
            autoLoadMore();
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // The stub triggers at a fixed 60dp of halved finger travel, while the library compares
        // the drag with its header or footer height.
        trigger = (int) (60 * context.getResources().getDisplayMetrics().density);
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            if ("srlEnableRefresh".equals(attrs.getAttributeName(i))) {
                enableRefresh = attrs.getAttributeBooleanValue(i, true);
            } else if ("srlEnableLoadMore".equals(attrs.getAttributeName(i))) {
                enableLoadMore = attrs.getAttributeBooleanValue(i, true);
                manualLoadMore = true;
            }
        }
    }

    @Override
    public RefreshLayout autoRefresh() {
        if (enableRefresh && state == NONE) {
            state = REFRESHING;
            // Like a pull, the listener runs after the call returns, so one set right after still gets it.
            handler.post(() -> {
                if (state == REFRESHING && refreshListener != null) {
                    refreshListener.onRefresh(this);
                }
            });
        }
        return this;
    }

    @Override
    public RefreshLayout autoLoadMore() {
        if (enableLoadMore && state == NONE) {
            state = LOADING;
            handler.post(() -> {
                if (state == LOADING && loadMoreListener != null) {
                    loadMoreListener.onLoadMore(this);
                }
            });
        }
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        if (state == REFRESHING) {
            state = NONE;
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        if (state == LOADING) {
            state = NONE;
        }
        return this;
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        manualLoadMore = true;
        return this;
    }

    @Override
    public RefreshLayout setEnableAutoLoadMore(boolean enabled) {
        enableAutoLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        if (!manualLoadMore) {
            enableLoadMore = listener != null;
        }
        return this;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnScrollChangedListener(scrollListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
        handler.removeCallbacksAndMessages(null);
        super.onDetachedFromWindow();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            dragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && state == NONE && !dragging) {
            float dy = ev.getY() - downY;
            dragging = (dy > touchSlop && enableRefresh && !canScroll(this, -1))
                    || (dy < -touchSlop && enableLoadMore && !canScroll(this, 1));
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // A DOWN no child took is kept, so the following moves come here.
        if (!onInterceptTouchEvent(ev)) {
            return ev.getActionMasked() == MotionEvent.ACTION_DOWN || super.onTouchEvent(ev);
        }
        float offset = (ev.getY() - downY) / 2;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                for (int i = 0; i < getChildCount(); i++) {
                    getChildAt(i).setTranslationY(offset);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                for (int i = 0; i < getChildCount(); i++) {
                    // Children spring back on release even when a refresh or load-more starts,
                    // because this stub draws no header or footer. The library holds its header or
                    // footer open until finishRefresh or finishLoadMore.
                    getChildAt(i).animate().translationY(0).start();
                }
                if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    if (offset >= trigger) {
                        autoRefresh();
                    } else if (offset <= -trigger) {
                        autoLoadMore();
                    }
                }
                break;
        }
        return true;
    }

    /** Whether any shown view under {@code v} can still scroll in {@code direction} (-1 up, 1 down). */
    private static boolean canScroll(View v, int direction) {
        if (v.getVisibility() != VISIBLE) {
            return false;
        }
        if (!(v instanceof SmartRefreshLayout) && v.canScrollVertically(direction)) {
            return true;
        }
        if (v instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) v;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (canScroll(group.getChildAt(i), direction)) {
                    return true;
                }
            }
        }
        return false;
    }
}

/*
 * AppBarLayout behavior that can refuse nested scrolling. While noScroll is set, the app bar
 * ignores nested scrolls from its scrolling sibling and stays put; otherwise it acts as the stock
 * behavior.
 */
package com.peldelia.saiis.base;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.View;

/**
 * 禁止滑动Behavior
 */
public class NoScrollBehavior extends AppBarLayout.Behavior {

    /**
     * Defaults to false, so scrolling is allowed until it is set.
     */
    public boolean noScroll;

    public NoScrollBehavior() {
        super();
    }


    public NoScrollBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isNoScroll() {
        return noScroll;
    }

    public void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child,
                                       View directTargetChild, View target, int nestedScrollAxes, int type) {
        // Returning false declines this nested scroll, so the later nested-scroll callbacks for it
        // do not reach this behavior.
        if(noScroll) return false;
        return super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, nestedScrollAxes, type);
    }
}

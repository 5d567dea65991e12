package com.peldelia.saiis.interfacee;

import android.support.v4.view.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;

/**
 * Hands a list row's ViewPager (and its tab bar) to the screen that fills it.
 */
public interface GetViewPager {
    void getViewPager(ViewPager viewPager, SlidingTabLayout slidingTabLayout);
}

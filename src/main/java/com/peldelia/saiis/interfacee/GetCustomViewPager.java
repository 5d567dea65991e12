package com.peldelia.saiis.interfacee;

import com.peldelia.saiis.views.CustomScrollViewPager;

/**
 * Hands a list row's CustomScrollViewPager to the screen that fills it.
 */
public interface GetCustomViewPager {
    void getViewPager(CustomScrollViewPager viewPager);
}

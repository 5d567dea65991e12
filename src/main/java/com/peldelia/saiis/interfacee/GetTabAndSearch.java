package com.peldelia.saiis.interfacee;

import android.widget.ImageView;

import com.flyco.tablayout.SlidingTabLayout;

/**
 * Hands a sticky header's tab bar and its two icons to the screen that owns the list.
 */
public interface GetTabAndSearch {
    void getTabAndSearch(SlidingTabLayout slidingTabLayout, ImageView ivSearch, ImageView ivSave);
}

/*
 * ViewPager adapter over a list of fragments with optional page titles; a null list gives zero
 * pages and getItem returns null.
 */
package com.evraria.axframe.adapter.adapter;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class VpFragmentAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragmentList;
    private String[] titles;

    public VpFragmentAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles) {
        super(fm);
        this.fragmentList = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList == null ? null : fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList == null ? 0 : fragmentList.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // A non-null titles array is indexed by page position, so it needs at least as many
        // entries as there are fragments; a null array falls back to the base class title.
        return titles != null ? titles[position] : super.getPageTitle(position);
    }
}

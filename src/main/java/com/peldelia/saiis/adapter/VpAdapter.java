/*
 * FragmentPagerAdapter backed by a list of fragments and a parallel list of titles, matched by
 * index.
 */
package com.peldelia.saiis.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager over fixed fragments, given at construction or added one by one with a tab title.
 */
public class VpAdapter extends FragmentPagerAdapter {
    private final List<Fragment> mFragments = new ArrayList<>();
    /**
     * Only addFragment fills this list, so it is empty when the list or varargs constructor alone
     * was used.
     */
    private final List<String> mFragmentTitles = new ArrayList<>();

    public VpAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * The elements are copied into the adapter's own list, so later changes to the caller's list
     * do not change the pages.
     */
    public VpAdapter(FragmentManager fm, List<Fragment> list) {
        super(fm);
        mFragments.addAll(list);
    }

    public VpAdapter(FragmentManager fm, Fragment... fragments) {
        super(fm);
        for (Fragment fragment : fragments) {
            mFragments.add(fragment);
        }
    }

    /**
     * Appends the page and its title together, keeping both lists the same length when only this
     * method is used.
     */
    public void addFragment(Fragment fragment, String title) {
        mFragments.add(fragment);
        mFragmentTitles.add(title);
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Positions without a title return an empty string; for example, after new VpAdapter(fm,
        // a, b) both positions return "".
        return position < mFragmentTitles.size() ? mFragmentTitles.get(position) : "";
    }
}

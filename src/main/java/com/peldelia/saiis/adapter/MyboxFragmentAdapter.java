/*
 * Feeds a ViewPager with MyBoxFragment pages. Pages come either from a list of bound devices or
 * from fragments supplied at construction or through addFragment. getItem builds device pages from
 * bindList for positions inside that list and falls back to the stored fragments beyond it, while
 * getCount follows the stored fragment list. instantiateItem refreshes a page's arguments every
 * time it is instantiated, and getItemPosition forces all pages to be rebuilt whenever the data
 * set is reported changed.
 */
package com.peldelia.saiis.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.peldelia.saiis.bean.DeviceBindListBean;
import com.peldelia.saiis.ui.my.MyBoxFragment;

import java.util.ArrayList;
import java.util.List;

/***
 * 动态设置slidingtablayout标题
 * <p>
 * 支持动态代替Fragment，支持动态设置标题
 */
public class MyboxFragmentAdapter extends FragmentPagerAdapter {

    private final List<MyBoxFragment> mFragments = new ArrayList<>();
    private final List<String> mFragmentTitles = new ArrayList<>();
    /**
     * Starts as an empty list, so getItem and instantiateItem can call size() even when a
     * constructor supplies no device list.
     */
    private ArrayList<DeviceBindListBean> bindList = new ArrayList<>();

    public MyboxFragmentAdapter(FragmentManager fm, ArrayList<DeviceBindListBean> bindList, int nullFragment) {
        super(fm);
        this.bindList = bindList;
    }

    public MyboxFragmentAdapter(FragmentManager fm, List<MyBoxFragment> fragments) {
        super(fm);
        mFragments.addAll(fragments);
    }

    public MyboxFragmentAdapter(FragmentManager fm, MyBoxFragment... fragments) {
        super(fm);
        for (int i = 0; i < fragments.length; i++) {
            mFragments.add(fragments[i]);
        }
    }

    public void addFragment(MyBoxFragment fragment, String title) {
        mFragments.add(fragment);
        mFragmentTitles.add(title);
    }

    /**
     * Builds a new fragment from bindList when position < bindList.size(); otherwise returns the
     * fragment held in mFragments.
     */
    @Override
    public Fragment getItem(int position) {
        // Example: with two devices, positions 0 and 1 get new fragments built from the device
        // list, while position 2 returns mFragments.get(2).
        if (position >= bindList.size()) {
            return mFragments.get(position);
        }
        return MyBoxFragment.newInstance(bindList.get(position).getName(), bindList, position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Only addFragment adds titles; when none have been added, every tab title is blank.
        return mFragmentTitles.size() == 0 ? "" : mFragmentTitles.get(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // FragmentPagerAdapter can return a fragment already held by the FragmentManager without
        // calling getItem. The arguments are pushed again here to keep such a reused page in step
        // with bindList.
        MyBoxFragment fragment = (MyBoxFragment) super.instantiateItem(container, position);
        if(bindList.size()>position){
            fragment.updateArguments(bindList.get(position).getName(), bindList, position);
        }else{
            // Pages past the end of the device list get an empty name but still receive the list
            // and their position.
            fragment.updateArguments("", bindList, position);
        }
        return fragment;
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE makes the pager drop every page on notifyDataSetChanged and
        // instantiate it again, so device or title changes show up.
        return POSITION_NONE;
    }

}

/*
 * Drives a ViewPager of search-result pages from a list of fragments. The stored fragments serve
 * only as type markers: getItem builds a fresh generated fragment of the matching kind, audio or
 * song, and instantiateItem casts whatever the FragmentPagerAdapter base returns by the same rule.
 * Page titles come from a parallel list that only addFragment fills. Because getItemPosition
 * reports POSITION_NONE, notifyDataSetChanged makes the pager drop and rebuild every page.
 */
package com.peldelia.saiis.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.peldelia.saiis.ui.search.fragment.SearchAudioDetailsFragment;
import com.peldelia.saiis.ui.search.fragment.SearchAudioDetailsFragment_;
import com.peldelia.saiis.ui.search.fragment.SearchSongDetailsFragment;
import com.peldelia.saiis.ui.search.fragment.SearchSongDetailsFragment_;

import java.util.ArrayList;
import java.util.List;

public class SearchResultFragmentAdapter extends FragmentPagerAdapter {
    /**
     * 用来存放fragments
     */
    private final List<Fragment> mFragments = new ArrayList<>();
    /**
     * Filled only by addFragment, so the titles line up with the fragments by index only when
     * every page is added that way.
     */
    private final List<String> mFragmentTitles = new ArrayList<>();

    String keyword;

    /**
     * 在构造器中，传入fragmentManager,不需要初始化fragment
     *
     * @param fm 传入Fragment的manager
     */
    public SearchResultFragmentAdapter(FragmentManager fm, String keyword, int mType) {
        // This constructor adds no fragments, so the pager has no pages until addFragment is
        // called.
        super(fm);
        this.keyword = keyword;

    }
    public SearchResultFragmentAdapter(FragmentManager fm,List<Fragment> list) {
        super(fm);
         // The list contents are copied into this adapter's own list, so later changes to the
         // caller's list do not change the page count.
         mFragments.addAll(list);

    }

    public SearchResultFragmentAdapter(FragmentManager fm, List<Fragment> list, String keyword) {
        super(fm);
        this.mFragments.addAll(list);
        this.keyword = keyword;
    }



    //在构造器中，传入按序加载的fragment,直接调用
    public SearchResultFragmentAdapter(FragmentManager fm, Fragment... fragments) {
        super(fm);
        // Fragments keep the order they were passed in, which becomes the page order.
        for (int i = 0; i < fragments.length; i++) {
            mFragments.add(fragments[i]);
        }
    }

    /**
     * 添加Fragment
     */
    public void addFragment(Fragment fragment, String title) {
        // Adding the fragment and its title together keeps both lists the same length.
        mFragments.add(fragment);
        mFragmentTitles.add(title);
    }

    @Override
    public Fragment getItem(int position) {
        //判断类的类型来进行实例化
        Fragment fragment = mFragments.get(position);
        // Only the stored fragment's type is used; any fragment that is not a
        // SearchAudioDetailsFragment yields a new SearchSongDetailsFragment_.
        if (fragment instanceof SearchAudioDetailsFragment) {
            return new SearchAudioDetailsFragment_();
        }
        return new SearchSongDetailsFragment_();

    }

    //获取fragment的个数
    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // With no titles at all, every tab gets an empty title instead of an index error.
        return mFragmentTitles.size() == 0 ? "" : mFragmentTitles.get(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // super.instantiateItem either returns a fragment already held by the FragmentManager for
        // this position or calls getItem; the cast picks the type from the marker at the same
        // index.
        Fragment fragment = mFragments.get(position);
        if (fragment instanceof SearchAudioDetailsFragment) {
            SearchAudioDetailsFragment searchAudioDetailsFragment = (SearchAudioDetailsFragment) super.instantiateItem(container, position);

            return searchAudioDetailsFragment;
        } else {
            SearchSongDetailsFragment searchSongDetailsFragment = (SearchSongDetailsFragment) super.instantiateItem(container, position);

            return searchSongDetailsFragment;
        }


    }

    @Override
    public int getItemPosition(Object object) {
        // Tells the pager that no existing page keeps its position, so every notifyDataSetChanged
        // recreates all pages.
        return POSITION_NONE;
    }
}

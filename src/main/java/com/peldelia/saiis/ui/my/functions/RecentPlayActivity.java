package com.peldelia.saiis.ui.my.functions;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.flyco.tablayout.SlidingTabLayout;
import com.peldelia.saiis.R;
import com.peldelia.saiis.base.BaseActivity;
import com.peldelia.saiis.ui.my.functions.fragment.RecentlistFragment;
import com.peldelia.saiis.ui.my.functions.fragment.RecentlistFragment_;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import per.goweii.actionbarex.SimpleActionBar;

/**
 * Shows recently played items in three tabs, each page a RecentlistFragment_ told which list to
 * show by a "type" argument. init builds the fragments once the views are injected, wires the back
 * icon, and hands the pager, titles and fragments to the tab layout.
 */
@EActivity(R.layout.activity_recent_play)
public class RecentPlayActivity extends BaseActivity {
    @ViewById(R.id.recent_title)
    SimpleActionBar simpleActionBar;

    @ViewById(R.id.recent_tab)
    SlidingTabLayout slidingTabLayout;

    @ViewById(R.id.vp_recent_save)
    ViewPager viewPager;

    /**
     * Titles and fragments must keep the same order and length, since each tab pairs with the
     * fragment at the same index. The types "0", "1" and "2" follow this order.
     */
    private String[] titles= {"单曲","歌单","QQ音乐"};

    private ArrayList<Fragment> fragments=new ArrayList<>();
    @AfterViews
    void init(){
        //单曲
        Bundle singleBundle = new Bundle();
        // The type string is the only argument each page receives.
        singleBundle.putString("type","0");
        RecentlistFragment singleFragment = new RecentlistFragment_();
        singleFragment.setArguments(singleBundle);
        //歌单
        Bundle listBundle = new Bundle();
        listBundle.putString("type","1");
        RecentlistFragment listFragment = new RecentlistFragment_();
        listFragment.setArguments(listBundle);
        //qq音乐
        Bundle qqBundle = new Bundle();
        qqBundle.putString("type","2");
        RecentlistFragment qqFragment = new RecentlistFragment_();
        qqFragment.setArguments(qqBundle);

        fragments.add(singleFragment);
        fragments.add(listFragment);
        fragments.add(qqFragment);

        // Uses the left image view's own click listener to close the screen.
        simpleActionBar.getLeftImageView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // With the limit equal to the tab count (3), every page stays alive while the user
        // switches tabs.
        viewPager.setOffscreenPageLimit(titles.length);
        slidingTabLayout.setViewPager(viewPager,titles,RecentPlayActivity.this,fragments);
    }


}

/*
 * Shows saved songs and saved song lists in two tabs, each a SaveSonglistFragment told which kind
 * to show by its type argument, and makes the back icon close the screen.
 */
package com.peldelia.saiis.ui.save.activity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.flyco.tablayout.SlidingTabLayout;
import com.peldelia.saiis.R;
import com.peldelia.saiis.base.BaseActivity;
import com.peldelia.saiis.ui.save.fragment.SaveSonglistFragment;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import per.goweii.actionbarex.SimpleActionBar;

@EActivity(R.layout.activity_save_songs_songlist)
public class SaveListOfSongsOrSongListActivity extends BaseActivity {

    @ViewById(R.id.savelist_songlist_title)
    SimpleActionBar simpleActionBar;
    @ViewById(R.id.save_songlist_tab)
    SlidingTabLayout slidingTabLayout;
    @ViewById(R.id.vp_songlist_save)
    ViewPager viewPager;

    private String[] titles = {"单曲", "歌单"};

    private ArrayList<Fragment> fragments = new ArrayList<>();

    /**
     * Runs after view binding, as it uses all three view fields.
     */
    @AfterViews
    void init() {

        Bundle bundle = new Bundle();
        // Type "0" goes with the 单曲 tab and type "1" with the 歌单 tab, because the fragments are
        // added in the same order as the titles.
        bundle.putString("type", "0");
        SaveSonglistFragment songFragment = new SaveSonglistFragment();
        songFragment.setArguments(bundle);

        Bundle bundle1 = new Bundle();
        bundle1.putString("type", "1");
        SaveSonglistFragment songListFragment = new SaveSonglistFragment();
        songListFragment.setArguments(bundle1);

        fragments.add(songFragment);
        fragments.add(songListFragment);

        simpleActionBar.getLeftImageView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        simpleActionBar.getTitleTextView().setTypeface(Typeface.DEFAULT_BOLD);

        // Using titles.length keeps every tab's fragment alive; with two titles the limit is 2.
        viewPager.setOffscreenPageLimit(titles.length);
        slidingTabLayout.setViewPager(viewPager, titles, this, fragments);
    }
}

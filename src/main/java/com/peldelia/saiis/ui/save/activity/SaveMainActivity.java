/*
 * Favourites home screen: three rows open the song or song-list, audiobook and skill list screens,
 * and a two-tab pager shows single songs and song lists. Views are injected by id and the click
 * methods are bound to the rows by id. init runs once the views are set; it wires the back arrow
 * to finish, bolds the title and builds two SaveMainSubFragment instances, told apart by their
 * "type" argument, for the tab layout.
 */
package com.peldelia.saiis.ui.save.activity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import com.flyco.tablayout.SlidingTabLayout;
import com.peldelia.saiis.R;
import com.peldelia.saiis.base.BaseActivity;
import com.peldelia.saiis.ui.UIHelper;
import com.peldelia.saiis.ui.save.fragment.SaveMainSubFragment;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import per.goweii.actionbarex.SimpleActionBar;

/**
 * description :我的收藏主页面
 */
@EActivity(R.layout.activity_save_main)
public class SaveMainActivity extends BaseActivity {

    @ViewById(R.id.save_main_title)
    SimpleActionBar simpleActionBar;
    @ViewById(R.id.rl_my_songlist)
    RelativeLayout rl_my_songlist;
    @ViewById(R.id.rl_autiobooks)
    RelativeLayout rl_autiobooks;
    @ViewById(R.id.rl_myskills)
    RelativeLayout rl_myskills;
    @ViewById(R.id.save_tab)
    SlidingTabLayout save_tab;
    @ViewById(R.id.save_viewpager)
    ViewPager save_viewpager;
    private ArrayList<Fragment> fragments;
    /**
     * Tab titles, in the same order as the fragments list: index 0 pairs with the type "0"
     * fragment and index 1 with the type "1" fragment.
     */
    private String[] mTitles = {"我的单曲", "我的歌单"};

    @Click(R.id.rl_my_songlist)
    void trunToSongList() {
        // Targets the underscore subclass, because that subclass sets the layout and assigns the
        // view fields.
        UIHelper.getInstance().turnToOtherActivity(this, SaveListOfSongsOrSongListActivity_.class);
    }

    @Click(R.id.rl_autiobooks)
    void turnToautioBooks() {
        UIHelper.getInstance().turnToOtherActivity(this, SaveListOfAudioBookActivity_.class);
    }

    @Click(R.id.rl_myskills)
    void trunToMySkills() {
        UIHelper.getInstance().turnToOtherActivity(this, SaveListOfSkillsActivity_.class);
    }

    @AfterViews
    void init() {
        simpleActionBar.getLeftImageView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        simpleActionBar.getTitleTextView().setTypeface(Typeface.DEFAULT_BOLD);
        fragments = new ArrayList<>();
        Bundle bundle = new Bundle();
        // Each fragment gets its own Bundle, so the two instances differ only in this "type"
        // value.
        bundle.putString("type", "0");
        SaveMainSubFragment songsFragment = new SaveMainSubFragment();
        songsFragment.setArguments(bundle);
        Bundle bundle2 = new Bundle();
        bundle2.putString("type", "1");
        SaveMainSubFragment songlistFragment = new SaveMainSubFragment();
        songlistFragment.setArguments(bundle2);

        fragments.add(songsFragment);
        fragments.add(songlistFragment);
        // A limit equal to the tab count, 2, keeps both pages alive, so switching tabs does not
        // recreate either fragment.
        save_viewpager.setOffscreenPageLimit(mTitles.length);
        // The titles array and the fragments list must be the same length, since each tab is
        // paired with the fragment at its index.
        save_tab.setViewPager(save_viewpager, mTitles, SaveMainActivity.this, fragments);

    }
}

/*
 * Two-tab pager screen. The tab strip takes its titles from mTitles, and the pages are
 * AlarmInsFragment and AlarmListFragment in that order, supplied through VpAdapter. The action
 * bar's back image finishes the activity.
 */
package com.peldelia.saiis.ui.my.functions;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.peldelia.saiis.R;
import com.peldelia.saiis.adapter.VpAdapter;
import com.peldelia.saiis.base.BaseActivity;
import com.peldelia.saiis.ui.my.functions.alarm.AlarmInsFragment;
import com.peldelia.saiis.ui.my.functions.alarm.AlarmListFragment;

import per.goweii.actionbarex.SimpleActionBar;
import per.goweii.actionbarex.listener.OnLeftImageClickListener;

public class ClockActivity extends BaseActivity {
    @BindView(R.id.bar_top)
    SimpleActionBar barTop;
    @BindView(R.id.skill_tab)
    SlidingTabLayout skillTab;
    @BindView(R.id.vp_alarm)
    ViewPager vpAlarm;
    /**
     * The order matches the fragments passed to VpAdapter: the first title labels AlarmInsFragment
     * and the second labels AlarmListFragment.
     */
    private String[] mTitles = {"简介", "功能"};
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clock);
        ButterKnife.bind(this);
        // initTab and initTile both use bound fields, so they must run after ButterKnife.bind.
        initTab();
        initTile();
    }

    private void initTile() {
        barTop.setOnLeftImageClickListener(new OnLeftImageClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
    }

    private void initTab() {
        // With two pages, a limit of one keeps the other page alive while either is shown.
        vpAlarm.setOffscreenPageLimit(1);
        vpAlarm.setAdapter(new VpAdapter(getSupportFragmentManager(), new AlarmInsFragment(), new AlarmListFragment()));
        // Attaching after setAdapter lets the tab layout read the pager's pages, and the titles
        // array length must equal the page count.
        skillTab.setViewPager(vpAlarm, mTitles);
    }

    /**
     * The alarm rows and the create button start AlarmDetailActivity from this activity; its result goes on to the pages.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every fragment the manager currently holds receives the same result, whatever the
        // request code.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}

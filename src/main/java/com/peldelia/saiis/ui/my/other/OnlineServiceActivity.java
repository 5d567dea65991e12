/*
 * Shows the online service layout and sets the action bar's left image to close the screen. Views
 * are bound after setContentView so that bar_top can be found, and the listener is attached only
 * after binding.
 */
package com.peldelia.saiis.ui.my.other;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.peldelia.saiis.R;
import com.peldelia.saiis.base.BaseActivity;

import per.goweii.actionbarex.SimpleActionBar;
import per.goweii.actionbarex.listener.OnLeftImageClickListener;

/**
 * 在线客服页面
 */

public class OnlineServiceActivity extends BaseActivity {

    @BindView(R.id.bar_top)
    SimpleActionBar barTop;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_service);
        // Must follow setContentView, because binding looks up bar_top in the inflated layout.
        ButterKnife.bind(this);

        initTile();
    }


    private void initTile() {

        barTop.setOnLeftImageClickListener(new OnLeftImageClickListener() {
            @Override
            public void onClick() {
                OnlineServiceActivity.this.finish();
            }
        });
    }
}

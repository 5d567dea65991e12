/*
 * Screen with only a top bar whose left icon closes it; its views are bound after the layout is
 * set.
 */
package com.peldelia.saiis.ui.box.set;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.peldelia.saiis.R;
import com.peldelia.saiis.ui.box.BaseBleActivity;

import per.goweii.actionbarex.SimpleActionBar;
import per.goweii.actionbarex.listener.OnLeftImageClickListener;

public class BTSetActivity extends BaseBleActivity {
    @BindView(R.id.bar_top)
    SimpleActionBar barTop;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_btset);
        // Binding must follow setContentView, because the bar is looked up in the window's view
        // tree and a missing required view makes binding throw.
        ButterKnife.bind(this);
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
}

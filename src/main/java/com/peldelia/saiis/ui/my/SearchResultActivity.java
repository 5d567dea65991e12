/*
 * Shows an empty search-result screen with a top bar, a placeholder image and a list. The left
 * icon of the bar closes the screen, and taps on the placeholder reach a handler that does
 * nothing.
 */
package com.peldelia.saiis.ui.my;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.peldelia.saiis.R;
import com.peldelia.saiis.base.BaseActivity;

import per.goweii.actionbarex.SimpleActionBar;
import per.goweii.actionbarex.listener.OnLeftImageClickListener;

/**
 * 类描述： 搜索结果空页面
 */
public class SearchResultActivity extends BaseActivity {

    @BindView(R.id.bar_top)
    SimpleActionBar barTop;
    @BindView(R.id.iv_zhanwei)
    ImageView ivZhanwei;
    @BindView(R.id.rv_data)
    RecyclerView rvData;

    /**
     * The layout has to be set before ButterKnife.bind, since binding looks up the views in that
     * content.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_result2);
        ButterKnife.bind(this);

        initTile();
    }

    /**
     * The left image of the action bar acts as back and finishes this activity.
     */
    private void initTile() {
        barTop.setOnLeftImageClickListener(new OnLeftImageClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
    }

    /**
     * Wired to the placeholder image through the binding class; a tap on it has no effect.
     */
    @OnClick(R.id.iv_zhanwei)
    public void onViewClicked() {
    }
}

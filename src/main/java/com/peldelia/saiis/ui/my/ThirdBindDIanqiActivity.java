/*
 * Shows a screen listing items to bind, with a search bar that appears only when the launching
 * Intent carries FROM_SEARCH set to true. onCreate binds the views, sets up the back icon, passes
 * the search button and placeholder image to setClickEvent, and then decides whether to show the
 * bar. In onViewClicked, the placeholder opens SearchResultActivity and the search button does
 * nothing.
 */
package com.peldelia.saiis.ui.my;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.peldelia.saiis.R;
import com.peldelia.saiis.base.BaseActivity;
import com.peldelia.saiis.views.ClearEditText;

import per.goweii.actionbarex.SimpleActionBar;
import per.goweii.actionbarex.listener.OnLeftImageClickListener;

public class ThirdBindDIanqiActivity extends BaseActivity {
    @BindView(R.id.bar_top)
    SimpleActionBar barTop;
    @BindView(R.id.iv_search_bt)
    ImageView ivSearchBt;
    @BindView(R.id.ct_search_key)
    ClearEditText ctSearchKey;
    @BindView(R.id.ll_search_bar)
    LinearLayout llSearchBar;
    @BindView(R.id.rv_data)
    RecyclerView rvData;
    @BindView(R.id.iv_zhanwei)
    ImageView ivZhanwei;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_third_bind_dianqi);
        ButterKnife.bind(this);
        initTile();
        setClickEvent(ivSearchBt, ivZhanwei);
        initSearchBar();
    }

    /**
     * Only ever makes the bar visible. Without the extra, it keeps whatever visibility the layout
     * gives it.
     */
    private void initSearchBar() {
        boolean fromSearch = fromSearch();
        if (fromSearch) {
            llSearchBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns false when the Intent has no FROM_SEARCH extra.
     */
    private boolean fromSearch() {
        Intent intent = getIntent();
        return intent.getBooleanExtra("FROM_SEARCH", false);
    }

    private void initTile() {
        barTop.setOnLeftImageClickListener(new OnLeftImageClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
    }

    /**
     * Carries both a ButterKnife click binding and a BaseActivity override, and dispatches on the
     * clicked view's id.
     */
    @OnClick({R.id.iv_search_bt, R.id.iv_zhanwei})
    @Override
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.iv_search_bt:

                break;
            // A tap on the placeholder opens the empty search-result screen and keeps this one on
            // the back stack.
            case R.id.iv_zhanwei:
                startActivity(new Intent(this, SearchResultActivity.class));
                break;
        }
    }

}

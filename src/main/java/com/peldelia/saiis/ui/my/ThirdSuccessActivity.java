/*
 * Confirmation screen shown after the third-party connect step. The back image closes it, and the
 * relabelled button opens BrandDetailActivity with FROM_INTELL_BIND_SUCCESS set to true.
 */
package com.peldelia.saiis.ui.my;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.peldelia.saiis.R;
import com.peldelia.saiis.base.BaseActivity;

import per.goweii.actionbarex.SimpleActionBar;
import per.goweii.actionbarex.listener.OnLeftImageClickListener;

public class ThirdSuccessActivity extends BaseActivity {
    @BindView(R.id.bar_top)
    SimpleActionBar barTop;
    @BindView(R.id.tv_connect_bt)
    TextView tvConnectBt;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_third_success);
        ButterKnife.bind(this);
        initTile();
        // The label set in the layout is overwritten here in code.
        tvConnectBt.setText("完成");
    }

    private void initTile() {
        barTop.setOnLeftImageClickListener(new OnLeftImageClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
    }

    @OnClick(R.id.tv_connect_bt)
    public void onViewClicked() {
        //进入品牌详情页面
        startActivity(new Intent(this, BrandDetailActivity.class).putExtra("FROM_INTELL_BIND_SUCCESS",true));
    }
}

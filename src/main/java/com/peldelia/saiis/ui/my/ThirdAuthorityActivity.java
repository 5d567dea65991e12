/*
 * Shows an authorization screen with a "next" button, a help link and a privacy link, and opens a
 * different activity for each. onCreate sets the layout, binds the views, sets the button text and
 * passes the three clickable views to BaseActivity's setClickEvent. onViewClicked overrides a
 * BaseActivity method and dispatches on view id. The back icon of the bar finishes the activity.
 */
package com.peldelia.saiis.ui.my;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.peldelia.saiis.R;
import com.peldelia.saiis.base.BaseActivity;
import com.peldelia.saiis.ui.my.other.QuestionInsActivity;
import com.peldelia.saiis.ui.login.PrivacyPolicyActivity;

import per.goweii.actionbarex.SimpleActionBar;
import per.goweii.actionbarex.listener.OnLeftImageClickListener;

/**
 * 类描述： 合作授权页面
 */
public class ThirdAuthorityActivity extends BaseActivity {

    @BindView(R.id.bar_top)
    SimpleActionBar barTop;
    @BindView(R.id.ck_sure)
    ImageView ckSure;
    @BindView(R.id.tv_connect_bt)
    TextView tvConnectBt;
    @BindView(R.id.tv_question)
    TextView tvQuestion;
    @BindView(R.id.tv_secret)
    TextView tvSecret;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_third_authority);
        ButterKnife.bind(this);
        // Sets the button label at runtime; this replaces any text the layout gives it.
        tvConnectBt.setText("下一步");

        setClickEvent(tvConnectBt, tvQuestion, tvSecret);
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

    @Override
    public void onViewClicked(View v) {
        // Ids not listed here, such as the bound check image, fall through with no action.
        switch (v.getId()) {
            case R.id.tv_connect_bt:
                // Opens ThirdLoginActivity without extras and leaves this screen on the back
                // stack.
                startActivity(new Intent(this, ThirdLoginActivity.class));
                break;
            case R.id.tv_question:
                startActivity(new Intent(this, QuestionInsActivity.class));
                break;
            case R.id.tv_secret:
                startActivity(new Intent(this, PrivacyPolicyActivity.class));
                break;
        }
    }
}

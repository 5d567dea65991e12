/*
 * Login screen for a third-party account. It binds its views, passes the connect, question and
 * agreement texts to the base class's setClickEvent, and makes the action bar's back image close
 * the screen. onViewClicked then opens a different screen for each view id: ThirdSuccessActivity
 * for the connect text, QuestionInsActivity for the question text and PrivacyPolicyActivity for
 * the agreement text.
 */
package com.peldelia.saiis.ui.my;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evraria.axframe.mvp.model.IModel;
import com.makeramen.roundedimageview.RoundedImageView;
import com.peldelia.saiis.R;
import com.peldelia.saiis.base.BaseNetActivity;
import com.peldelia.saiis.ui.my.other.QuestionInsActivity;
import com.peldelia.saiis.ui.login.PrivacyPolicyActivity;

import per.goweii.actionbarex.SimpleActionBar;
import per.goweii.actionbarex.listener.OnLeftImageClickListener;

public class ThirdLoginActivity extends BaseNetActivity {

    @BindView(R.id.tv_connect_bt)
    TextView tvConnectBt;
    @BindView(R.id.bar_top)
    SimpleActionBar barTop;
    @BindView(R.id.riv_dianqi_icon)
    RoundedImageView rivDianqiIcon;
    @BindView(R.id.ed_user)
    EditText edUser;
    @BindView(R.id.ed_psd)
    EditText edPsd;
    @BindView(R.id.tv_question)
    TextView tvQuestion;
    @BindView(R.id.tv_secret)
    TextView tvSecret;

    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_third_login);
        // Binding must follow setContentView because the lookups run against the inflated layout,
        // and the fields stay null until this line.
        ButterKnife.bind(this);
        setClickEvent(tvConnectBt);
        setClickEvent(tvConnectBt, tvQuestion, tvSecret);

        initTile();
    }

    /**
     * The back image finishes the activity, which returns to whatever screen started it.
     */
    private void initTile() {
        barTop.setOnLeftImageClickListener(new OnLeftImageClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
    }

    @Override
    public void onSuccess(String result) {

    }

    @Override
    public void onError(String error, Throwable throwable) {

    }

    @Override
    public void onFailure(String UrlTag, String error, String exception) {

    }

    @Override
    protected IModel[] loadModel() {
        // The base class receives an empty array, not null.
        return new IModel[0];
    }

    @Override
    public void onViewClicked(View view) {
        // Any id outside the three cases falls through with no action.
        switch (view.getId()) {
            case R.id.tv_connect_bt:
              startActivity(new Intent(this, ThirdSuccessActivity.class));
                break;
            case R.id.tv_question:
                //各个品牌常见问题
                startActivity(new Intent(this, QuestionInsActivity.class));
                break;
            case R.id.tv_secret:
                //用户协议
                startActivity(new Intent(this, PrivacyPolicyActivity.class));
                break;
        }
    }
}

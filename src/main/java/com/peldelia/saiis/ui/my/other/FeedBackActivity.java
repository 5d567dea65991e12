/*
 * Collects a feedback title and description and submits them through SuggestFeedbackModel. In
 * initTile, the model gets this activity as its presenter, with a scope that ends at ON_DESTROY,
 * before the submit listener is set. The activity implements the onSuccess, onFailure and onError
 * callbacks. Tapping the right action-bar text checks that both trimmed fields are non-empty
 * before it submits. Success clears the fields, shows a toast and closes the screen; both failure
 * paths only show a toast and keep the input.
 */
package com.peldelia.saiis.ui.my.other;

import android.arch.lifecycle.Lifecycle;
import android.os.Bundle;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evraria.axframe.mvp.presenter.IPresenter;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.peldelia.saiis.R;
import com.peldelia.saiis.base.BaseActivity;
import com.peldelia.saiis.data.model.SuggestFeedbackModel;
import com.peldelia.saiis.utils.ToastCenterUtil;

import per.goweii.actionbarex.SimpleActionBar;
import per.goweii.actionbarex.listener.OnLeftImageClickListener;
import per.goweii.actionbarex.listener.OnRightTextClickListener;

/**
 * 用户反馈页面
 */

public class FeedBackActivity extends BaseActivity implements IPresenter{

    @BindView(R.id.bar_top)
    SimpleActionBar barTop;
    @BindView(R.id.et_question_info)
    EditText questionInfoEd;
    /**
     * Trimmed snapshot taken when submit is tapped; sendoSuggest reads it together with
     * questionTitleString.
     */
    private String questionInfoString;
    @BindView(R.id.et_question_title)
    EditText questionTitleEd;
    private String questionTitleString;

    /**
     * Fields are initialised in declaration order, so this must stay above model, whose
     * initialiser passes it to the constructor.
     */
    private String MODEL_CODE = "SUGGEST_FEEDBACK";
    private SuggestFeedbackModel model = new SuggestFeedbackModel(MODEL_CODE);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_back);
        ButterKnife.bind(this);

        initTile();
    }


    private void initTile() {
        // The model is attached before either listener is set, so a submit can never reach a model
        // that has no presenter.
        model.attachPresenter(this, AndroidLifecycleScopeProvider.from(this.getLifecycle(), Lifecycle.Event.ON_DESTROY));
        barTop.setOnLeftImageClickListener(new OnLeftImageClickListener() {
            @Override
            public void onClick() {
                FeedBackActivity.this.finish();//退出界面
            }
        });

        barTop.setOnRightTextClickListener(new OnRightTextClickListener() {
            @Override
            public void onClick() {
                //提交
                questionTitleString = questionTitleEd.getText().toString().trim();
                questionInfoString = questionInfoEd.getText().toString().trim();
                if(questionInfoString != null && questionInfoString.length() != 0
                    && questionTitleString != null && questionTitleString.length() != 0){
                    sendoSuggest();
                }else {
                    ToastCenterUtil.show(FeedBackActivity.this, getResources().getString(R.string.toast_question_no_null));
                }
            }
        });
    }

    private void sendoSuggest(){
        // Sends the values stored by the click handler, so it must only run after both have been
        // set.
        model.sendsuggest(questionTitleString,questionInfoString);
    }

    @Override
    public void onSuccess(String getCode) {
        //发送成功
        questionInfoEd.setText("");
        // The inputs are cleared before the toast and finish; getCode is not used.
        questionTitleEd.setText("");

        ToastCenterUtil.show(FeedBackActivity.this, getResources().getString(R.string.toast_question_feedback_succeed));
        finish();
    }

    @Override
    public void onFailure(String code, String msg, String cargs) {
        //提交失败
        ToastCenterUtil.show(FeedBackActivity.this, getResources().getString(R.string.toast_question_feedback_failed));
    }

    @Override
    public void onError(String msg, Throwable e) {
        //出现异常
        ToastCenterUtil.show(FeedBackActivity.this, getResources().getString(R.string.toast_question_feedback_failed));
    }
}

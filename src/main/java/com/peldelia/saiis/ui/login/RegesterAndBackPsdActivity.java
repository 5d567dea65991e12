/*
 * Serves both registration and password reset, chosen by the "type" extra. As the phone, password
 * and code fields change, a watcher enables the submit button. getCode asks LoginModel to send an
 * SMS code and starts a 60-second countdown. Submitting validates the inputs and calls register or
 * resetPsw. LoginModel reports back through onSuccess, onFailure and onError, keyed by the tag
 * strings REGISTER, RESET_PSW and SEND_CODE. Three known failure codes open an error dialog.
 */
package com.peldelia.saiis.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evraria.axframe.helper.SpHelper;
import com.evraria.axframe.listener.OnMultiClickListener;
import com.evraria.axframe.mvp.model.IModel;
import com.blankj.utilcode.util.RegexUtils;
import com.orhanobut.logger.Logger;
import com.peldelia.saiis.R;
import com.peldelia.saiis.base.BaseNetActivity;
import com.peldelia.saiis.bean.user.LoginUserBean;
import com.peldelia.saiis.bean.verified.VerificationBean;
import com.peldelia.saiis.newdata.model.LoginModel;
import com.peldelia.saiis.utils.CountDownTimerUtils;
import com.peldelia.saiis.utils.EncryUtils;
import com.peldelia.saiis.utils.StringUtils;
import com.peldelia.saiis.utils.ToastCenterUtil;
import com.peldelia.saiis.views.SimpleSaveNameDialog;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

/**
 * 注册和找回密码页面都用这个，通过intent传递一个参数
 * type=0代表注册；type=1代表找回密码
 */
@EActivity(R.layout.activity_register)
public class RegesterAndBackPsdActivity extends BaseNetActivity {

    @ViewById(R.id.et_username)
    EditText et_username;
    @ViewById(R.id.et_input_psd)
    EditText et_input_psd;
    @ViewById(R.id.rl_regester_or_backpsd)
    RelativeLayout rl_regester_or_backpsd;
    @ViewById(R.id.rl_get_code)
    RelativeLayout rl_get_code;
    @ViewById(R.id.rl_back)
    RelativeLayout back;
    @ViewById(R.id.tv_get_code)
    TextView tv_get_code;
    @ViewById(R.id.tv_regester_or_backpsd)
    TextView tv_regester_or_backpsd;
    @ViewById(R.id.et_input_smscode)
    EditText et_input_smscode;
    @ViewById(R.id.show_or_hide_pass)
    ImageView showOrHidePassWord;
    //是否显示密码
    private int showOrHidePass = 0;

    /**
     * Expected to be "0" or "1"; init closes the screen for any other value, including a missing
     * extra.
     */
    @Extra("type")
    String type;
    /**
     * These tags go with each LoginModel request and are matched again in onSuccess and onError.
     */
    private static final String REGISTER = "REGISTER";
    private static final String RESET_PSW = "RESET_PSW";
    private static final String SEND_CODE = "SEND_CODE";
    @ViewById(R.id.tv_read_notice)
    TextView tv_read_notice;
    @ViewById(R.id.cb_is_agree)
    CheckBox cb_is_agree;
    @ViewById(R.id.ll_notice)
    LinearLayout ll_notice;
    /**
     * Set from the send-code response.
     */
    private boolean registered = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initLoadingDialog(true);
    }

    /**
     * 是否显示密码
     */
    @Click(R.id.show_or_hide_pass)
    void showOrHidePass() {
        //显示密码
        if (showOrHidePass == 0) {
            showOrHidePass = 1;
            showOrHidePassWord.setBackgroundResource(R.mipmap.intelligence_eye);
            et_input_psd.setInputType(145);
        } else {
            //隐藏密码
            showOrHidePass = 0;
            showOrHidePassWord.setBackgroundResource(R.mipmap.intelligence_eye_click);
            et_input_psd.setInputType(129);
        }
    }


    /**
     * 注册和找回密码公用
     */
    @Click(R.id.rl_regester_or_backpsd)
    void regesterOrBackPass() {
        String userName = StringUtils.getEditTextString(et_username);//手机号
        // Checks run in order (phone, password, code, agreement); the first that fails shows a
        // toast and sends nothing.
        if (!RegexUtils.isMobileExact(userName)) {
            ToastCenterUtil.show(RegesterAndBackPsdActivity.this, getResources().getString(R.string.input_error_number));
            return;
        }
        String inputPsd = StringUtils.getEditTextString(et_input_psd);//密码
        if (!StringUtils.isLetterDigit(inputPsd)) {
            ToastCenterUtil.show(RegesterAndBackPsdActivity.this, getResources().getString(R.string.password_type));
            return;
        } else {
            String code = StringUtils.getEditTextString(et_input_smscode);
            if (StringUtils.isLetterDigit(code)) {
                // The agreement box (shown only when registering) must be checked before a register request is sent.
                if ("0".equals(type) && !cb_is_agree.isChecked()) {
                    ToastCenterUtil.show(RegesterAndBackPsdActivity.this, getResources().getString(R.string.please_check_privacy_policy_1));
                    return;
                }
                if ("0".equals(type)) {//0代表注册
                    // The password passes through EncryUtils.md5Decode before it is sent.
                    loginModel.register(REGISTER, userName, code, EncryUtils.md5Decode(inputPsd));
                    showLoading();
                } else if ("1".equals(type)) {//1代表找回密码
                    showLoading();
                    // The reset request carries only the code and the password, not the phone
                    // number.
                    loginModel.resetPsw(RESET_PSW, code, EncryUtils.md5Decode(inputPsd));
                }
            } else {
                ToastCenterUtil.show(RegesterAndBackPsdActivity.this, "验证码是空");
                return;
            }
        }
    }

    /**
     * 获取验证码
     */
    @Click(R.id.rl_get_code)
    void getCode() {
        String userName = StringUtils.getEditTextString(et_username);//手机号
        if (!RegexUtils.isMobileExact(userName)) {
            ToastCenterUtil.show(RegesterAndBackPsdActivity.this, getResources().getString(R.string.input_error_number));
            return;
        }
        //发送验证码
        showLoading();
        if ("0".equals(type)) {
            // The country code is fixed at "+86". Both branches share the SEND_CODE tag and differ
            // only in the purpose string.
            loginModel.sendCode(SEND_CODE,"+86", userName, "REGISTER");//注册
        } else if ("1".equals(type)) {//找回密码
            loginModel.sendCode(SEND_CODE,"+86", userName, "RESET_PWD");
        }
        // 60000 ms with 1000 ms ticks; the countdown starts as soon as the request is made, not
        // when it succeeds.
        new CountDownTimerUtils(rl_get_code, tv_get_code, 60 * 1000, 1000).start();
    }

    /**
     * 返回按钮点击
     */
    @Click(R.id.rl_back)
    void back() {
        finish();
    }

    /**
     * 隐私政策
     */
    @Click(2131296572)
    void privacyPolicy() {
        Intent intent = new Intent(this, PrivacyPolicyActivity.class);
        startActivity(intent);
    }

    @AfterViews
    void init() {
        // One watcher on all three fields, so an edit to any of them re-evaluates the submit
        // button.
        et_username.addTextChangedListener(mPhoneAndPswEtWatcher);
        et_input_psd.addTextChangedListener(mPhoneAndPswEtWatcher);
        et_input_smscode.addTextChangedListener(mPhoneAndPswEtWatcher);
        // Disabled until the watcher first sees valid input.
        rl_regester_or_backpsd.setEnabled(false);
        //0代表注册；1代表找回密码
        if ("0".equals(type)) {
            ll_notice.setVisibility(View.VISIBLE);
            tv_regester_or_backpsd.setText(getResources().getString(R.string.regester));
        } else if ("1".equals(type)) {
            ll_notice.setVisibility(View.GONE);
            tv_regester_or_backpsd.setText(getResources().getString(R.string.return_password));
        } else {
            finish();
        }
    }

    /**
     * A field initializer, so the model exists before onCreate and before loadModel can be called.
     */
    private LoginModel loginModel = new LoginModel();

    @Override
    protected IModel[] loadModel() {
        // Returns the same LoginModel instance that the click handlers send requests through.
        return new IModel[]{loginModel};
    }

    @Override
    public void onSuccess(String tag) {
        switch (tag) {
            case REGISTER:
                cancelLoading();
                ToastCenterUtil.show(RegesterAndBackPsdActivity.this, getString(R.string.register_success));
                // Both the register and reset cases read getRegisterBean and store its userId
                // under the "user_id" key.
                LoginUserBean.DataBean regData = loginModel.getRegisterBean();
                SpHelper.putData(getApplicationContext(), "user_id", "user_id",
                        regData.userId, true);
                finish();
                return;
            case RESET_PSW:
                cancelLoading();
                ToastCenterUtil.show(RegesterAndBackPsdActivity.this, getString(R.string.psd_reset_success));
                LoginUserBean.DataBean data_rel = loginModel.getRegisterBean();
                SpHelper.putData(getApplicationContext(), "user_id", "user_id",
                        data_rel.userId, true);
                finish();
                break;
            case SEND_CODE:
                //发送验证码
                cancelLoading();
                VerificationBean.DataBean bean = loginModel.getVerificationBean();
                // The expiry time is only logged; the countdown length is fixed in getCode.
                int time = bean.getExpiresIn();
                registered = bean.isRegistered();
                Logger.d(time + bean.getVerificationId());
                // Stores the verification id from the send-code response under
                // "user_verification_id".
                SpHelper.putData(getApplicationContext(), "user_verification_id", "user_verification_id", bean.getVerificationId(), true);
                break;
        }
    }

    /**
     * 错误遍历
     */
    @Override
    public void onFailure(String tag, String e, String code) {
        cancelLoading();
        // Matches on e, not code. Any value other than the three listed only closes the loading
        // dialog.
        switch (e) {
            case "3003":
                showErrorDia(getString(R.string.warning_code));
                break;
            case "3001":
                showErrorDia(getString(R.string.not_registered_please_register));
                break;
            //已经注册过
            case "3000":
                showErrorDia(getString(R.string.registered_please_login));
                break;
        }
    }

    @Override
    public void onError(String tag, Throwable throwable) {
        // Errors only close the loading dialog; the RESET_PSW case also writes a log line.
        cancelLoading();
        switch (tag) {
            case SEND_CODE:
                break;
            case REGISTER:
                break;
            case RESET_PSW:
                Log.e("TAG", "onError------------------");
                break;
        }
    }

    private TextWatcher mPhoneAndPswEtWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Enabled only when phone and password are non-empty and the code has exactly 6
            // characters; a 5-character code such as 12345 keeps the button disabled.
            if (TextUtils.isEmpty(et_username.getText().toString()) ||
                    TextUtils.isEmpty(et_input_psd.getText().toString()) || et_input_smscode.getText().length() != 6) {
                rl_regester_or_backpsd.setEnabled(false);
            } else {
                rl_regester_or_backpsd.setEnabled(true);
            }
        }
    };


    private SimpleSaveNameDialog errorDia;

    /**
     * 显示错误提示框
     */
    private void showErrorDia(String msg) {
        // Dismisses the previous dialog first, so at most one error dialog is showing.
        if (errorDia != null) {
            errorDia.dismiss();
        }
        errorDia = new SimpleSaveNameDialog(RegesterAndBackPsdActivity.this, 0, 0, geErrorView(msg),
                R.style.DialogTheme);
        errorDia.setCancelable(true);
        errorDia.show();
    }

    private View geErrorView(String msg) {
        // Inflated with a null root because the dialog supplies the window that holds it.
        View view = getLayoutInflater().inflate(R.layout.dia_register_error, null);
        TextView tv_message = view.findViewById(R.id.tv_message);
        TextView tv_name_sure_bt = view.findViewById(R.id.tv_name_sure_bt);
        tv_message.setText(msg);
        tv_name_sure_bt.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // Uses the errorDia field, so it dismisses whichever dialog is current when the
                // button is clicked.
                errorDia.dismiss();
            }
        });
        tv_name_sure_bt.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                errorDia.dismiss();
            }
        });
        return view;
    }
}

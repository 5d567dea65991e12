/*
 * Phone-number and password login screen: fields and click handlers are declared with
 * AndroidAnnotations, and a LoginModel returned from loadModel performs the request. loginToMain
 * validates input locally, then starts the request and shows a loading dialog. onSuccess,
 * onFailure and onError each call cancelLoading. On success the token and user id are stored in
 * preferences and through UserDao before MainActivity_ opens. Two known failure codes are shown in
 * a reusable error dialog. A text watcher keeps the login button disabled until both fields are
 * non-empty.
 */
package com.peldelia.saiis.ui.login;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evraria.axframe.app.BaseApp;
import com.evraria.axframe.helper.SpHelper;
import com.evraria.axframe.listener.OnMultiClickListener;
import com.evraria.axframe.mvp.model.IModel;
import com.blankj.utilcode.util.RegexUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.peldelia.saiis.MyApplication;
import com.peldelia.saiis.R;
import com.peldelia.saiis.base.BaseNetActivity;
import com.peldelia.saiis.bean.daoBean.UserBean;
import com.peldelia.saiis.bean.user.LoginUserBean;
import com.peldelia.saiis.dao.UserDao;
import com.peldelia.saiis.newdata.model.LoginModel;
import com.peldelia.saiis.ui.UIHelper;
import com.peldelia.saiis.utils.EncryUtils;
import com.peldelia.saiis.utils.StringUtils;
import com.peldelia.saiis.utils.ToastCenterUtil;
import com.peldelia.saiis.views.SimpleSaveNameDialog;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_login)
public class LoginActivity extends BaseNetActivity {
    @ViewById(R.id.iv_head_icon)
    RoundedImageView iv_head_icon;//头像
    @ViewById(R.id.et_username)
    EditText et_username;//用户名/手机号
    @ViewById(R.id.et_psd)
    EditText et_psd;//密码
    @ViewById(R.id.rl_login)
    RelativeLayout rl_login;//登录按钮
    @ViewById(R.id.tv_regester)
    TextView tv_regester;//注册
    @ViewById(R.id.rl_back_psd)
    RelativeLayout rl_back_psd;//忘记密码
    @ViewById(R.id.show_or_hide_pass)
    ImageView showOrHidePassWord;//是否显示密码
    /**
     * Returned from loadModel. onSuccess reads the login result back from this same instance
     * instead of from its model argument.
     */
    LoginModel loginModel = new LoginModel();
    /**
     * Password visibility toggle state: 0 means masked, 1 means shown.
     */
    private int showOrHidePass = 0;
    /**
     * Created on the first error and reused afterwards. errorMessageView points at its message
     * text, so later errors only swap that text.
     */
    private SimpleSaveNameDialog errorDia;
    private TextView errorMessageView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initLoadingDialog(true);
    }

    @Click(R.id.show_or_hide_pass)
    void showOrHidePass() {
        // Each tap flips between the visible and masked input types and swaps the eye icon to
        // match. TYPE_CLASS_TEXT is combined in both branches because a variation flag alone is
        // not a complete input type.
        if (showOrHidePass == 0) {
            showOrHidePass = 1;
            showOrHidePassWord.setBackgroundResource(R.mipmap.intelligence_eye);
            et_psd.setInputType(InputType.TYPE_CLASS_TEXT |
                    InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else {
            showOrHidePass = 0;
            showOrHidePassWord.setBackgroundResource(R.mipmap.intelligence_eye_click);
            et_psd.setInputType(InputType.TYPE_CLASS_TEXT |
                    InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
    }

    @Click(R.id.rl_login)
    void loginToMain() {
        String username = StringUtils.getEditTextString(et_username);
        // Rejects anything that fails RegexUtils' exact mobile-number check before any request is
        // made. A toast explains the problem and the method returns.
        if (!RegexUtils.isMobileExact(username)) {
            ToastCenterUtil.show(this,getResources().getString(R.string.input_error_number));
            return;
        }
        String psd = StringUtils.getEditTextString(et_psd);
        // StringUtils.isLetterDigit decides which passwords are accepted. Input that fails stops
        // here with a toast.
        if (!StringUtils.isLetterDigit(psd)) {
            ToastCenterUtil.show(this,getResources().getString(R.string.password_type));
            return;
        }
       // The model receives EncryUtils.md5Decode of the typed password, with an empty string as
       // the first argument. showLoading is called right after the request has been started.
       loginModel.login("",username,EncryUtils.md5Decode(psd));
        showLoading();
    }

    @Click(R.id.tv_regester)
    void turnToRegester() {
        Bundle bundle = new Bundle();
        // Registration and password recovery share one screen. The type extra tells it which flow
        // to run: "0" here and "1" in turnTobackPsd.
        bundle.putString("type", "0");
        UIHelper.getInstance().turnToOtherActivityWithBundle(this, RegesterAndBackPsdActivity_.class, bundle);
    }

    @Click(R.id.rl_back_psd)
    void turnTobackPsd() {
        Bundle bundle = new Bundle();
        bundle.putString("type", "1");
        UIHelper.getInstance().turnToOtherActivityWithBundle(this, RegesterAndBackPsdActivity_.class, bundle);
    }

    @AfterViews
    void init() {
        et_username.addTextChangedListener(mPhoneAndPswEtWatcher);
        et_psd.addTextChangedListener(mPhoneAndPswEtWatcher);
        // Runs once the views are bound. The button starts disabled because the watcher only
        // reacts to later edits.
        rl_login.setEnabled(false);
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
            // Only non-emptiness is checked here. The phone and password format rules are applied
            // when the button is tapped.
            if (!TextUtils.isEmpty(et_username.getText().toString()) && !TextUtils.isEmpty(et_psd.getText().toString())) {
                rl_login.setEnabled(true);
            } else {
                rl_login.setEnabled(false);
            }
        }
    };

    @Override
    protected IModel[] loadModel() {
        return new IModel[]{loginModel};
    }

    @Override
    public void onSuccess(String model) {
        // The same token and user id go both to preferences and into the UserBean saved by
        // UserDao.addOrUpdate.
        LoginUserBean.DataBean data = loginModel.getLoginBean();
        SpHelper.putData(BaseApp.getAppContext(),"user_id","user_id",data.userId,true);
        SpHelper.putData(BaseApp.getAppContext(),"user_token","user_token",data.getToken(),true);
        UserBean userBean = new UserBean();
        userBean.setToken(data.getToken());
        userBean.setUserId(data.getUserId());
        UserDao.addOrUpdate(userBean);
        ((MyApplication)getApplication()).loginXinling();
        ToastCenterUtil.show(this,getString(R.string.login_success));
        UIHelper.getInstance().turnToOtherActivity(this,MainActivity_.class);
        finish();
        cancelLoading();
    }

    @Override
    public void onFailure(String model, String code, String msg) {
        cancelLoading();
        // Only the two listed codes show a dialog, each with its own message. Any other code just
        // logs.
        switch (code) {
            case "3002":
                showErrorDia(getString(R.string.warning_name_or_psd));
                break;
            case "3001":
                showErrorDia(getString(R.string.warning_number_or_noregister));
                break;
        }
        Log.e("LoginMain", "onFailure++++++++++++++++++++++++++++" + code);
    }

    @Override
    public void onError(String model, Throwable throwable) {
        cancelLoading();
        Log.e("LoginMain", "onError++++++++++++++++++++++++++++");
    }
    /**
     * 显示错误提示
     */
    private void showErrorDia(String message){
        // Reuse path: errorMessageView was captured when the dialog view was first built, so only
        // its text changes before the dialog is shown again.
        if(errorDia != null){
            errorMessageView.setText(message);
            errorDia.show();
            return;
        }
        // The dialog wraps the inflated view. Being cancelable lets the back key close it as well
        // as the confirm button.
        errorDia = new SimpleSaveNameDialog(this,0,0,geErrorView(message), R.style.DialogTheme);
        errorDia.setCancelable(true);
        errorDia.show();
    }
    private View geErrorView(String message){
        View view = getLayoutInflater().inflate(R.layout.dia_register_error, null);
        TextView tv_name = (TextView) view.findViewById(R.id.tv_message);
        TextView tv_sure = (TextView) view.findViewById(R.id.tv_name_sure_bt);
        tv_name.setText(message);
        // Kept so that showErrorDia can update the message of the existing dialog.
        errorMessageView = tv_name;
        view.findViewById(R.id.tv_name_sure_bt).setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                errorDia.dismiss();
            }
        });
        // tv_sure is the same view that was looked up above. Tapping it dismisses errorDia through
        // an OnMultiClickListener.
        tv_sure.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                errorDia.dismiss();
            }
        });
        return view;
    }

}

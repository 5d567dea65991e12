/*
 * Runs the password-reset screen. It shows the stored user's phone number, asks loginModel for a
 * verification code, and checks the code and new-password fields before sending the reset. The
 * request-code strings passed to loginModel are the ones matched in onSuccess. A successful reset
 * logs the user out, deletes the stored user and opens the login screen. A successful code request
 * stores the returned verification id. onFailure turns three known error codes into a dialog.
 */
package com.peldelia.saiis.ui.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evraria.axframe.helper.SpHelper;
import com.evraria.axframe.listener.OnMultiClickListener;
import com.evraria.axframe.mvp.model.IModel;
import com.peldelia.saiis.MyApplication;
import com.peldelia.saiis.R;
import com.peldelia.saiis.base.BaseNetActivity;
import com.peldelia.saiis.bean.daoBean.UserBean;
import com.peldelia.saiis.bean.verified.VerificationBean;
import com.peldelia.saiis.dao.UserDao;
import com.peldelia.saiis.data.model.UserinfoModel;
import com.peldelia.saiis.newdata.model.LoginModel;
import com.peldelia.saiis.ui.UIHelper;
import com.peldelia.saiis.ui.login.LoginActivity_;
import com.peldelia.saiis.utils.CountDownTimerUtils;
import com.peldelia.saiis.utils.EncryUtils;
import com.peldelia.saiis.utils.StringUtils;
import com.peldelia.saiis.views.SimpleSaveNameDialog;

import per.goweii.actionbarex.SimpleActionBar;
import per.goweii.actionbarex.listener.OnLeftImageClickListener;

/**
 * 设置密码
 */
public class ChangePsdActivity extends BaseNetActivity {
    @BindView(R.id.bar_top)
    SimpleActionBar sabTitle;

    @BindView(R.id.tv_user_tel)
    TextView tvUserTel;
    @BindView(R.id.tv_user_notify_code)
    EditText tvUserNotifyCode;

    @BindView(R.id.tv_notify_code)
    TextView tvNotifyCode;

    @BindView(R.id.tv_user_new_psd)
    EditText tvUserNewPsd;

    @BindView(R.id.tv_user_new_psd_again)
    EditText tvUserNewPsdAgain;

    //确定
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;

    @BindView(R.id.ly_notify_code)
    LinearLayout lyNotifyCode;

    /**
     * Not called in this class; it is only returned from loadModel along with loginModel.
     */
    private UserinfoModel userinfoModel = new UserinfoModel();
    private LoginModel loginModel = new LoginModel();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_psd);
        // Binding must come before initTile and the setText below, because the bound fields stay
        // null until this call.
        ButterKnife.bind(ChangePsdActivity.this);
        initTile();
        // If no user is stored, the phone label stays empty, and that empty text is what the code
        // request later sends.
        UserBean userBean = UserDao.searchFirst();
        if (userBean != null) {
            tvUserTel.setText(userBean.getPhone());
        }
        initNotifyCodeEvent();
    }

    /**
     * The checks run in a fixed order and stop at the first failure with a toast, so resetPsw is
     * sent only when every check passes. The code and password are trimmed only when sent; the
     * match check compares the untrimmed text of both password fields.
     */
    private void initConfitmEvent() {
        if (TextUtils.isEmpty(tvUserNotifyCode.getText().toString())) {
            toast(R.string.warning_empty_notify_code);
            return;
        }
        if (TextUtils.isEmpty(tvUserNewPsd.getText().toString())) {
            toast(R.string.warning_empty_psd);
            return;
        }
        if (!StringUtils.isLetterDigit(tvUserNewPsd.getText().toString())) {
            toast(R.string.warning_error_psd_format);
            return;

        }
        if (TextUtils.isEmpty(tvUserNewPsdAgain.getText().toString())) {
            toast(R.string.warning_empty_psd_agnin);
            return;
        }
        if (!tvUserNewPsd.getText().toString().equals(tvUserNewPsdAgain.getText().toString())) {
            toast(R.string.the_password_is_inconsistent);
            return;
        }
        // The password goes through EncryUtils.md5Decode before it is sent, and
        // REQUEST_CODE_UPDATE_PSD sends the result to the logout branch of onSuccess.
        loginModel.resetPsw(REQUEST_CODE_UPDATE_PSD, tvUserNotifyCode.getText().toString().trim(), EncryUtils.md5Decode(tvUserNewPsd.getText().toString().trim()));

    }

    private void initNotifyCodeEvent() {
        tvNotifyCode.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // The phone number is read back from the label filled in onCreate and sent with
                // the fixed prefix "+86" and the purpose string "RESET_PWD".
                loginModel.sendCode(REQUEST_CODE_GET_NOTIFY_CODE, "+86", tvUserTel.getText().toString(), "RESET_PWD");
                // The countdown starts as soon as the request is issued, without waiting for its
                // result.
                updateNotifyBt();
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initConfitmEvent();
            }
        });
    }

    private void updateNotifyBt() {
        // Runs for 60000 ms with 1000 ms ticks, which gives 60 ticks; a new timer is built on each
        // click.
        CountDownTimerUtils mCountDownTimerUtils = new CountDownTimerUtils(lyNotifyCode, tvNotifyCode, 60000, 1000);
        mCountDownTimerUtils.start();
    }

    private void initTile() {

        sabTitle.setOnLeftImageClickListener(new OnLeftImageClickListener() {
            @Override
            public void onClick() {
                ChangePsdActivity.this.finish();
            }
        });

    }

    /**
     * Lists both models this screen uses; only loginModel issues requests here.
     */
    @Override
    protected IModel[] loadModel() {
        return new IModel[]{userinfoModel, loginModel};
    }

    @Override
    public void onSuccess(String requestCode) {
        cancelLoading();
        // The logout steps run in order: server logout, application logout, then deleting the
        // local user. After that the login screen opens and finish() removes this screen.
        if (REQUEST_CODE_UPDATE_PSD.equals(requestCode)) {
            loginModel.logout("REQUEST_LOGG_OUT");
            ((MyApplication) (getApplication())).logout();
            UserDao.delete();

            UIHelper.getInstance().turnToOtherActivity(this, LoginActivity_.class);
            finish();
        } else if (REQUEST_CODE_GET_NOTIFY_CODE.equals(requestCode)) {
            VerificationBean.DataBean verificationBean = loginModel.getVerificationBean();
            // Stores the verification id from the model's latest response under the key
            // "user_verification_id".
            SpHelper.putData(getApplicationContext(), "user_verification_id", "user_verification_id", verificationBean.getVerificationId(), true);

        }

    }

    /**
     * The same strings are passed to loginModel calls and compared in onSuccess to tell the two
     * requests apart.
     */
    private static final String REQUEST_CODE_GET_NOTIFY_CODE = "REQUEST_CODE_GET_NOTIFY_CODE";
    private static final String REQUEST_CODE_UPDATE_PSD = "REQUEST_CODE_UPDATE_PSD";
    /**
     * Holds at most one error dialog; each showErrorDia call replaces it.
     */
    private SimpleSaveNameDialog errorDia;

    @Override
    public void onFailure(String requestCode, String errorCode, String msg) {
        cancelLoading();
        // Maps the error code in two steps: code to index, then index to message. For example,
        // "3000" gives 1, which shows registered_please_login. Any other code leaves i at -1, so
        // no dialog appears. requestCode is not used, so both requests share this mapping.
        int i = -1;
        switch (errorCode) {
            case "3003":
                i = 0;
                break;
            case "3000":
                i = 1;
                break;
            case "3001":
                i = 2;
                break;
        }
        switch (i) {
            case 0:
                showErrorDia(getString(R.string.warning_code));
                break;
            case 1:
                showErrorDia(getString(R.string.registered_please_login));
                break;
            case 2:
                showErrorDia(getString(R.string.not_registered_please_register));
                break;
        }
    }

    /**
     * Only hides the loading indicator; the user sees no message.
     */
    @Override
    public void onError(String requestCode, Throwable e) {
        cancelLoading();
    }

    private void showErrorDia(String errorMsg) {
        // Closes the previous dialog first so that repeated failures do not stack dialogs.
        if (errorDia != null) {
            errorDia.dismiss();
        }
        errorDia = new SimpleSaveNameDialog(this, 0, 0, geErrorView(errorMsg), R.style.DialogTheme);
        // A cancelable dialog can also be closed with the back key.
        errorDia.setCancelable(true);
        errorDia.show();
    }

    private View geErrorView(String errorMesageg) {
        // Inflated with no parent because the dialog, not an existing view group, will hold this
        // layout.
        View view = getLayoutInflater().inflate(R.layout.dia_register_error, null);
        TextView tvErrorMsg = view.findViewById(R.id.tv_message);
        TextView tvCancel = view.findViewById(R.id.tv_name_sure_bt);
        tvErrorMsg.setText(errorMesageg);
        // errorDia already points at the dialog built from this view, because showErrorDia assigns
        // it before any click can happen.
        tvCancel.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                errorDia.dismiss();
            }
        });
        tvCancel.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                errorDia.dismiss();
            }
        });
        return view;
    }
}

/*
 * Shows the signed-in user's profile (head image, phone, sex, birth date and nickname), lets the
 * user edit each field, and offers password change and logout. On create it binds the views,
 * routes row clicks through onViewClicked, and asks userInfoModels for the profile under
 * REQUEST_BASEINFO; the success reply fills userInfoBean and the views. Each edit first changes
 * the on-screen text and then sends that text tagged with a request constant. onSuccess copies the
 * shown value into userInfoBean, and onFailure resets the view from userInfoBean, so the bean
 * holds the last value the server accepted. A head change takes two requests: an upload under
 * REQUEST_HEAD, then, on success, the returned URL under REQUEST_URL.
 */
package com.peldelia.saiis.ui.user;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindColor;
import butterknife.BindInt;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.evraria.axframe.listener.OnMultiClickListener;
import com.evraria.axframe.mvp.model.IModel;
import com.bigkoo.pickerview.TimePickerView;
import com.blankj.utilcode.util.TimeUtils;
import com.peldelia.saiis.MyApplication;
import com.peldelia.saiis.R;
import com.peldelia.saiis.base.ActivityTask;
import com.peldelia.saiis.base.BaseNetActivity;
import com.peldelia.saiis.bean.daoBean.UserBean;
import com.peldelia.saiis.bean.user.UserHeaderBean;
import com.peldelia.saiis.bean.user.UserInfoBean;
import com.peldelia.saiis.dao.UserDao;
import com.peldelia.saiis.data.model.UserinfoModel;
import com.peldelia.saiis.newdata.model.LoginModel;
import com.peldelia.saiis.newdata.model.UserInfoModels;
import com.peldelia.saiis.service.MQTTService;
import com.peldelia.saiis.ui.UIHelper;
import com.peldelia.saiis.ui.login.LoginActivity_;
import com.peldelia.saiis.utils.GlideHelper;
import com.peldelia.saiis.views.ClearEditText;
import com.peldelia.saiis.views.SelectPicWindow;
import com.peldelia.saiis.views.SimpleSaveDialog;
import com.peldelia.saiis.views.SimpleSaveNameDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import per.goweii.actionbarex.SimpleActionBar;
import per.goweii.actionbarex.listener.OnLeftImageClickListener;

public class UserInfoActivity extends BaseNetActivity {
    @BindView(R.id.civ_user_head)
    CircleImageView     civUserHead;
    @BindView(R.id.ly_user_head)
    LinearLayout        lyUserHead;
    @BindView(R.id.tv_user_tel)
    TextView            tvUserTel;
    @BindView(R.id.ly_user_tel)
    LinearLayout        lyUserTel;
    @BindView(R.id.tv_user_sex)
    TextView            tvUserSex;
    @BindView(R.id.ly_user_sex)
    LinearLayout        lyUserSex;
    @BindView(R.id.tv_user_birth)
    TextView            tvUserBirth;
    @BindView(R.id.ly_user_birth)
    LinearLayout        lyUserBirth;
    @BindView(R.id.tv_user_name)
    TextView            tvUserName;
    @BindView(R.id.ly_user_name)
    LinearLayout        lyUserName;
    @BindView(R.id.ly_user_psd)
    LinearLayout        lyUserPsd;
    @BindView(R.id.tv_exit)
    TextView            tvExit;
    @BindView(R.id.ly_outer)
    LinearLayout        lyOuter;
    @BindView(R.id.bar_top)
    SimpleActionBar     barTop;

    /**
     * All three models are handed to the base class together by loadModel.
     */
    private UserinfoModel   userinfoModel = new UserinfoModel();
    private LoginModel      loginModel = new LoginModel();
    private UserInfoModels userInfoModels =new UserInfoModels();
    /**
     * The reply handlers switch on these tag strings, so each tag must stay distinct or two
     * requests would share one branch.
     */
    private static final String REQUEST_SEX = "REQUEST_SEX";
    private static final String REQUEST_BIRTH = "REQUEST_BIRTH";
    private static final String REQUEST_NICKNAME = "REQUEST_NICKNAME";
    private static final String REQUEST_BASEINFO = "REQUEST_BASEINFO";
    private static final String REQUEST_LOGG_OUT = "REQUEST_LOGG_OUT";
    private static final String REQUEST_HEAD = "REQUEST_HEAD";
    private static final String REQUEST_URL = "REQUEST_URL";


    /**
     * Assigned when geNameView builds the name dialog's content; the keyboard listener and the
     * save button both read it.
     */
    private ClearEditText cedUserName;
    /**
     * Built on the first birth-date tap and reused after that.
     */
    private TimePickerView pvStartTime;
    @BindColor(R.color.cl_main_txt)
    int colorTextNormal;
    @BindColor(R.color.colorWhite)
    int colorWhite;
    @BindInt(R.integer.picker_normal_size)
    int pickerNormalSize;
    @BindString(R.string.cancel_bt)
    String cancel;
    @BindString(R.string.submit_bt)
    String sure;
    private SimpleSaveNameDialog nameDialog;
    private SimpleSaveDialog sexDialog;
    private SelectPicWindow selectPhotoWindow;
    private UserBean userBean;
    /**
     * Last profile state the server accepted; it is replaced whole on REQUEST_BASEINFO and patched
     * field by field on edit replies.
     */
    private UserInfoBean userInfoBean=new UserInfoBean();
    private UserHeaderBean userHeaderBean=new UserHeaderBean();
    /**
     * Value sent to the server for sex, set by the choice cases in onViewClicked; the label shown
     * comes from the tapped view's own text instead.
     */
    private String sex;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);
        // Binding must come first, because every later step in onCreate reads the bound views.
        ButterKnife.bind(this);
        initLoadingDialog(true);
        setClickEvent(lyUserHead, lyUserSex, lyUserBirth, lyUserName, lyUserPsd, tvExit);
        initPicSelectWindow();
        initTile();
        // The loading dialog shown here is closed by the REQUEST_BASEINFO branch of onSuccess or
        // onFailure.
        requestUserInfo();
    }

    private void setUserTel() {
        tvUserTel.setText(userInfoBean.getPhoneNumber());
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
     * 初始化图片选择窗口
     */
    private void initPicSelectWindow() {
        selectPhotoWindow = new SelectPicWindow(this);
        //确认选择图片的回调
        selectPhotoWindow.setOnSelectPicCallBack(imagePath -> {
            // The picked file is shown at once, before the upload; if either head request fails,
            // setHead puts back the URL stored in userInfoBean.
            setImageRes(civUserHead, new File(imagePath), GlideHelper.getRequestOptions());

            uploadUserHead(imagePath);

        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Every activity result is passed to the picture window; this class handles none of them
        // itself.
        selectPhotoWindow.dealResultCode(requestCode, resultCode, data);

    }

    @Override
    protected IModel[] loadModel() {
        IModel[] models = {userinfoModel, loginModel,userInfoModels};
        return models;
    }
    @Override
    public void setClickEvent(View... views) {
        // Each view gets its own listener, and every listener forwards to onViewClicked;
        // getSexView also uses this to wire the sex dialog's options.
        for (int j = 0; j < views.length; j++) {
            OnMultiClickListener onMultiClickListener = new OnMultiClickListener() {
                @Override
                public void onMultiClick(View v) {
                    onViewClicked(v);
                }
            };
            views[j].setOnClickListener(onMultiClickListener);
        }
    }


    @Override
    public void onViewClicked(View view) {
        // Handles both the page rows and the sex dialog's options, because getSexView registers
        // those options through setClickEvent.
        switch (view.getId()) {
            case R.id.ly_user_birth:
                showBirthDia();
                break;
            case R.id.ly_user_name:
                showEditNameDia();
                break;
            case R.id.ly_user_head:
                selectPhotoWindow.showPicPopWindow(lyOuter);
                break;
            case R.id.ly_user_psd:
                startActivity(new Intent(this, ChangePsdActivity.class));
                break;
            case R.id.ly_user_sex:
                // The sex dialog and its content view are built once and then reused.
                if (sexDialog != null) {
                    sexDialog.show();
                } else {
                    sexDialog = new SimpleSaveDialog(this, 0, 0, getSexView(), R.style.DialogTheme);
                    sexDialog.setCancelable(true);
                    sexDialog.show();
                }
                break;
            case R.id.tv_man:
                // A fixed word is sent to the server while the label comes from the tapped view.
                // sexDialog cannot be null here, because these views exist only inside it.
                sex = "男";
                tvUserSex.setText(((TextView) view).getText().toString());
                sexDialog.dismiss();
                updateSex();
                break;
            case R.id.tv_woman:
                sex = "女";
                tvUserSex.setText(((TextView) view).getText().toString());
                sexDialog.dismiss();
                updateSex();
                break;
            case R.id.tv_secret:
                sex = "保密";
                tvUserSex.setText(((TextView) view).getText().toString());
                sexDialog.dismiss();
                updateSex();
                break;
            case R.id.tv_cancel:
                sexDialog.dismiss();
                break;
            case R.id.tv_exit:
                // The loading dialog stays up until the REQUEST_LOGG_OUT reply, success or
                // failure, closes it.
                showLoading();
                loginModel.logout(REQUEST_LOGG_OUT);
                break;
        }
    }

    private void showEditNameDia() {

        // Built once. The show listener below is attached at build time, so the soft keyboard is
        // asked for on every later show as well.
        if (nameDialog != null) {
            nameDialog.show();
        } else {
            nameDialog = new SimpleSaveNameDialog(this, 0, 0, geNameView(), R.style.DialogTheme);
            nameDialog.setCancelable(true);

            nameDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialog) {
                    InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.showSoftInput(cedUserName, InputMethodManager.SHOW_IMPLICIT);
                }
            });
            nameDialog.show();
        }
    }

    private View geNameView() {
        View view = getLayoutInflater().inflate(R.layout.dia_user_name, null);
        cedUserName = view.findViewById(R.id.ced_user_name);
        TextView tvName2 = view.findViewById(R.id.tv_name_cancel_bt);
        TextView sure2 = view.findViewById(R.id.tv_name_sure_bt);
        sure2.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // An empty name is ignored and the dialog stays open.
                if (TextUtils.isEmpty(cedUserName.getText().toString())) {

                    return;
                }
                // The label is set before updateName because updateName reads the new name back
                // from tvUserName.
                tvUserName.setText(cedUserName.getText().toString());
                updateName();
                nameDialog.dismiss();
            }
        });
        tvName2.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                nameDialog.dismiss();
            }
        });
        return view;
    }

    private View getSexView() {
        View view = getLayoutInflater().inflate(R.layout.dia_user_sex_choose, null);
        TextView man = view.findViewById(R.id.tv_man);
        TextView woman = view.findViewById(R.id.tv_woman);
        TextView secret = view.findViewById(R.id.tv_secret);
        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        setClickEvent(man, woman, secret, tvCancel);
        return view;
    }

    public void showBirthDia() {
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        // Range runs from 1 January 1918 (month 0 is January) to the moment of the tap.
        startDate.set(1918, 0, 1);
        initStartTimePicker(startDate, endDate);
    }

    public void initStartTimePicker(Calendar startDate, Calendar endDate) {
        // A reused picker keeps the range and start date from its first build and whatever date it
        // last showed.
        if (pvStartTime != null) {
            pvStartTime.show();

        } else {
            pvStartTime = new TimePickerView.Builder(this, (date, v) -> {
                // The label is set before updateBirth because updateBirth sends the text of
                // tvUserBirth.
                tvUserBirth.setText(TimeUtils.date2String(date, new SimpleDateFormat("yyyy-MM-dd")));
                updateBirth();
            })
                    .setType(new boolean[]{true, true, true, false, false, false})
                    .setRangDate(startDate, endDate)
                    .setOutSideCancelable(true)
                    .isCyclic(false)
                    .isDialog(false)
                    .isCenterLabel(false)
                    .setCancelText(cancel)
                    .setSubmitText(sure)
                    .setTitleText("")
                    .setSubCalSize(pickerNormalSize)
                    .setContentSize(pickerNormalSize)
                    .setTitleColor(colorTextNormal)
                    .setSubmitColor(colorTextNormal)
                    .setCancelColor(colorTextNormal)
                    .setTitleBgColor(colorWhite)
                    .setDividerColor(getResources().getColor(R.color.cl_mian_bg))
                    .setBgColor(colorWhite)
                    .build();
            // Preselects the current birth text when there is one. For example, "1990-05-17" gives
            // year 1990, month 5 and day 17, which becomes Calendar month 4.
            if (!TextUtils.isEmpty(getBirthValue())) {
                Calendar data = Calendar.getInstance();
                // Calendar months are zero-based
                data.set(getYear(), getMonth() - 1, getDay());
                pvStartTime.setDate(data);
            }
            pvStartTime.show();
        }
    }


    private int getDay() {
        // The three getters require the birth text to be "yyyy-MM-dd"; for "1990-05-17",
        // characters 8 to 10 give "17". Text in any other form throws from substring or parseInt.
        return Integer.parseInt(getBirthValue().substring(8, 10));
    }

    private int getMonth() {
        return Integer.parseInt(getBirthValue().substring(5, 7));
    }

    private int getYear() {
        return Integer.parseInt(getBirthValue().substring(0, 4));
    }

    /**
     * 修改生日
     */
    private void updateBirth() {
        // modifyUserInfo takes the tag and then four values (head URL, sex, birthday, nickname);
        // only the birthday is filled here, and the other three are null.
        userInfoModels.modifyUserInfo(REQUEST_BIRTH,null,null,getBirthValue(),null);
    }

    /**
     * 修改昵称
     */
    private void updateName() {
        userInfoModels.modifyUserInfo(REQUEST_NICKNAME,null,null,null,getUserNameValue());
    }

    /**
     * 修改性别
     */
    private void updateSex() {
        userInfoModels.modifyUserInfo(REQUEST_SEX,null,sex,null,null);
    }


    @Override
    public void onSuccess(String requestTag) {
        // For edit tags, the value now on screen is stored in userInfoBean as confirmed.
        switch (requestTag) {
            case REQUEST_SEX:
                this.userInfoBean.setSex(getSexValue());
                break;
            case REQUEST_BIRTH:
                this.userInfoBean.setBirthday(getBirthValue());
                break;
            case REQUEST_NICKNAME:
                this.userInfoBean.setName(getUserNameValue());
                break;
            case REQUEST_HEAD:
                // The upload has succeeded, so the second step sends the URL that the model now
                // holds.
                userInfoModels.modifyUserInfo(REQUEST_URL,getHeadUrl(),null,null,null);
                break;
            case REQUEST_URL:
                this.userInfoBean.setPictureUrl(getHeadUrl());
                break;
            case REQUEST_BASEINFO:
                // Replaces the bean with the model's result, then refreshes every field before
                // closing the loading dialog.
                this.userInfoBean=userInfoModels.getUserInfoBean();
                updateUIByRequest();
                cancelLoading();
                break;
            case REQUEST_LOGG_OUT:
                ((MyApplication) getApplication()).logout();
                UserDao.delete();
                UIHelper.getInstance().turnToOtherActivity(this, LoginActivity_.class);
                finish();
                cancelLoading();
                stopService(new Intent(this, MQTTService.class));
                ActivityTask.getInstance().exit();
                break;
        }
    }

    private String getHeadUrl() {
        // Returns an empty string when the model holds no header bean.
        if (userInfoModels.getUserHeaderBean()==null){
            return "";
        }

        return userInfoModels.getUserHeaderBean().getUrl();
    }

    /**
     * 更新UI
     */
    private void updateUIByRequest() {
        setNickName();
        setSex();
        setUserBirth();
        setHead();
        setUserTel();
    }

    private void setHead() {
        setImageRes(civUserHead,userInfoBean.getPictureUrl(),GlideHelper.getUserOptions());
    }

    @Override
    public void onFailure(String requestTag, String errorCode, String errorMessage) {
        switch (requestTag) {
            case REQUEST_BASEINFO:
                Toast.makeText(this, "用户信息获取失败", Toast.LENGTH_SHORT).show();
                cancelLoading();
                break;
            case REQUEST_LOGG_OUT:
                cancelLoading();
                break;
            case REQUEST_BIRTH:
                Toast.makeText(this,"修改生日失败", Toast.LENGTH_SHORT).show();
                setUserBirth();
                break;
            case REQUEST_NICKNAME:
                Toast.makeText(this,"修改昵称失败", Toast.LENGTH_SHORT).show();
                setNickName();
                break;
            case REQUEST_SEX:
                Toast.makeText(this,"修改性别失败", Toast.LENGTH_SHORT).show();
                setSex();
                break;
            // Both head steps share one rollback to the stored picture URL.
            case REQUEST_HEAD:
            case REQUEST_URL:
                Toast.makeText(this,"修改头像失败", Toast.LENGTH_SHORT).show();
                setHead();
                break;

        }
    }

    @Override
    public void onError(String requestTag, Throwable ex) {
        // Throwable errors reuse the failure handling, with a null error code and the exception
        // message, or null when there is no exception.
        onFailure(requestTag, null, ex == null ? null : ex.getMessage());
    }


    private CharSequence getSexByInex() {
        return "";

    }

    private void setSex() {
        tvUserSex.setText(userInfoBean.getSex());
    }



    private void setNickName() {
        tvUserName.setText(userInfoBean.getName());
    }

    private void setUserBirth() {
        tvUserBirth.setText(userInfoBean.getBirthday());
    }

    private String getBirthValue() {
        return tvUserBirth.getText().toString();
    }

    private String getUserNameValue() {
        return tvUserName.getText().toString();
    }

    private String getSexValue() {
        return tvUserSex.getText().toString();
    }

    private void uploadUserHead(String imagePath) {
        Log.e("resulttt","================================"+imagePath);

        File file = new File(imagePath);

        // The request is tagged REQUEST_HEAD so that its success starts the REQUEST_URL step.
        userInfoModels.uploadHeader(REQUEST_HEAD,"userHeader",file);
        Log.e("resulttt","================================resulttt"+file.toString());

    }
    private void requestUserInfo() {
        // The query goes out before the loading dialog is shown; its reply closes the dialog.
        userInfoModels.queryUserInfo (REQUEST_BASEINFO);
        showLoading();
    }

}

/*
 * Wraps the account requests: requesting a verification code, logging in, registering, resetting
 * the password and logging out. Each public method builds its request, hands it to the inherited
 * requestNetwork under the caller's tag, and passes a success callback that copies the response
 * data into a field. The getters return whatever the last successful callback stored. The
 * verification id sent by register and resetPsw is read from stored preferences, not from the
 * verificationData field kept here, and logout clears the stored user id and token once the server
 * answers.
 */
package com.peldelia.saiis.newdata.model;

import com.evraria.axframe.app.BaseApp;
import com.evraria.axframe.helper.RxHelper;
import com.evraria.axframe.helper.SpHelper;
import com.evraria.axframe.mvp.model.BaseModels;
import com.blankj.utilcode.util.GsonUtils;
import com.peldelia.saiis.bean.base.BaseBean;
import com.peldelia.saiis.bean.user.LoginUserBean;
import com.peldelia.saiis.bean.verified.VerificationBean;
import com.peldelia.saiis.data.remote.Network;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class LoginModel extends BaseModels {

    /**
     * Each field holds the data of the latest successful response of its request and stays null
     * until that callback has run; nothing in this class clears them again.
     */
    private LoginUserBean.DataBean loginData;
    private LoginUserBean.DataBean registerData;
    private VerificationBean.DataBean verificationData;

    /**
     * Posts phone number, country code and the caller's type flag as a JSON body; the response is
     * only kept in verificationData for getVerificationBean.
     */
    public void sendCode(String tag, String areaCode, String phoneNumber, String flag) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("phoneNumber", phoneNumber);
        hashMap.put("countryCode", areaCode);
        hashMap.put("type", flag);
        String toJson = GsonUtils.toJson(hashMap);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), toJson);
        requestNetwork(tag, Network.getApi().sendCode(body), new RxHelper.OnNetworkSuccessIOListener<VerificationBean.DataBean>() {

            @Override
            public void networkSuccessIO(VerificationBean.DataBean loginUserBean, int sourceType) {
                verificationData = loginUserBean;
            }
        });
    }

    public void login(String tag, String phone, String psw) {
        // Unlike the other requests here, phone and password go to the API as call arguments
        // rather than as a JSON body.
        requestNetwork(tag, Network.getApi().login(phone, psw), new RxHelper.OnNetworkSuccessIOListener<LoginUserBean.DataBean>() {

            @Override
            public void networkSuccessIO(LoginUserBean.DataBean loginUserBean, int sourceType) {
                loginData = loginUserBean;
            }
        });
    }

    public void register(String tag, String phoneNumber, String code, String psw) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("phone", phoneNumber);
        // The verification id comes from preferences stored under "user_verification_id", not from
        // the verificationData field of this model.
        hashMap.put("verificationId", SpHelper.getData(BaseApp.getAppContext(), "user_verification_id", "user_verification_id", ""));
        hashMap.put("verificationCode", code);
        hashMap.put("password", psw);
        String toJson = GsonUtils.toJson(hashMap);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), toJson);
        requestNetwork(tag, Network.getApi().register(body), new RxHelper.OnNetworkSuccessIOListener<LoginUserBean.DataBean>() {

            @Override
            public void networkSuccessIO(LoginUserBean.DataBean loginUserBean, int sourceType) {
                registerData = loginUserBean;
            }
        });
    }

    public void resetPsw(String tag, String code, String psw) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("verificationId", SpHelper.getData(BaseApp.getAppContext(), "user_verification_id", "user_verification_id", ""));
        hashMap.put("verificationCode", code);
        hashMap.put("password", psw);
        String toJson = GsonUtils.toJson(hashMap);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), toJson);
        // The result is written to registerData, the same field register uses, so getRegisterBean
        // returns whichever of the two calls succeeded last.
        requestNetwork(tag, Network.getApi().resetPsw(body), new RxHelper.OnNetworkSuccessIOListener<LoginUserBean.DataBean>() {
            @Override
            public void networkSuccessIO(LoginUserBean.DataBean loginUserBean, int sourceType) {
                registerData = loginUserBean;
            }
        });
    }

    public void logout(String tag) {
        // Sends the stored user id; only on success are the stored id and token overwritten with
        // empty strings, so after a failed request both remain in place.
        requestNetwork(tag, Network.getApi().logout(SpHelper.getData(BaseApp.getAppContext(), "user_id", "user_id", "")), new RxHelper.OnNetworkSuccessIOListener<BaseBean>() {
            @Override
            public void networkSuccessIO(BaseBean baseBean, int sourceType) {
                SpHelper.putData(BaseApp.getAppContext(), "user_id", "user_id", "", true);
                SpHelper.putData(BaseApp.getAppContext(), "user_token", "user_token", "", true);
            }
        });
    }

    /**
     * Returns null if no login has succeeded on this instance.
     */
    public LoginUserBean.DataBean getLoginBean() {
        return loginData;
    }

    public LoginUserBean.DataBean getRegisterBean() {
        return registerData;
    }

    public VerificationBean.DataBean getVerificationBean() {
        return verificationData;
    }
}

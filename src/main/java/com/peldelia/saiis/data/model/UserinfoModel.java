/*
 * Wraps the Richard account calls behind a profile screen: uploading an avatar, updating nickname,
 * signature and gender, fetching the profile, sending an SMS code and logging out. Most calls go
 * through transCallBack with the caller's model code, and their success listeners store the reply
 * in fields that callers read through the getters. Avatar URLs from an upload or a fetched profile
 * are written to the local user store through UserDao.setHead, and getUserBean reads that store
 * back.
 */
package com.peldelia.saiis.data.model;

import android.text.TextUtils;
import android.util.Log;

import com.evraria.axframe.helper.RxHelper;
import com.evraria.axframe.mvp.model.BaseModel;
import com.selritec.azero.Gender;
import com.selritec.azero.Richard;
import com.selritec.azero.feedback.HeadPortraitInfo;
import com.selritec.azero.feedback.ProfileInfo;
import com.peldelia.saiis.bean.daoBean.UserBean;
import com.peldelia.saiis.dao.UserDao;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

public class UserinfoModel extends BaseModel {

    /**
     * Set only by a successful avatar upload; null until then.
     */
    private HeadPortraitInfo headPortraitInfo;
    private ProfileInfo profileInfo;
    /**
     * Becomes true on the first successful profile update, and this class never sets it back to
     * false.
     */
    private boolean updateProfileInfoSuccess = false; // 是否修改成功

    public ProfileInfo getProfileInfo() {
        return profileInfo;
    }

    public boolean isUpdateProfileInfoSuccess() {
        return updateProfileInfoSuccess;
    }

    public HeadPortraitInfo getHeadPortraitInfo() {
        return headPortraitInfo;
    }

    public void sendSMSVerification(String phoneNumber) {
        // Passes a fixed "+86" prefix and a null callback, so this class does not observe whether
        // the send succeeded.
        Richard.sendSMSVerification("+86", phoneNumber, null);
    }

    public void upLoadUserHead(String MODEL_CODE, File file) {
        // The file is read fully into memory on the calling thread before the upload starts.
        Richard.uploadHeadPortrait(getFileToByte(file), transCallBack(MODEL_CODE, new RxHelper.OnNetworkSuccessListener<HeadPortraitInfo>() {
            @Override
            public void networkSuccess(HeadPortraitInfo headPortraitInfo, int code) {
                UserinfoModel.this.headPortraitInfo = headPortraitInfo;
                Log.e("resulttt", "================================" + UserinfoModel.this.headPortraitInfo.getPictureUrl());
                // Stores the new URL locally as well as keeping it in headPortraitInfo.
                UserDao.setHead(UserinfoModel.this.headPortraitInfo.getPictureUrl());
            }
        }));
    }

    /**
     * @param MODEL_CODE mPresenter所需的模块码
     * @param nickname   昵称
     * @param signature  个性签名
     * @param gender     性别
     */
    public void updateBaseInfo(String MODEL_CODE, String nickname, String signature, Gender gender) {
        Richard.updateProfileInfo(nickname, signature, gender, transCallBack(MODEL_CODE, new RxHelper.OnNetworkSuccessListener<Void>() {
            @Override
            public void networkSuccess(Void aVoid, int code) {
                UserinfoModel.this.updateProfileInfoSuccess = true;
            }
        }));
    }

    public void getProfileInfo(String MODEL_CODE) {
        Richard.getProfileInfo(transCallBack(MODEL_CODE, new RxHelper.OnNetworkSuccessListener<ProfileInfo>() {
            @Override
            public void networkSuccess(ProfileInfo profileInfo, int code) {
                // Assigned before saveToLocal, because saveToLocal reads this field rather than
                // the listener's argument.
                UserinfoModel.this.profileInfo = profileInfo;
                saveToLocal();
            }
        }));
    }

    private void saveToLocal() {
        // An empty or null picture URL leaves the stored avatar unchanged.
        if (TextUtils.isEmpty(profileInfo.getPictureUrl())) {
            return;
        }
        UserDao.setHead(profileInfo.getPictureUrl());
    }


    /**
     * Reads the local user record through UserDao.searchFirst, not from the server.
     */
    public UserBean getUserBean() {
        return UserDao.searchFirst();
    }

    /**
     * Reads the file in 2048-byte chunks into a growing buffer, so the result holds exactly the
     * bytes read. If opening or reading throws, the stack trace is printed and the pre-sized array
     * of file.length() bytes is returned, all zeros.
     */
    public static byte[] getFileToByte(File file) {
        byte[] bytes = new byte[(int) file.length()];
        try (InputStream inputStream = new FileInputStream(file)) {
            ByteArrayOutputStream bytestream = new ByteArrayOutputStream();
            int ch;
            byte[] imgdata = new byte[2048];

            while ((ch = inputStream.read(imgdata)) != -1) {
                bytestream.write(imgdata, 0, ch);
            }
            bytes = bytestream.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bytes;
    }

    public void logout(String MODEL_CODE) {
        // The success listener keeps no state, so this class clears nothing locally on logout.
        Richard.logout(transCallBack(MODEL_CODE, new RxHelper.OnNetworkSuccessListener<Void>() {
            @Override
            public void networkSuccess(Void aVoid, int code) {

            }
        }));
    }

    public void updatePsd(String MODEL_CODE, String verificationCode, String newPassword) {

    }

    public String getUserId() {
        return "";
    }

    public void getNotifyCode(String MODEL_CODE) {

    }
}

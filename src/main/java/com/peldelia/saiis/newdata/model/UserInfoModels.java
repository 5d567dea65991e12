/*
 * Fetches and edits the logged-in user's profile and uploads a profile picture, each through the
 * inherited requestNetwork. A profile query stores the returned UserInfoBean and then copies its
 * picture URL and phone number into UserDao, skipping empty values. A profile edit sends the new
 * values but keeps no result, and a picture upload only keeps the returned UserHeaderBean. The
 * getters return the last stored beans, which stay null until a matching request succeeds.
 */
package com.peldelia.saiis.newdata.model;

import android.text.TextUtils;

import com.evraria.axframe.app.BaseApp;
import com.evraria.axframe.helper.RxHelper;
import com.evraria.axframe.helper.SpHelper;
import com.evraria.axframe.mvp.model.BaseModels;
import com.blankj.utilcode.util.GsonUtils;
import com.peldelia.saiis.bean.base.BaseBean;
import com.peldelia.saiis.bean.user.UserHeaderBean;
import com.peldelia.saiis.bean.user.UserInfoBean;
import com.peldelia.saiis.dao.UserDao;
import com.peldelia.saiis.data.remote.Network;

import java.io.File;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

    public class UserInfoModels extends BaseModels {

        /**
         * Both fields stay null until their request returns non-null data; failed or null
         * responses leave the previous value in place.
         */
        private UserInfoBean userInfoBean;
        private UserHeaderBean userHeaderBean;

        /**
         * 获取服务器的用户信息
         */
        public void queryUserInfo(String tag) {
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("userId", SpHelper.getData(BaseApp.getAppContext(), "user_id", "user_id", ""));
            String toJson = GsonUtils.toJson(hashMap);
            RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), toJson);
            requestNetwork(tag, Network.getApi().queryUserInfo(body), new RxHelper.OnNetworkSuccessIOListener<UserInfoBean>() {

                @Override
                public void networkSuccessIO(UserInfoBean data, int sourceType) {
                    // A null result returns early, so neither the cached bean nor the locally
                    // stored picture and phone are touched.
                    if (data == null) {
                        return;
                    }
                    userInfoBean = data;
                    // Must follow the assignment, since saveToLocal reads the userInfoBean field
                    // rather than taking the data as an argument.
                    saveToLocal();
                }
            });
        }

        /**
         * 修改用户信息
         */
        public void modifyUserInfo(String tag, String photo, String sex, String birth, String name) {
            // The response is discarded and userInfoBean is not updated, so getUserInfoBean shows
            // the old values until queryUserInfo is run again.
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("userId", SpHelper.getData(BaseApp.getAppContext(), "user_id", "user_id", ""));
            hashMap.put("pictureUrl", photo);
            hashMap.put("sex", sex);
            hashMap.put("birthday", birth);
            hashMap.put("name", name);
            String toJson = GsonUtils.toJson(hashMap);
            RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), toJson);
            requestNetwork(tag, Network.getApi().modifyUserInfo(body), new RxHelper.OnNetworkSuccessIOListener<BaseBean>() {
                @Override
                public void networkSuccessIO(BaseBean baseBean, int sourceType) {

                }
            });
        }

        /**
         * 上传头像
         */
        public void uploadHeader(String tag, String userId, File file) {
            RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), file);
            MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
            requestNetwork(tag, Network.getApi().uploadHeader(userId, part), new RxHelper.OnNetworkSuccessIOListener<UserHeaderBean>() {

                @Override
                public void networkSuccessIO(UserHeaderBean data, int sourceType) {
                    if (data == null) {
                        return;
                    }
                    // The header result is only cached here and, unlike queryUserInfo's result, is
                    // not written to UserDao.
                    userHeaderBean = data;
                }
            });
        }

        /**
         * 保存最新用户信息到本地
         */
        private void saveToLocal() {
            // 存储头像和号码
            if (!TextUtils.isEmpty(userInfoBean.getPictureUrl())) {
                UserDao.setHead(userInfoBean.getPictureUrl());
            }
            if (!TextUtils.isEmpty(userInfoBean.getPhoneNumber())) {
                UserDao.setPhone(userInfoBean.getPhoneNumber());
            }
        }

        public UserInfoBean getUserInfoBean() {
            return userInfoBean;
        }

        public UserHeaderBean getUserHeaderBean() {
            return userHeaderBean;
        }
    }

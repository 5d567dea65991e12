/*
 * Sends playback-control commands for a device: play, stop, resume, previous, next, volume, mute
 * and play mode, plus a play-mode query. Every method except queryPlayMode builds a JSON body
 * holding the user id and device id read from stored preferences, adds its own fields, and passes
 * the request to the inherited requestNetwork under the caller's tag. All success callbacks are
 * empty, so the class keeps no state and the response bodies are dropped. What a call does on the
 * device depends only on which endpoint it hits and the extra fields it sends.
 */
package com.peldelia.saiis.newdata.model;

import android.util.Log;

import com.evraria.axframe.app.BaseApp;
import com.evraria.axframe.helper.RxHelper;
import com.evraria.axframe.helper.SpHelper;
import com.evraria.axframe.mvp.model.BaseModels;
import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.JsonObject;
import com.peldelia.saiis.bean.base.BaseBean;
import com.peldelia.saiis.bean.music.PlayMode;
import com.peldelia.saiis.data.remote.Network;

import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class MusicInfoModel extends BaseModels {

    /**
     * urlList is a raw List that Gson writes as a JSON array of its elements. The answer text is a
     * fixed Chinese prefix followed directly by the song name, so songName "Yesterday" gives the
     * prefix plus "Yesterday" with no separator.
     */
    public void playMusic(String tag, String songName, List urlList) {
        // The map holds Object values so strings, a list and a JsonObject can be serialized
        // together in one body.
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("userId", SpHelper.getData(BaseApp.getAppContext(), "user_id", "user_id", ""));
        hashMap.put("deviceId", SpHelper.getData(BaseApp.getAppContext(), "DEVICE_ID", "DEVICE_ID", ""));
        hashMap.put("urlList", urlList);
        hashMap.put("answer", "为您播放" + songName);
        // An empty JsonObject is serialized as "parameters":{}, so the key is present even though
        // it carries no values.
        hashMap.put("parameters", new JsonObject());
        String toJson = GsonUtils.toJson(hashMap);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), toJson);
        // The response is ignored; callers learn only what requestNetwork reports under the tag.
        requestNetwork(tag, Network.getApi().playMusic(body), new RxHelper.OnNetworkSuccessIOListener<BaseBean>() {
            @Override
            public void networkSuccessIO(BaseBean baseBean, int sourceType) {
            }
        });
    }

    /**
     * stopMusic, continuePlayMusic, playPrevious and playNext send identical bodies with only
     * userId and deviceId; the endpoint alone selects the action.
     */
    public void stopMusic(String tag) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("userId", SpHelper.getData(BaseApp.getAppContext(), "user_id", "user_id", ""));
        hashMap.put("deviceId", SpHelper.getData(BaseApp.getAppContext(), "DEVICE_ID", "DEVICE_ID", ""));
        String toJson = GsonUtils.toJson(hashMap);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), toJson);
        requestNetwork(tag, Network.getApi().stopMusic(body), new RxHelper.OnNetworkSuccessIOListener<BaseBean>() {
            @Override
            public void networkSuccessIO(BaseBean baseBean, int sourceType) {
            }
        });
    }

    public void continuePlayMusic(String tag) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("userId", SpHelper.getData(BaseApp.getAppContext(), "user_id", "user_id", ""));
        hashMap.put("deviceId", SpHelper.getData(BaseApp.getAppContext(), "DEVICE_ID", "DEVICE_ID", ""));
        String toJson = GsonUtils.toJson(hashMap);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), toJson);
        requestNetwork(tag, Network.getApi().continuePlayMusic(body), new RxHelper.OnNetworkSuccessIOListener<BaseBean>() {
            @Override
            public void networkSuccessIO(BaseBean baseBean, int sourceType) {
            }
        });
    }

    public void playPrevious(String tag) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("userId", SpHelper.getData(BaseApp.getAppContext(), "user_id", "user_id", ""));
        hashMap.put("deviceId", SpHelper.getData(BaseApp.getAppContext(), "DEVICE_ID", "DEVICE_ID", ""));
        String toJson = GsonUtils.toJson(hashMap);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), toJson);
        requestNetwork(tag, Network.getApi().playPrevious(body), new RxHelper.OnNetworkSuccessIOListener<BaseBean>() {
            @Override
            public void networkSuccessIO(BaseBean baseBean, int sourceType) {
            }
        });
    }

    public void playNext(String tag) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("userId", SpHelper.getData(BaseApp.getAppContext(), "user_id", "user_id", ""));
        hashMap.put("deviceId", SpHelper.getData(BaseApp.getAppContext(), "DEVICE_ID", "DEVICE_ID", ""));
        // Logs the device id at error level on every call before the request is sent.
        Log.e("deviceId", SpHelper.getData(BaseApp.getAppContext(), "DEVICE_ID", "DEVICE_ID", ""));
        String toJson = GsonUtils.toJson(hashMap);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), toJson);
        requestNetwork(tag, Network.getApi().playNext(body), new RxHelper.OnNetworkSuccessIOListener<BaseBean>() {
            @Override
            public void networkSuccessIO(BaseBean baseBean, int sourceType) {

            }
        });
    }

    public void settingVolume(String tag, int percentage) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("userId", SpHelper.getData(BaseApp.getAppContext(), "user_id", "user_id", ""));
        hashMap.put("deviceId", SpHelper.getData(BaseApp.getAppContext(), "DEVICE_ID", "DEVICE_ID", ""));
        // percentage is boxed as an Integer, so Gson writes a JSON number, for example "volume":50
        // rather than "50"; no range check is made here.
        hashMap.put("volume", percentage);
        String toJson = GsonUtils.toJson(hashMap);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), toJson);
        requestNetwork(tag, Network.getApi().settingVolume(body), new RxHelper.OnNetworkSuccessIOListener<BaseBean>() {
            @Override
            public void networkSuccessIO(BaseBean baseBean, int sourceType) {

            }
        });
    }

    /**
     * No on or off value is sent; the body is the same as stopMusic's and only the endpoint
     * differs.
     */
    public void settingMute(String tag) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("userId", SpHelper.getData(BaseApp.getAppContext(), "user_id", "user_id", ""));
        hashMap.put("deviceId", SpHelper.getData(BaseApp.getAppContext(), "DEVICE_ID", "DEVICE_ID", ""));
        String toJson = GsonUtils.toJson(hashMap);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), toJson);
        requestNetwork(tag, Network.getApi().settingMute(body), new RxHelper.OnNetworkSuccessIOListener<BaseBean>() {
            @Override
            public void networkSuccessIO(BaseBean baseBean, int sourceType) {

            }
        });
    }

    public void playMode(String tag, String mode) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("userId", SpHelper.getData(BaseApp.getAppContext(), "user_id", "user_id", ""));
        hashMap.put("deviceId", SpHelper.getData(BaseApp.getAppContext(), "DEVICE_ID", "DEVICE_ID", ""));
        // The mode string is forwarded unchecked.
        hashMap.put("mode", mode);
        String toJson = GsonUtils.toJson(hashMap);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), toJson);
        // The response is typed as PlayMode but discarded, so the resulting mode cannot be read
        // back from this model.
        requestNetwork(tag, Network.getApi().playMode(body), new RxHelper.OnNetworkSuccessIOListener<PlayMode>() {
            @Override
            public void networkSuccessIO(PlayMode playMode, int sourceType) {

            }
        });
    }

    public void queryPlayMode(String tag) {
        // Only the user id is passed, as a call argument; no device id and no JSON body are sent,
        // unlike every other method here.
        requestNetwork(tag, Network.getApi().queryPlayMode(SpHelper.getData(BaseApp.getAppContext(), "user_id", "user_id", "")), new RxHelper.OnNetworkSuccessIOListener<PlayMode>() {
            @Override
            public void networkSuccessIO(PlayMode playMode, int sourceType) {
            }
        });
    }

}

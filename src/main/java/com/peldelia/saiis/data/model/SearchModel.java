/*
 * Runs two searches, one for music results and one for music-list results, using a keyword and
 * type fixed when the model is built. Each search method turns a map of the stored user id, a
 * count of 100, the keyword and the type into JSON. It sends that through requestNetwork, tagged
 * with MODEL_CODE. Its success listener then clears and refills a list supplied by the caller, in
 * place, so a view holding that same list object sees the new rows.
 */
package com.peldelia.saiis.data.model;

import android.content.Context;

import com.evraria.axframe.helper.RxHelper;
import com.evraria.axframe.helper.SpHelper;
import com.evraria.axframe.mvp.model.BaseModels;
import com.blankj.utilcode.util.GsonUtils;
import com.peldelia.saiis.bean.music.MusicInfoBean;
import com.peldelia.saiis.bean.music.RankingBeans;
import com.peldelia.saiis.data.remote.Network;

import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class SearchModel extends BaseModels {
    /**
     * Tag passed to requestNetwork for every request; it starts empty, the constructor replaces
     * it, and setMODEL_CODE can change it between calls.
     */
    private String MODEL_CODE = "";
    /**
     * Owned by the caller, who passes it in; getMusicDatas changes its contents instead of
     * replacing the reference.
     */
    private List<MusicInfoBean> musicDatas;
    private List<RankingBeans> musicListDatas;

    private Context context;
    private String keyWord = "";
    private String type = "";

    public SearchModel(Context context, String MODEL_CODE, String keyWord, String type, List<MusicInfoBean> musicDatas) {
        this.context = context;
        this.MODEL_CODE = MODEL_CODE;
        this.keyWord = keyWord;
        this.type = type;
        this.musicDatas = musicDatas;
    }

    public String getMODEL_CODE() {
        return MODEL_CODE;
    }

    public void setMODEL_CODE(String MODEL_CODE) {
        this.MODEL_CODE = MODEL_CODE;
    }

    /**
     * Returns the shared musicDatas instance itself, so the caller's reference picks up the
     * listener's clear-and-fill whenever that listener runs.
     */
    public List<MusicInfoBean> getMusicDatas() {
        HashMap<String, Object> map = new HashMap<>();
        String userId = (String) SpHelper.getData(context, "user_id", "user_id", "");
        map.put("userId", userId);
        map.put("num", 100);
        map.put("keyword", keyWord);
        map.put("type", type);
        String json = GsonUtils.toJson(map);
        // OkHttp request body carrying the map as JSON with a UTF-8 JSON content type.
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        requestNetwork(MODEL_CODE, Network.getApi().getSearchResult(body), new RxHelper.OnNetworkSuccessIOListener<List<MusicInfoBean>>() {
            @Override
            public void networkSuccessIO(List<MusicInfoBean> value, int code) {
                // Clearing before addAll makes a new search replace the old rows instead of
                // appending to them; an empty result leaves the list empty.
                musicDatas.clear();
                musicDatas.addAll(value);
            }
        });
        return musicDatas;
    }
    /**
     * Sends the same body as getMusicDatas to the music-list endpoint, fills the list passed as
     * the argument, and returns that same argument.
     */
    public List<RankingBeans> getMusicListDatas(List<RankingBeans> musicListDatas) {
        HashMap<String, Object> map = new HashMap<>();
        String userId = (String) SpHelper.getData(context, "user_id", "user_id", "");
        map.put("userId", userId);
        map.put("num", 100);
        map.put("keyword", keyWord);
        map.put("type", type);
        String json = GsonUtils.toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        requestNetwork(MODEL_CODE, Network.getApi().getSearchMusicListResult(body), new RxHelper.OnNetworkSuccessIOListener<List<RankingBeans>>() {
            @Override
            public void networkSuccessIO(List<RankingBeans> value, int code) {
                musicListDatas.clear();
                musicListDatas.addAll(value);
            }
        });
        return musicListDatas;
    }

    /**
     * Swaps the list that the next getMusicDatas call fills and returns.
     */
    public void setMusicDatas(List<MusicInfoBean> musicDatas) {
        this.musicDatas = musicDatas;
    }
}

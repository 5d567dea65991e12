/*
 * Sends a skill search for the keyword and type given at construction and writes the results into
 * a list owned by the caller. getSkillDatas posts the stored user id, a count of 10, the keyword
 * and the type as JSON under MODEL_CODE. Its success listener replaces the list's contents in
 * place, and the method returns that same list.
 */
package com.peldelia.saiis.data.model;

import android.content.Context;

import com.evraria.axframe.helper.RxHelper;
import com.evraria.axframe.helper.SpHelper;
import com.evraria.axframe.mvp.model.BaseModels;
import com.blankj.utilcode.util.GsonUtils;
import com.peldelia.saiis.bean.SkillBean;
import com.peldelia.saiis.data.remote.Network;

import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class SearchSkillModel extends BaseModels {
    private String MODEL_CODE = "";
    private List<SkillBean> skillDatas;
    private Context context;
    private String keyWord = "";
    private String type = "";

    public SearchSkillModel(Context context, String MODEL_CODE, String keyWord, String type, List<SkillBean> skillDatas) {
        this.context = context;
        this.MODEL_CODE = MODEL_CODE;
        this.keyWord = keyWord;
        this.type = type;
        this.skillDatas = skillDatas;
    }

    public String getMODEL_CODE() {
        return MODEL_CODE;
    }

    public void setMODEL_CODE(String MODEL_CODE) {
        this.MODEL_CODE = MODEL_CODE;
    }

    /**
     * Returns skillDatas itself, so the caller's list object receives the listener's results
     * whenever the listener runs.
     */
    public List<SkillBean> getSkillDatas() {
        HashMap<String, Object> map = new HashMap<>();
        String userId = (String) SpHelper.getData(context, "user_id", "user_id", "");
        map.put("userId", userId);
        // Asks for 10 results, compared with 100 in the music searches.
        map.put("num", 10);
        map.put("keyword", keyWord);
        map.put("type", type);
        String json = GsonUtils.toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        requestNetwork(MODEL_CODE, Network.getApi().getSearchSkillResult(body), new RxHelper.OnNetworkSuccessIOListener<List<SkillBean>>() {
            @Override
            public void networkSuccessIO(List<SkillBean> value, int code) {
                // Clearing first means repeated searches never mix old rows with new ones.
                skillDatas.clear();
                skillDatas.addAll(value);
            }
        });
        return skillDatas;
    }

    /**
     * Replaces skillDatas, the list that the next getSkillDatas call fills and returns.
     */
    public void setMusicDatas(List<SkillBean> musicDatas) {
        this.skillDatas = musicDatas;
    }
}

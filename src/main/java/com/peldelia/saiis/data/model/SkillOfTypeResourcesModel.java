/*
 * Loads the skills of one type and a recommended set in a single server call and writes both into
 * lists the caller supplies. getSkillData posts the keyword as the type, together with page 0,
 * size 100 and the stored user id. Its success listener replaces the contents of skillList and
 * recommend from the response. The getters and setters expose or swap those same list instances,
 * so whichever list is set before the call is the one that gets filled.
 */
package com.peldelia.saiis.data.model;

import android.content.Context;
import android.util.Log;

import com.evraria.axframe.app.BaseApp;
import com.evraria.axframe.helper.RxHelper;
import com.evraria.axframe.helper.SpHelper;
import com.evraria.axframe.mvp.model.BaseModels;
import com.blankj.utilcode.util.GsonUtils;
import com.peldelia.saiis.bean.SkillBean;
import com.peldelia.saiis.bean.skills.SkillsListBean;
import com.peldelia.saiis.data.remote.Network;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class SkillOfTypeResourcesModel extends BaseModels {

    private List<SkillBean> skillList;//技能
    /**
     * The constructor overwrites this initializer, so the field holds the caller's list.
     */
    private List<SkillBean> recommend = new ArrayList<>();//推荐列表
    private String MODEL_CODE;
    private Context context;
    /**
     * Sent as the request's type field, not as a free-text search term.
     */
    private String keyword;

    public SkillOfTypeResourcesModel(Context context, String MODEL_CODE, List<SkillBean> skillList, List<SkillBean> recommend, String keyword) {
        this.context = context;
        this.MODEL_CODE = MODEL_CODE;
        this.skillList = skillList;
        this.keyword = keyword;
        this.recommend = recommend;
    }

    public List<SkillBean> getRecommend() {
        return recommend;
    }

    public void setRecommend(List<SkillBean> recommend) {
        this.recommend = recommend;
    }

    public List<SkillBean> getSkillsListBean() {
        return skillList;
    }

    public void setSkillsListBean(List<SkillBean> skillList) {
        this.skillList = skillList;
    }


    /**
     * Returns nothing; callers read the results through getSkillsListBean and getRecommend once
     * the listener has run. Only page 0 with size 100 is requested.
     */
    public void getSkillData() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("size", 100);
        String userId = (String) SpHelper.getData(BaseApp.getAppContext(), "user_id", "user_id", "");
        map.put("userId", userId);
        map.put("type", keyword);
        map.put("page", 0);
        String json = GsonUtils.toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        requestNetwork(MODEL_CODE, Network.getApi().getSkills(body), new RxHelper.OnNetworkSuccessIOListener<SkillsListBean>() {
            @Override
            public void networkSuccessIO(SkillsListBean value, int code) {
                // Both lists are cleared before they are filled, so each call replaces rather than
                // appends.
                skillList.clear();
                skillList.addAll(value.getList());
                recommend.clear();
                recommend.addAll(value.getRecommend());

                Log.e("SubSkill", recommend.size() + "----" + recommend);
            }
        });
    }

}

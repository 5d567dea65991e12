/*
 * Each request sends the user id and a type as JSON and passes the reply to one generic fill. fill
 * replaces a full list and, for songs and song lists, a shorter part list as well. The six lists
 * are created once and handed out by their getters, so screens holding them see each refill.
 * Audiobooks and skills have no part list.
 */
package com.peldelia.saiis.newdata.model;

import com.evraria.axframe.app.BaseApp;
import com.evraria.axframe.helper.RxHelper;
import com.evraria.axframe.helper.SpHelper;
import com.evraria.axframe.mvp.model.BaseModels;
import com.blankj.utilcode.util.GsonUtils;
import com.peldelia.saiis.bean.SkillBean;
import com.peldelia.saiis.bean.autobook.AutoBookBean;
import com.peldelia.saiis.bean.music.MusicInfoBean;
import com.peldelia.saiis.bean.music.RankingBeans;
import com.peldelia.saiis.data.remote.Network;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * The user's favourites (songs, song lists, audiobooks, skills) from /users/queryFavorited. The
 * lists are ArrayLists filled in place; the "part" lists hold the first ten for the overview.
 * Nothing saved comes back as code "4000" (onFailure).
 */
public class CollectionModel extends BaseModels {
    /**
     * Upper bound on the part lists: 25 saved songs give musicPartData the first 10, and 7 give it
     * all 7.
     */
    private static final int PART_SIZE = 10;
    private ArrayList<MusicInfoBean> musicData = new ArrayList<>();
    private ArrayList<MusicInfoBean> musicPartData = new ArrayList<>();
    private ArrayList<RankingBeans> rankingBeansList = new ArrayList<>();
    private ArrayList<RankingBeans> rankingBeansPartList = new ArrayList<>();
    private ArrayList<AutoBookBean> autoBookData = new ArrayList<>();
    private ArrayList<SkillBean> skillData = new ArrayList<>();

    public List<MusicInfoBean> getMusicData() {
        return musicData;
    }

    public List<MusicInfoBean> getMusicPartData() {
        return musicPartData;
    }

    public List<RankingBeans> getRankingBeansList() {
        return rankingBeansList;
    }

    public List<RankingBeans> getRankingBeansPartList() {
        return rankingBeansPartList;
    }

    public List<AutoBookBean> getAutoBookData() {
        return autoBookData;
    }

    public List<SkillBean> getSkillData() {
        return skillData;
    }

    /**
     * The caller's type goes into the body unchanged, and the reply is read as a list of
     * MusicInfoBean.
     */
    public void getCollectionData(String tag, String type) {
        requestNetwork(tag, Network.getApi().getConnectionData(body(type)), new RxHelper.OnNetworkSuccessIOListener<List<MusicInfoBean>>() {
            @Override
            public void networkSuccessIO(List<MusicInfoBean> value, int sourceType) {
                fill(value, musicData, musicPartData);
            }
        });
    }

    /**
     * Asks with type "musiclist" and reads the reply as RankingBeans.
     */
    public void getMusicListData(String tag) {
        requestNetwork(tag, Network.getApi().getMusicListData(body("musiclist")), new RxHelper.OnNetworkSuccessIOListener<List<RankingBeans>>() {
            @Override
            public void networkSuccessIO(List<RankingBeans> value, int sourceType) {
                fill(value, rankingBeansList, rankingBeansPartList);
            }
        });
    }

    public void getAutoBookListData(String tag) {
        requestNetwork(tag, Network.getApi().getAutoBookListData(body("audiobook")), new RxHelper.OnNetworkSuccessIOListener<List<AutoBookBean>>() {
            @Override
            public void networkSuccessIO(List<AutoBookBean> value, int sourceType) {
                // Passing null for part makes fill replace only the full list.
                fill(value, autoBookData, null);
            }
        });
    }

    public void getSkillListData(String tag) {
        requestNetwork(tag, Network.getApi().getSkillListData(body("skill")), new RxHelper.OnNetworkSuccessIOListener<List<SkillBean>>() {
            @Override
            public void networkSuccessIO(List<SkillBean> value, int sourceType) {
                fill(value, skillData, null);
            }
        });
    }

    /**
     * Clearing before adding makes a repeat request replace the content rather than append to it.
     * The part list gets the first min(PART_SIZE, size) items, which addAll copies out of the
     * subList view. Example: 0 items empty both lists.
     */
    private <T> void fill(List<T> from, List<T> all, List<T> part) {
        all.clear();
        all.addAll(from);
        if (part != null) {
            part.clear();
            part.addAll(from.subList(0, Math.min(PART_SIZE, from.size())));
        }
    }

    /**
     * Builds {"userId": <stored user_id>, "type": <type>} as UTF-8 JSON. The HashMap gives no
     * fixed key order, and JSON does not need one.
     */
    private RequestBody body(String type) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("userId", SpHelper.getData(BaseApp.getAppContext(), "user_id", "user_id", ""));
        hashMap.put("type", type);
        return RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), GsonUtils.toJson(hashMap));
    }
}

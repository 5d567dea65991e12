/*
 * Each of the three requests posts the user id as JSON. In its success callback, fill replaces a
 * full list and, where wanted, a home list. Every list is private and created once, and the
 * getters hand out those same instances, so a screen that keeps a reference sees the new content
 * after the next reply. A later reply clears and refills the lists; it never appends.
 */
package com.peldelia.saiis.newdata.model;

import com.evraria.axframe.app.BaseApp;
import com.evraria.axframe.helper.RxHelper;
import com.evraria.axframe.helper.SpHelper;
import com.evraria.axframe.mvp.model.BaseModels;
import com.blankj.utilcode.util.GsonUtils;
import com.peldelia.saiis.bean.autobook.AutoBookRatingBean;
import com.peldelia.saiis.data.remote.Network;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Audiobook counterpart of MusicModel: daily recommendations, the ranking and the crosstalk list.
 * The lists are never reassigned, only cleared and refilled (the play screen casts them to
 * ArrayList); the home gets the first six of each.
 */
public class AudioBookModel extends BaseModels {
    /**
     * Upper bound on the home lists: with 10 items the home list gets the first 6, and with 4
     * items it gets all 4.
     */
    private static final int HOME_SIZE = 6;
    private ArrayList<AutoBookRatingBean.AudioInfosBean> recommendMusics = new ArrayList<>();
    private ArrayList<AutoBookRatingBean.AudioInfosBean> allRecommendMusics = new ArrayList<>();
    private ArrayList<AutoBookRatingBean.AudioInfosBean> rankSubList = new ArrayList<>();
    private ArrayList<AutoBookRatingBean.AudioInfosBean> rankSubAllList = new ArrayList<>();
    private ArrayList<AutoBookRatingBean.AudioInfosBean> radioList = new ArrayList<>();
    private ArrayList<AutoBookRatingBean.AudioInfosBean> radioAllList = new ArrayList<>();

    public List<AutoBookRatingBean.AudioInfosBean> getRecommendMusics() {
        return recommendMusics;
    }

    public List<AutoBookRatingBean.AudioInfosBean> getAllRecommendMusics() {
        return allRecommendMusics;
    }

    public List<AutoBookRatingBean.AudioInfosBean> getRankSubList() {
        return rankSubList;
    }

    public List<AutoBookRatingBean.AudioInfosBean> getRankSubAllList() {
        return rankSubAllList;
    }

    public List<AutoBookRatingBean.AudioInfosBean> getRadioList() {
        return radioList;
    }

    public List<AutoBookRatingBean.AudioInfosBean> getRadioAllList() {
        return radioAllList;
    }

    /**
     * 获取有声每日推荐
     */
    public void findRecommendAutoBook(String tag) {
        // This reply is the list itself with no wrapper, unlike the ranking reply.
        requestNetwork(tag, Network.getApi().getAutoBookRecommendedDaily(userBody()), new RxHelper.OnNetworkSuccessIOListener<List<AutoBookRatingBean.AudioInfosBean>>() {
            @Override
            public void networkSuccessIO(List<AutoBookRatingBean.AudioInfosBean> audioInfos, int sourceType) {
                fill(audioInfos, allRecommendMusics, recommendMusics);
            }
        });
    }

    /**
     * 获取有声排行榜; home is "true" from the home page, which also refreshes the home's part.
     */
    public void getMiguRankInfo(String tag, String home) {
        // Any other value, null included, gives false because the literal is the receiver of
        // equals; rankSubList then keeps its old content.
        final boolean forHome = "true".equals(home);
        requestNetwork(tag, Network.getApi().getAutoBookRankSubList(userBody()), new RxHelper.OnNetworkSuccessIOListener<AutoBookRatingBean>() {
            @Override
            public void networkSuccessIO(AutoBookRatingBean ratingBean, int sourceType) {
                // A missing list becomes an empty one, so the target lists are cleared instead of
                // being left with old items.
                List<AutoBookRatingBean.AudioInfosBean> audioInfos = ratingBean.getAudioInfos() == null
                        ? new ArrayList<AutoBookRatingBean.AudioInfosBean>() : ratingBean.getAudioInfos();
                fill(audioInfos, rankSubAllList, forHome ? rankSubList : null);
            }
        });
    }

    /**
     * 获取相声
     */
    public void getCrossTalk(String tag) {
        requestNetwork(tag, Network.getApi().getAutoBookRadioStation(userBody()), new RxHelper.OnNetworkSuccessIOListener<List<AutoBookRatingBean.AudioInfosBean>>() {
            @Override
            public void networkSuccessIO(List<AutoBookRatingBean.AudioInfosBean> audioInfos, int sourceType) {
                fill(audioInfos, radioAllList, radioList);
            }
        });
    }

    /**
     * all gets every item of from. part, when not null, gets the first min(HOME_SIZE, size) items,
     * which addAll copies out of the subList view. Example: 3 items fill both all and part with 3,
     * and 0 items empty both.
     */
    private void fill(List<AutoBookRatingBean.AudioInfosBean> from, List<AutoBookRatingBean.AudioInfosBean> all, List<AutoBookRatingBean.AudioInfosBean> part) {
        all.clear();
        all.addAll(from);
        if (part != null) {
            part.clear();
            part.addAll(from.subList(0, Math.min(HOME_SIZE, from.size())));
        }
    }

    /**
     * Builds {"userId": <stored user_id>} as UTF-8 JSON; all three requests send this body.
     */
    private RequestBody userBody() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("userId", SpHelper.getData(BaseApp.getAppContext(), "user_id", "user_id", ""));
        return RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), GsonUtils.toJson(hashMap));
    }
}

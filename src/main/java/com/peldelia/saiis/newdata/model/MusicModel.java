/*
 * Loads music content for display: radio stations, ranking lists, daily recommended songs and the
 * details of a song sheet. Each load method sends the stored user id plus its own fields as JSON
 * through the inherited requestNetwork, and its success callback fills the model's fields. Radio,
 * rankings and recommendations each fill a pair of lists, one with the full response and one with
 * a short preview cut from its front. The list fields are never reassigned, only cleared and
 * refilled, so a list obtained from a getter stays the same object and shows later refills.
 */
package com.peldelia.saiis.newdata.model;

import android.util.Log;

import com.evraria.axframe.app.BaseApp;
import com.evraria.axframe.helper.RxHelper;
import com.evraria.axframe.helper.SpHelper;
import com.evraria.axframe.mvp.model.BaseModels;
import com.blankj.utilcode.util.GsonUtils;
import com.peldelia.saiis.bean.music.MgRadioBeans;
import com.peldelia.saiis.bean.music.MusicDetailBean;
import com.peldelia.saiis.bean.music.MusicInfoBean;
import com.peldelia.saiis.bean.music.RankingBeans;
import com.peldelia.saiis.data.remote.Network;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class MusicModel extends BaseModels {

    /**
     * Log tag used by the ranking and song-sheet callbacks.
     */
    private String TAG = "MusicModel";
    /**
     * Each pair of lists is filled together: the "All" list gets the full response, the other only
     * its first few items.
     */
    private List<MgRadioBeans.DataBean> radioList = new ArrayList<>();
    private List<MgRadioBeans.DataBean> radioAllList = new ArrayList<>();
    private List<RankingBeans> rankSubAllList = new ArrayList<>();
    private List<RankingBeans> rankSubList = new ArrayList<>();
    private List<MusicInfoBean> recommendMusics = new ArrayList<>();
    private List<MusicInfoBean> recommendAllMusics = new ArrayList<>();
    /**
     * Starts as an empty bean so getMusicDetailBean returns an object even before any song sheet
     * has loaded.
     */
    private MusicDetailBean musicDetailBean = new MusicDetailBean();

    public List<RankingBeans> getRankSubAllList() {
        return rankSubAllList;
    }

    public List<MgRadioBeans.DataBean> getRadioList() {
        return radioList;
    }

    public List<MgRadioBeans.DataBean> getRadioAllList() {
        return radioAllList;
    }

    public List<RankingBeans> getRankSubList() {
        return rankSubList;
    }

    public List<MusicInfoBean> getRecommendMusics() {
        return recommendMusics;
    }

    /**
     * 获取电台信息
     */
    public void getRadio(String tag) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("userId", SpHelper.getData(BaseApp.getAppContext(), "user_id", "user_id", ""));
        String toJson = GsonUtils.toJson(hashMap);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), toJson);
        requestNetwork(tag, Network.getApi().getMusicRadioStation(body), new RxHelper.OnNetworkSuccessIOListener<List<MgRadioBeans.DataBean>>() {
            @Override
            public void networkSuccessIO(List<MgRadioBeans.DataBean> radioBeans, int sourceType) {
                // An empty response returns before clearing, so the lists from the previous load
                // are kept; the ranking and recommendation callbacks have no such check.
                if (radioBeans.size() == 0) {
                    return;
                }
                radioList.clear();
                radioAllList.clear();
                radioAllList.addAll(radioBeans);
                // The break comes after the add at index 5, so the preview gets up to six
                // stations: with 10 stations radioList holds 6 and radioAllList 10, with 4 both
                // hold 4.
                for (int i = 0; i < radioBeans.size(); i++) {
                    radioList.add(radioBeans.get(i));
                    if (i == 5) {
                        break;
                    }
                }
            }
        });
    }

    /**
     * 获取排行榜信息
     */
    public void getMiguRankInfo(String tag, String type, String group) {
         HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("userId", SpHelper.getData(BaseApp.getAppContext(), "user_id", "user_id", ""));
        hashMap.put("type", type);
        hashMap.put("group", group);
        // Page and size are fixed strings, so a single page of at most 100 entries is requested
        // and nothing loads further pages.
        hashMap.put("page", "0");
        hashMap.put("size", "100");
        String toJson = GsonUtils.toJson(hashMap);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), toJson);
        requestNetwork(tag, Network.getApi().getMusicRankSubList(body), new RxHelper.OnNetworkSuccessIOListener<List<RankingBeans>>() {
            @Override
            public void networkSuccessIO(List<RankingBeans> rankingBeans, int sourceType) {
                Log.e(TAG, "~~~~排行榜信息---~~" + rankingBeans);
                rankSubList.clear();
                rankSubAllList.clear();
                rankSubAllList.addAll(rankingBeans);
                // Breaking after the add at index 2 caps the preview at three rankings; for
                // example 8 rankings give rankSubList 3 and rankSubAllList 8.
                for (int i = 0; i < rankingBeans.size(); i++) {
                    rankSubList.add(rankingBeans.get(i));
                    if (i == 2) {
                        break;
                    }
                }
            }
        });
    }

    /**
     * 获取每日推荐
     */
    public void findRecommendSong(String tag) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("userId", SpHelper.getData(BaseApp.getAppContext(), "user_id", "user_id", ""));
        String toJson = GsonUtils.toJson(hashMap);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), toJson);
        requestNetwork(tag, Network.getApi().getMusicRecommendedDaily(body), new RxHelper.OnNetworkSuccessIOListener<List<MusicInfoBean>>() {
            @Override
            public void networkSuccessIO(List<MusicInfoBean> musicInfoBeans, int sourceType) {
                // There is no empty check, so an empty response leaves both recommendation lists
                // empty.
                recommendMusics.clear();
                recommendAllMusics.clear();
                recommendAllMusics.addAll(musicInfoBeans);
                // Same cut as the radio list: the preview gets at most six songs, indices 0
                // through 5.
                for (int i = 0; i < musicInfoBeans.size(); i++) {
                    recommendMusics.add(musicInfoBeans.get(i));
                    if (i == 5) {
                        break;
                    }
                }
            }
        });
    }

    /**
     * 获取歌单
     */
    public void getSongSheet(String tag, String musicListId) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("userId", SpHelper.getData(BaseApp.getAppContext(), "user_id", "user_id", ""));
        hashMap.put("musicListId", musicListId);
        String toJson = GsonUtils.toJson(hashMap);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), toJson);
        requestNetwork(tag, Network.getApi().getSongSheet(body), new RxHelper.OnNetworkSuccessIOListener<MusicDetailBean>() {
            @Override
            public void networkSuccessIO(MusicDetailBean musicDetailBean, int sourceType) {
                Log.e(TAG, "-------排行榜详情-------" + musicDetailBean.toString());
                // The qualified field name is needed because the callback parameter has the same
                // name and would otherwise shadow the field.
                MusicModel.this.musicDetailBean = musicDetailBean;
            }
        });
    }

    public MusicDetailBean getMusicDetailBean() {
        return musicDetailBean;
    }

    public List<MusicInfoBean> getRecommendAllMusics() {
        return recommendAllMusics;
    }
}

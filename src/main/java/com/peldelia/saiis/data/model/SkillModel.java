/*
 * Keeps three lists for a skill search screen: search results, history keywords and hot keywords.
 * Each list is cleared and refilled in place, so views bound to it see the changes. Results come
 * from Richard.searchSkill through transCallBack. Hot and history keywords come from the server
 * through requestNetwork. History is also kept locally as a JSON array under the "history_key"
 * entry of a named SpHelper store. addHistoryRecord and deleteHistoryRecord rewrite that array and
 * then copy it into historyKeyList, newest first.
 */
package com.peldelia.saiis.data.model;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.evraria.axframe.app.BaseApp;
import com.evraria.axframe.helper.RxHelper;
import com.evraria.axframe.helper.SpHelper;
import com.evraria.axframe.mvp.model.BaseModels;
import com.blankj.utilcode.util.GsonUtils;
import com.selritec.azero.Richard;
import com.selritec.azero.feedback.SkillSearch;
import com.peldelia.saiis.data.remote.Network;

import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class SkillModel extends BaseModels {
    /**
     * Changed only inside the searchSkill callback; getSkillList hands out this same instance.
     */
    private List<SkillSearch.SkillListBean> skillList = new ArrayList<>();
    private List<String> historyKeyList = new ArrayList<>();
    /**
     * The no-argument constructor seeds it with five fixed keywords; the other constructor takes
     * the caller's list. loadHotKeyList overwrites its contents.
     */
    private List<String> hotKeyList = new ArrayList<>();
    /**
     * Used only by loadHotKeyList; the other server calls take their code as an argument.
     */
    private String MODEL_CODE = "hotkey";

    public SkillModel() {
        hotKeyList.add("音乐");
        hotKeyList.add("综艺节目");
        hotKeyList.add("百科");
        hotKeyList.add("新闻");
        hotKeyList.add("闹钟");
    }

    public SkillModel(List<String> hotKeyList, String MODEL_CODE) {
        this.hotKeyList = hotKeyList;
        this.MODEL_CODE = MODEL_CODE;
    }

    public List<SkillSearch.SkillListBean> getSkillList() {
        return skillList;
    }

    public void searchSkill(String modelCode, String keyWord) {
        // transCallBack wraps the listener under modelCode so the result comes back through
        // Richard's callback.
        Richard.searchSkill(keyWord, transCallBack(modelCode, new RxHelper.OnNetworkSuccessListener<SkillSearch>() {
            @Override
            public void networkSuccess(SkillSearch value, int code) {
                Log.e("resulttt", "搜索结果·······" + (value.getSkillList() == null ? 0 : value.getSkillList().size()));
                // The list is cleared before the null check, so a reply with no skill list leaves
                // skillList empty, and the log line above reports it as 0.
                skillList.clear();
                if (value.getSkillList() != null) {
                    skillList.addAll(value.getSkillList());
                }
            }
        }));
    }

    public List<String> getHistoryKeyList() {
        return historyKeyList;
    }

    public List<String> getHotKeyList() {
        return hotKeyList;
    }

    // 加载热词数据
    public List<String> loadHotKeyList(String group) {
        // Posts only the group. The returned hotKeyList is the same object the listener later
        // clears and fills, so it holds the previous keywords until the listener runs.
        HashMap<String, Object> map = new HashMap<>();
        map.put("group", group);
        String json = GsonUtils.toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        requestNetwork(MODEL_CODE, Network.getApi().getHotWordKey(body), new RxHelper.OnNetworkSuccessIOListener<List<String>>() {
            @Override
            public void networkSuccessIO(List<String> value, int code) {
                hotKeyList.clear();
                hotKeyList.addAll(value);
            }
        });
        return hotKeyList;
    }

    // 加载历史数据
    public void loadHistoryRecord(String modelCode, String group) {
        // Server history is looked up by user id and group, and the result replaces historyKeyList
        // wholesale; the local SpHelper copy is not touched.
        HashMap<String, Object> map = new HashMap<>();
        String userId = (String) SpHelper.getData(BaseApp.getAppContext(), "user_id", "user_id", "");
        map.put("userId", userId);
        map.put("type", group);
        String json = GsonUtils.toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        requestNetwork(modelCode, Network.getApi().getHistoryWordKey(body), new RxHelper.OnNetworkSuccessIOListener<List<String>>() {
            @Override
            public void networkSuccessIO(List<String> value, int code) {
                historyKeyList.clear();
                historyKeyList.addAll(value);
            }
        });
    }

    public void addHistoryRecord(String spName, String keyWord) {
        // Only the empty string is filtered out here.
        if ("".equals(keyWord)) {
            return;
        }
        // Runs on RxJava's io scheduler, so this method returns before the history is updated and
        // does not notify the presenter.
        Schedulers.io().scheduleDirect(() -> {
            historyKeyList.clear();
            // Parses the stored JSON array of strings, with "[]" given as the fallback so a store
            // with no history yields an empty list.
            List<String> list = JSON.parseArray(SpHelper.getData(BaseApp.getAppContext().getApplicationContext(), spName, "history_key", "[]"), String.class);
            // Removing every existing copy before appending keeps each keyword once and moves a
            // repeat to the end. Example: stored [a, b, c], adding b saves [a, c, b], which is
            // then shown reversed as [b, c, a].
            removeSumData(keyWord, list);
            list.add(keyWord);
            // Saving happens before the reverse, so the store stays in oldest-first order while
            // historyKeyList is newest-first.
            SpHelper.putData(BaseApp.getAppContext().getApplicationContext(), spName, "history_key", list2String(list), true);
            Collections.reverse(list);
            historyKeyList.addAll(list);
        });
    }

    /**
     * Asks the server to clear this user's history for group. historyKeyList is emptied only on
     * success, and the local SpHelper array is left as it is.
     */
    public void cancelHistoryRecord(String modelCode, String group) {

        HashMap<String, Object> map = new HashMap<>();
        String userId = (String) SpHelper.getData(BaseApp.getAppContext(), "user_id", "user_id", "");
        map.put("userId", userId);
        map.put("type", group);
        String json = GsonUtils.toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        requestNetwork(modelCode, Network.getApi().cleanHistory(body), new RxHelper.OnNetworkSuccessIOListener<List<String>>() {
            @Override
            public void networkSuccessIO(List<String> value, int code) {
                historyKeyList.clear();
            }
        });
    }

    public void deleteHistoryRecord(String MODEL_CODE, String spName, String keyWord) {
        // The first lambda rewrites the stored list and the second reports MODEL_CODE, here the
        // parameter that shadows the field, to mPresenter.onSuccess. dataProcessing decides when
        // and where each lambda runs.
        dataProcessing(() -> {
            historyKeyList.clear();
            List<String> list = JSON.parseArray(SpHelper.getData(BaseApp.getAppContext().getApplicationContext(), spName, "history_key", "[]"), String.class);
            // Removes every match, not just the first; for example, [a, b, a] with a removed is
            // saved as [b].
            removeContentData(list, keyWord);
            SpHelper.putData(BaseApp.getAppContext().getApplicationContext(), spName, "history_key", list2String(list), true);
            Collections.reverse(list);
            historyKeyList.addAll(list);
        }, () -> {
            mPresenter.onSuccess(MODEL_CODE);
        });
    }

    private void removeContentData(List<String> list, String keyWord) {
        // Iterator.remove lets items be deleted during the loop without a
        // ConcurrentModificationException.
        for (Iterator<String> iterator = list.iterator(); iterator.hasNext(); ) {
            if (iterator.next().equals(keyWord)) {
                iterator.remove();
            }
        }
    }

    /**
     * Same removal as removeContentData, with the arguments in the opposite order.
     */
    private void removeSumData(String keyWord, List<String> list) {
        for (Iterator<String> iterator = list.iterator(); iterator.hasNext(); ) {
            if (iterator.next().equals(keyWord)) {
                iterator.remove();
            }
        }
    }

    private String list2String(List<String> list) {
        // A null list is saved as "[]" so the next parseArray still reads a valid array.
        if (list == null) {
            return JSON.toJSONString(new ArrayList<>());
        }
        return JSON.toJSONString(list);
    }


}

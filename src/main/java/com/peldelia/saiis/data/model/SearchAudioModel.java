package com.peldelia.saiis.data.model;

import android.content.Context;

import com.evraria.axframe.helper.RxHelper;
import com.evraria.axframe.helper.SpHelper;
import com.evraria.axframe.mvp.model.BaseModels;
import com.blankj.utilcode.util.GsonUtils;
import com.peldelia.saiis.bean.autobook.AutoBookBean;
import com.peldelia.saiis.data.remote.Network;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Runs an audio search on the server and stores the results. The results are written both into the
 * model's own list and into the list the caller passes in. The request tag is the model code given
 * to the constructor, and the user id is read from SpHelper storage through the stored context.
 */
public class SearchAudioModel extends BaseModels {


    private Context context;
    private List<AutoBookBean> musicListDatas = new ArrayList<>();

    private String MODEL_CODE;

    public SearchAudioModel(Context context,String modelCode) {
        this.context=context;
        MODEL_CODE=modelCode;
    }

    public List<AutoBookBean> getMusicListDatas() {
        return musicListDatas;
    }

    public void setMusicListDatas(List<AutoBookBean> musicListDatas) {
        this.musicListDatas = musicListDatas;
    }

    public String getMODEL_CODE() {
        return MODEL_CODE;
    }

    public void setMODEL_CODE(String MODEL_CODE) {
        this.MODEL_CODE = MODEL_CODE;
    }

    /**搜索业务中的音乐列表
     * @param keyword
     */
    public List<AutoBookBean> getMusicDatas(String keyword, String type, List<AutoBookBean> musicDatas){

        Map<String, Object> params = new HashMap<String, Object>();
        params.put("userId", SpHelper.getData(context, "user_id","user_id", ""));
        params.put("num", 100);
        params.put("keyword", keyword);
        params.put("type", type);
        String param = GsonUtils.toJson(params);
        RequestBody requestBody = RequestBody.create(MediaType .parse("application/json;charset=UTF-8"), param);
        requestNetwork(MODEL_CODE, Network.getApi().getSearchAudioResult(requestBody), new RxHelper.OnNetworkSuccessIOListener<List<AutoBookBean>>() {
            @Override
            public void networkSuccessIO(List<AutoBookBean> response, int tag) {
                // The clear calls mean each successful search replaces earlier results rather than
                // adding to them.
                musicListDatas.clear();
                musicListDatas.addAll(response);
                musicDatas.clear();
                musicDatas.addAll(response);

            }
        });
        return musicDatas;
    }
}

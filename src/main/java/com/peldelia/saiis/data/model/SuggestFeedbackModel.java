/*
 * Posts a user's suggestion to the server. sendsuggest puts the stored user id, the topic and the
 * suggestion text into a JSON body and sends it under the model code given at construction. The
 * success listener is empty, so nothing from the reply is kept here, and any outcome reaches
 * callers only through requestNetwork.
 */
package com.peldelia.saiis.data.model;

import com.evraria.axframe.app.BaseApp;
import com.evraria.axframe.helper.RxHelper;
import com.evraria.axframe.helper.SpHelper;
import com.evraria.axframe.mvp.model.BaseModels;
import com.blankj.utilcode.util.GsonUtils;
import com.peldelia.saiis.bean.base.BaseBean;
import com.peldelia.saiis.data.remote.Network;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class SuggestFeedbackModel extends BaseModels {
    /**
     * Tag passed to requestNetwork for every suggestion this instance sends.
     */
    private String modelCode;

    public SuggestFeedbackModel(String modelCode) {
        this.modelCode = modelCode;
    }

    /**
     * topic and suggestion go into the body exactly as given, with no empty or null check here.
     */
    public void sendsuggest(String topic, String suggestion) {
        HashMap<String, Object> map = new HashMap<>();
        String userId = (String) SpHelper.getData(BaseApp.getAppContext(), "user_id", "user_id", "");
        map.put("userId", userId);
        map.put("topic", topic);
        map.put("suggestion", suggestion);
        String json = GsonUtils.toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        requestNetwork(modelCode, Network.getApi().sendSuggest(body), new RxHelper.OnNetworkSuccessIOListener<BaseBean>() {
            @Override
            public void networkSuccessIO(BaseBean value, int code) {

            }
        });
    }
}

/*
 * Sends a device rename request for the stored user. The user id and device id go both into the
 * call arguments and into a JSON body together with the new name. The model string from the
 * constructor is the request code, and success causes no local change.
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
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class EditNameModel extends BaseModels {
    private String model;
    private String deviceId;
    private String name;

    public EditNameModel(String model) {
        this.model = model;
        this.deviceId = deviceId;
        this.name = name;
    }

    /**
     * The request is built from these parameters, not from the fields of the same names.
     */
    public void editName(String deviceId, String name) {
        Map<String, String> postData = new HashMap<>();
        // With no stored user id, both the argument and the body carry an empty string.
        String userID = SpHelper.getData(BaseApp.getAppContext(), "user_id", "user_id", "");
        postData.put("userId", userID);
        postData.put("deviceId", deviceId);
        postData.put("name", name);
        // Produces a JSON object with the keys userId, deviceId and name. A HashMap gives no fixed
        // key order.
        String postJson = GsonUtils.toJson(postData);
        RequestBody postBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), postJson);

        requestNetwork(model, Network.getApi().deviceEditName(userID, deviceId, postBody), new RxHelper.OnNetworkSuccessIOListener<BaseBean>(){
            @Override
            public void networkSuccessIO(BaseBean obj, int requestCode) {
            }
        });
    }
}

/*
 * Asks the server to make a given device the current one for the stored user. switchDevice sends
 * the user and device ids both as API arguments and inside a JSON body, tagged with the model code
 * the caller passes in. The success listener is empty, so this class stores nothing from the
 * reply.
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

public class SelectCurrentDeviceModel extends BaseModels {

    /**
     * Read back by getIndex; nothing in this class gives it any value other than its initial 0.
     */
    int index = 0;

    public void switchDevice(String model, String deviceId) {
        index = this.index;
        HashMap<String, Object> map = new HashMap<>();
        String userId = (String) SpHelper.getData(BaseApp.getAppContext(), "user_id", "user_id", "");
        map.put("userId", userId);
        map.put("deviceId", deviceId);
        String json = GsonUtils.toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        // The ids reach the API twice: as arguments to switchDevice and again inside the JSON
        // body.
        requestNetwork(model, Network.getApi().switchDevice(userId, deviceId, body), new RxHelper.OnNetworkSuccessIOListener<BaseBean>() {
            @Override
            public void networkSuccessIO(BaseBean value, int code) {

            }
        });
    }


    public int getIndex() {
        return index;
    }
}

/*
 * Asks the server to unbind a device from the stored user. unBind sends the user and device ids as
 * API arguments and again inside a JSON body, tagged with the code passed to the constructor. The
 * empty success listener keeps no state, so the result reaches callers only through
 * requestNetwork.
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

public class UnBindDeviceModel extends BaseModels {
    /**
     * Passed to requestNetwork as the code that tags each unbind request.
     */
    private String model;

    public UnBindDeviceModel(String model) {
        this.model = model;
    }

    public void unBind(String deviceId) {
        HashMap<String, Object> map = new HashMap<>();
        String userId = (String) SpHelper.getData(BaseApp.getAppContext(), "user_id", "user_id", "");
        map.put("userId", userId);
        map.put("deviceId", deviceId);
        String json = GsonUtils.toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        // Both ids go to the unBindDevice arguments and into the JSON body.
        requestNetwork(model, Network.getApi().unBindDevice(userId, deviceId, body), new RxHelper.OnNetworkSuccessIOListener<BaseBean>() {
            @Override
            public void networkSuccessIO(BaseBean value, int code) {// 成功只接解绑的结果

            }
        });
    }
}

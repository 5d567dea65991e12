/*
 * Asks the server to upgrade one device from a given URL. The device id and request code are fixed
 * at construction. Each upgrade call posts the stored user id, that device id and the URL as JSON,
 * and keeps nothing from the reply because its success listener is empty.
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

public class UpgradeModel extends BaseModels {
    private String model;
    private String deviceId;

    public UpgradeModel(String model, String deviceId) {
        this.model = model;
        this.deviceId = deviceId;
    }

    /**
     * The URL is sent as given; one instance can send several upgrade requests, all for the same
     * device.
     */
    public void upgrade(String url) {
        HashMap<String, Object> map = new HashMap<>();
        String userId = (String) SpHelper.getData(BaseApp.getAppContext(), "user_id", "user_id", "");
        map.put("userId", userId);
        map.put("deviceId", deviceId);
        map.put("url", url);
        String json = GsonUtils.toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        requestNetwork(model, Network.getApi().deviceUpgrade(body), new RxHelper.OnNetworkSuccessIOListener<BaseBean>() {
            @Override
            public void networkSuccessIO(BaseBean value, int code) {

            }
        });
    }
}

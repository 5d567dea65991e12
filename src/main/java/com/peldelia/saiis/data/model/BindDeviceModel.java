/*
 * Sends one device-bind request and records success in bindState. The request is built from the
 * serial number, product id and name given to the constructor, plus the user id stored in shared
 * preferences. bindState stays false until the success listener runs, so read isBindState only
 * after bindDevice has completed.
 */
package com.peldelia.saiis.data.model;

import com.evraria.axframe.app.BaseApp;
import com.evraria.axframe.helper.RxHelper;
import com.evraria.axframe.helper.SpHelper;
import com.evraria.axframe.mvp.model.BaseModels;
import com.blankj.utilcode.util.GsonUtils;
import com.peldelia.saiis.bean.base.BaseBean;
import com.peldelia.saiis.data.remote.Network;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class BindDeviceModel extends BaseModels {

    private String code;

    /**
     * Nothing in this class sets it back to false once a bind has succeeded.
     */
    private boolean bindState = false;

    private String deviceSN;
    private String productId;
    private String name;


    public BindDeviceModel(String deviceSN, String productId, String name, String code) {
        this.code = code;
        this.deviceSN = deviceSN;
        this.productId = productId;
        this.name = name;
    }

    public boolean isBindState() {
        return bindState;
    }

    public void bindDevice() {
        Map<String, String> postData = new HashMap<>();
        // The user id is read from the "user_id" preferences file under the key "user_id". If none
        // is stored, it defaults to "" and is sent as an empty string.
        String userID = SpHelper.getData(BaseApp.getAppContext(), "user_id", "user_id", "");
        postData.put("userId", userID);
        postData.put("deviceSN", deviceSN);
        postData.put("productId", productId);
        postData.put("name",name);
        // Serialized as a flat JSON object with the keys userId, deviceSN, productId and name. A
        // HashMap gives no fixed key order.
        String postJson = GsonUtils.toJson(postData);
        RequestBody postBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), postJson);
        // code, from the constructor, tags this request as its request code.
        requestNetwork(code, Network.getApi().setDeviceBind(postBody), new RxHelper.OnNetworkSuccessIOListener<Observable<BaseBean>>(){
            @Override
            public void networkSuccessIO(Observable<BaseBean> obj, int requestCode) {
                bindState = true;
            }
        });
    }

}

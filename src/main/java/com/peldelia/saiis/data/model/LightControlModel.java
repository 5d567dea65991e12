/*
 * Sends lighting control commands to the server as a JSON request body.
 */
package com.peldelia.saiis.data.model;

import android.content.Context;

import com.evraria.axframe.helper.SpHelper;
import com.evraria.axframe.mvp.model.BaseModels;
import com.blankj.utilcode.util.GsonUtils;
import com.peldelia.saiis.data.remote.Network;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 描述：灯具控制
 */
public class LightControlModel extends BaseModels {


    /**
     * 照明相关的指令
     */
    public void lightManage(Context context, String modelCode, String deviceName, String category, String domain, String operation, String value){

        // The user and device ids come from SpHelper storage and default to "" when nothing is
        // stored. The remaining fields are passed through as given by the caller.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("userId", SpHelper.getData(context, "user_id", "user_id" , ""));
        params.put("deviceId", SpHelper.getData(context, "DEVICE_ID", "DEVICE_ID", ""));
        params.put("deviceName", deviceName);
        params.put("category", category);
        params.put("domain",domain);
        params.put("operation", operation);
        params.put("value", value);

        String param = GsonUtils.toJson(params);
        // The map is sent as UTF-8 JSON. No success listener is passed, so this model keeps no
        // result; the request is only tagged with modelCode.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), param);
        requestNetwork(modelCode, Network.getApi().lightManage(requestBody));

    }
}

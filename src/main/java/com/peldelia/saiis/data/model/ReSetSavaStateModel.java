/*
 * Sends favourite (collection) on/off requests for a list of ids. The server's "option" flag is
 * always the opposite of the given saved state, and a successful reply flips the model's isSave
 * flag. The one-argument setSaveState uses the context, ids, type and code given to the
 * five-argument constructor. The four-argument overload takes everything as parameters and uses
 * the application context, so it also works after the no-argument constructor.
 */
package com.peldelia.saiis.data.model;

import android.content.Context;

import com.evraria.axframe.app.BaseApp;
import com.evraria.axframe.helper.RxHelper;
import com.evraria.axframe.helper.SpHelper;
import com.evraria.axframe.mvp.model.BaseModels;
import com.blankj.utilcode.util.GsonUtils;
import com.peldelia.saiis.bean.base.BaseBean;
import com.peldelia.saiis.data.remote.Network;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 描述：收藏操作
 */
public class ReSetSavaStateModel extends BaseModels {


    /**
     * These codes are static. The instance setters below write the shared static value, so a
     * change applies to every instance.
     */
    public static String MODEL_CODE = "ReSetSavaStateModel";
    public static String MODEL_CODE_LIST = "ReSetListSavaStateModel";
    private boolean isSave;
    private Context context;
    private List<String> ids;
    private String type;
    private String code;
    public ReSetSavaStateModel(Context context, boolean isSave, List<String> ids, String type, String code){

        this.context=context;
        this.isSave=isSave;
        this.ids=ids;
        this.type=type;
        this.code=code;

    }
    public ReSetSavaStateModel(){

    }
    public String getMODEL_CODE_LIST() {
        return MODEL_CODE_LIST;
    }

    public void setMODEL_CODE_LIST(String MODEL_CODE_LIST) {
        this.MODEL_CODE_LIST = MODEL_CODE_LIST;
    }

    public boolean isSave() {
        return isSave;
    }
    public String getMODEL_CODE() {
        return MODEL_CODE;
    }

    public void setMODEL_CODE(String MODEL_CODE) {
        this.MODEL_CODE = MODEL_CODE;
    }

    public void setSave(boolean save) {
        isSave = save;
    }
    /**
     * The parameter isSave, not the field, decides the option sent and the value stored on
     * success.
     */
    public void setSaveState(boolean isSave){

        Map<String, Object> params = new HashMap<String, Object>();
        params.put("userId", SpHelper.getData(context, "user_id","user_id", ""));
        params.put("ids", ids);
        params.put("type", type);
        // The option sent is the reverse of the current state. For example, with isSave true,
        // option false is sent, and on success the model's flag becomes false.
        params.put("option",!isSave);
        String param = GsonUtils.toJson(params);
        RequestBody requestBody = RequestBody.create(MediaType .parse("application/json;charset=UTF-8"), param);
        requestNetwork(code, Network.getApi().isSave(requestBody), new RxHelper.OnNetworkSuccessIOListener<Observable<BaseBean>>() {
            @Override
            public void networkSuccessIO(Observable<BaseBean> response, int tag) {
                ReSetSavaStateModel.this.setSave(!isSave);
            }
        });

    }

    /**
     * 重置收藏状态
     * @param modelCode
     * @param isSave
     * @param ids
     * @param type
     */
    public void setSaveState(String modelCode,boolean isSave,List<String> ids,String type){

        Map<String, Object> params = new HashMap<String, Object>();
        // The application context replaces the stored one, so this overload does not need any
        // fields set by a constructor.
        params.put("userId", SpHelper.getData(BaseApp.getAppContext(), "user_id","user_id", ""));
        params.put("ids", ids);
        params.put("type", type);
        params.put("option",!isSave);
        String param = GsonUtils.toJson(params);
        RequestBody requestBody = RequestBody.create(MediaType .parse("application/json;charset=UTF-8"), param);
        requestNetwork(modelCode, Network.getApi().isSave(requestBody), new RxHelper.OnNetworkSuccessIOListener<Observable<BaseBean>>() {
            @Override
            public void networkSuccessIO(Observable<BaseBean> response, int tag) {
                ReSetSavaStateModel.this.setSave(!isSave);
            }
        });

    }
}

/*
 * Asks the server whether a newer device version exists and keeps the answer for later reads. The
 * request is tagged with the model code given to the constructor. getNewDeviceInfo returns null
 * until the success callback of isUpdata has stored a response.
 */
package com.peldelia.saiis.data.model;

import com.evraria.axframe.helper.RxHelper;
import com.evraria.axframe.mvp.model.BaseModels;
import com.peldelia.saiis.bean.NewDeviceInfo;
import com.peldelia.saiis.data.remote.Network;

/**
 * 描述：判断新版本更新的model
 */
public class IsUpdataDeviceModel extends BaseModels {

    private String modelCOde;
    private NewDeviceInfo newDeviceInfo;
    public IsUpdataDeviceModel(String modelCOde){

        this.modelCOde=modelCOde;
    }
    public void isUpdata(){

        // The success listener only stores the response; nothing else is done with it here.
        requestNetwork(modelCOde, Network.getApi().IsUpDataDevice(), new RxHelper.OnNetworkSuccessIOListener<NewDeviceInfo>() {
            @Override
            public void networkSuccessIO(NewDeviceInfo response, int tag) {
                newDeviceInfo=response;

            }
        });
    }

    public NewDeviceInfo getNewDeviceInfo() {
        return newDeviceInfo;
    }
}

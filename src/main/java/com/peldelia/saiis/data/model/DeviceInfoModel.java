/*
 * Requests information for one device, using the given device id and the user id stored in
 * preferences. The model string from the constructor tags the request, and the success listener
 * takes no action on the returned BaseBean.
 */
package com.peldelia.saiis.data.model;

import com.evraria.axframe.app.BaseApp;
import com.evraria.axframe.helper.RxHelper;
import com.evraria.axframe.helper.SpHelper;
import com.evraria.axframe.mvp.model.BaseModels;
import com.peldelia.saiis.bean.base.BaseBean;
import com.peldelia.saiis.data.remote.Network;

public class DeviceInfoModel extends BaseModels {
    private String model;

    public DeviceInfoModel(String model) {
        this.model = model;
    }

    public void getInfo(String deviceId) {
        // With no stored user id, an empty string is sent.
        String userID = SpHelper.getData(BaseApp.getAppContext(), "user_id", "user_id", "");
        requestNetwork(model, Network.getApi().getDeviceInfo(userID, deviceId), new RxHelper.OnNetworkSuccessIOListener<BaseBean>(){
            @Override
            public void networkSuccessIO(BaseBean obj, int requestCode) {

            }
        });
    }
}

/*
 * Loads the device binding list for the stored user and keeps it in deviceList. getDeviceList
 * starts a request and refills the list on success. getList returns the list without making a
 * request.
 */
package com.peldelia.saiis.data.model;

import com.evraria.axframe.app.BaseApp;
import com.evraria.axframe.helper.RxHelper;
import com.evraria.axframe.helper.SpHelper;
import com.evraria.axframe.mvp.model.BaseModels;
import com.peldelia.saiis.bean.DeviceBindListBean;
import com.peldelia.saiis.data.remote.Network;

import java.util.ArrayList;
import java.util.List;

public class DeviceListModel extends BaseModels {
    /**
     * Used as the request code for the list request.
     */
    public String MODEL_CODE = "DeviceListModel";
    List<DeviceBindListBean> deviceList = new ArrayList<>();

    /**
     * Returns the current list object as soon as the request has been issued. The success listener
     * later clears and refills the field's list in place, so holders of that reference see the new
     * contents. A list swapped in with setDeviceList before the response arrives is the one that
     * gets refilled.
     */
    public List<DeviceBindListBean> getDeviceList() {
        String userID = SpHelper.getData(BaseApp.getAppContext(), "user_id", "user_id", "");
        requestNetwork(MODEL_CODE, Network.getApi().getDeviceBindList(userID), new RxHelper.OnNetworkSuccessIOListener<List<DeviceBindListBean>>(){
            @Override
            public void networkSuccessIO(List<DeviceBindListBean> obj, int requestCode) {
                deviceList.clear();
                deviceList.addAll(obj);
            }
        });

        return deviceList;
    }

    public List<DeviceBindListBean> getList() {
        return deviceList;
    }

    public void setDeviceList(List<DeviceBindListBean> deviceList) {
        this.deviceList = deviceList;
    }
}

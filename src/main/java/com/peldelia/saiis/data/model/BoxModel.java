/*
 * Keeps three lists for the device screens: a catalogue of box models, a list of Device entries,
 * and the bound devices reported by Richard. The constructor seeds the first two with fixed
 * entries. getAllModel replaces the catalogue with the cloud API's answer. bindDevice,
 * unBindDevice and getBoundRelations each replace deviceList with the devices in the returned
 * BoundRelation. The getters return the live lists, so callers see the new contents once a success
 * listener has run.
 */
package com.peldelia.saiis.data.model;

import com.evraria.axframe.helper.RxHelper;
import com.evraria.axframe.mvp.model.BaseModel;
import com.selritec.azero.Richard;
import com.selritec.azero.feedback.BoundRelation;
import com.selritec.azero.intention.BoundVerification;
import com.peldelia.saiis.R;
import com.peldelia.saiis.bean.BoxModelBean;
import com.peldelia.saiis.bean.Device;
import com.peldelia.saiis.data.remote.Network;

import java.util.ArrayList;
import java.util.List;

public class BoxModel extends BaseModel {
    List<BoxModelBean> allModelList = new ArrayList<>();
    List<Device> boxBeans = new ArrayList<>();
    /**
     * Cleared and refilled on every successful BoundRelation response, so it mirrors the latest
     * server answer rather than accumulating devices across calls.
     */
    private List<BoundRelation.Device> deviceList = new ArrayList<>();

    /**
     * Makes the same Richard.bindDevice call as bindDevice but discards the returned
     * BoundRelation, so deviceList is left as it was.
     */
    private void BindBox(String requestCode, BoundVerification boundVerification) {
        Richard.bindDevice(boundVerification, transCallBack(requestCode, new RxHelper.OnNetworkSuccessListener<BoundRelation>() {
            @Override
            public void networkSuccess(BoundRelation obj, int requestCode) {

            }
        }));
    }

    public BoxModel() {
        allModelList.add(new BoxModelBean("小声音箱Mini", R.drawable.pro_minidot, "Minidot"));
        allModelList.add(new BoxModelBean("小声AI音箱灯", R.drawable.pro_minipod_plus, "Minipod Plus"));
        boxBeans.add(new Device("SAI智能音箱", "0", true, true));
        boxBeans.add(new Device("SAI智能音箱", "0", false, false));
    }

    public List<Device> getBoxBeans() {
        return boxBeans;
    }

    /**
     * Replaces the reference. Lists obtained earlier from getBoxBeans keep pointing at the old
     * list.
     */
    public void setBoxBeans(List<Device> boxBeans) {
        this.boxBeans = boxBeans;
    }

    public List<BoxModelBean> getAllModelList() {
        return allModelList;
    }

    public void getAllModel() {
        // Uses an empty request code. The result is cast to List<BoxModelBean> without a check,
        // and the seeded catalogue is cleared before the new items are added.
        requestNetwork("",Network.getYunApi().getAllModel(),(obj,requestCode)->{
            allModelList.clear();
            allModelList.addAll((List<BoxModelBean>) obj);
        });
    }

    public List<BoundRelation.Device> getDeviceList() {
        return deviceList;
    }

    public void bindDevice(String requestCode, BoundVerification boundVerification) {
        Richard.bindDevice(boundVerification, transCallBack(requestCode, new RxHelper.OnNetworkSuccessListener<BoundRelation>() {
            @Override
            public void networkSuccess(BoundRelation obj, int requestCode) {
                // Clearing first removes devices that the server no longer reports, such as the
                // one just unbound.
                deviceList.clear();
                deviceList.addAll(obj.getDevices());
            }
        }));
    }

    public void unBindDevice(String requestCode, String deviceId) {
        Richard.unbindDevice(deviceId, transCallBack(requestCode, new RxHelper.OnNetworkSuccessListener<BoundRelation>() {
            @Override
            public void networkSuccess(BoundRelation obj, int requestCode) {
                deviceList.clear();
                deviceList.addAll(obj.getDevices());
            }
        }));
    }

    public void getBoundRelations(String requestCode) {
        Richard.getBoundRelations(transCallBack(requestCode, new RxHelper.OnNetworkSuccessListener<BoundRelation>() {
            @Override
            public void networkSuccess(BoundRelation obj, int requestCode) {
                deviceList.clear();
                deviceList.addAll(obj.getDevices());
            }
        }));
    }

    /**
     * Success carries no data and nothing is updated locally. deviceList keeps the old name until
     * getBoundRelations is called again.
     */
    public void reNameDevice(String requestCode, String deviceId, String name) {
        Richard.renameDevice(deviceId, name, transCallBack(requestCode, new RxHelper.OnNetworkSuccessListener<Void>() {
            @Override
            public void networkSuccess(Void obj, int requestCode) {

            }
        }));
    }
}

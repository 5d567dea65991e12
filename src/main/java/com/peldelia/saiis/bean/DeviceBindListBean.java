/*
 * Carries one bound device's record, made of ids, a name, two times, an operator, active and light
 * flags and a nested DeviceInfoBean, so it can be passed as an Android Parcelable. writeToParcel
 * packs each field into a Bundle under its own name, and the private Parcel constructor, reached
 * through CREATOR, reads the same keys back. The two key lists must stay in step. Equality and
 * hashing rest on productId and name only.
 */
package com.peldelia.saiis.bean;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public class DeviceBindListBean implements Parcelable {

    private String deviceId = ""; //设备ID

    private   String userId = "";   //用户ID

    private String name = "";   //用户设置的设备名称

    private String productId = ""; //产品ID

    private long createdTime; //创建时间

    private long activeTime;  //激活时间

    private String operator = ""; //激活人

    private boolean active;   //是否激活

    private  boolean lightState; //灯光状态

    private  DeviceInfoBean runtimeInfo;//设备端上报的运行信息


    /**
     * Android rebuilds a Parcelable through this static CREATOR field, which hands the parcel to
     * the private constructor below.
     */
    public static final Creator<DeviceBindListBean> CREATOR = new Creator<DeviceBindListBean>() {
        @Override
        public DeviceBindListBean createFromParcel(Parcel in) {
            return new DeviceBindListBean(in);
        }

        @Override
        public DeviceBindListBean[] newArray(int size) {
            return new DeviceBindListBean[size];
        }
    };

    public DeviceBindListBean() {

    }

    /**
     * Sets only the name; every other field keeps its default, "" for the strings and 0 or false
     * for the rest.
     */
    public DeviceBindListBean(String deviceName) {
        this.name = deviceName;
    }

    public boolean isActive() {
        return active;
    }

    public boolean isLightState() {
        return lightState;
    }


    public void setLightState(boolean lightState) {
        this.lightState = lightState;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductId() {
        return productId;
    }

    public void setCreatedTime(long createdTime) {
        this.createdTime = createdTime;
    }

    public long getCreatedTime() {
        return createdTime;
    }

    public void setActiveTime(long activeTime) {
        this.activeTime = activeTime;
    }

    public long getActiveTime() {
        return activeTime;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public String getOperator() {
        return operator;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    /**
     * Reads the same field as isActive, so the two always agree.
     */
    public boolean getActive() {
        return active;
    }

    public void setRuntimeInfo(DeviceInfoBean runtimeInfo) {
        this.runtimeInfo = runtimeInfo;
    }

    public DeviceInfoBean getRuntimeInfo() {
        // Never returns null. When runtimeInfo is unset, each call makes a new empty
        // DeviceInfoBean that is not stored, so changes to it are lost.
        return runtimeInfo == null ? new DeviceInfoBean() : runtimeInfo;
    }

    @Override
    public String toString() {
        // Puts the name straight after the text with no separator: a name of Kitchen gives
        // deviceNameKitchen.
        return "deviceName" + name;
    }

    private DeviceBindListBean(Parcel in) {
        // Values are looked up by key, so the order of the reads below does not need to match the
        // order of the writes.
        Bundle bundle  = in.readBundle();
        this.deviceId = bundle.getString("deviceId");
        this.userId = bundle.getString("userId");
        this.name = bundle.getString("name");
        this.productId = bundle.getString("productId");

        this.createdTime = bundle.getLong("createdTime");

        this.activeTime = bundle.getLong("activeTime");

        this.operator = bundle.getString("operator");

        this.active = bundle.getBoolean("active");

        this.lightState = bundle.getBoolean("lightState");

        // runtimeInfo goes through the Bundle as a Serializable, so it is cast back here; a null
        // that was written comes back as null, and the getter covers that case.
        runtimeInfo = (DeviceInfoBean) bundle.getSerializable("runtimeInfo");
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // All fields go through one Bundle under named keys, and the whole Bundle is written to
        // the parcel with a single writeBundle.
        Bundle bundle = new Bundle();
        bundle.putString("deviceId", deviceId);
        bundle.putString("userId", userId);
        bundle.putString("name", name);
        bundle.putString("productId", productId);
        bundle.putLong("createdTime", createdTime);
        bundle.putLong("activeTime", activeTime);
        bundle.putString("operator", operator);
        bundle.putBoolean("active", active);
        bundle.putBoolean("lightState", lightState);
        bundle.putSerializable("runtimeInfo", runtimeInfo);
        dest.writeBundle(bundle);
    }

    @Override
    public boolean equals(Object obj) {
        // Only productId and name are compared: two records with the same product and name but a
        // different deviceId count as equal.
        DeviceBindListBean deviceBindListBean = (DeviceBindListBean) obj;

        return deviceBindListBean.productId.equals(productId) &&
                deviceBindListBean.getName().equals(name);
    }

    @Override
    public int hashCode() {
        // Mixes the same two fields that equals compares, as 31 times productId's hash plus name's
        // hash, with null counted as 0, so equal objects hash alike.
        int result = productId != null ? productId.hashCode() : 0;
        return 31 * result + (name != null ? name.hashCode() : 0);
    }

    @Override
    public int describeContents() {
        // 0 tells Android that the parcel holds no file descriptors.
        return 0;
    }
}

package com.peldelia.saiis.event;

import android.os.Bundle;

import com.peldelia.saiis.bean.DeviceBindListBean;

import java.util.List;

/**
 * EventBus message about a bound speaker: the bundle's "type" (editname, unbind, upbindList) says what changed.
 */
public class DeviceEventMessage {
    private Bundle bundle;

    public DeviceEventMessage(Bundle bundle) {
        this.bundle = bundle;
    }

    public Bundle getBundle() {
        return bundle;
    }

    /**
     * Where the bundle's "device" stands in a receiver's own list, which may be ordered otherwise than
     * the sender's ("index" is the sender's tab); -1 when it is not there.
     */
    public int indexIn(List<DeviceBindListBean> list) {
        DeviceBindListBean device = bundle.getParcelable("device");
        for (int i = 0; device != null && i < list.size(); i++) {
            if (device.getDeviceId().equals(list.get(i).getDeviceId())) {
                return i;
            }
        }
        return -1;
    }
}

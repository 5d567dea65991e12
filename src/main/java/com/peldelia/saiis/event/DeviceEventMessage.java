package com.peldelia.saiis.event;

import android.os.Bundle;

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
}

package com.peldelia.saiis.event;

import android.os.Bundle;

/**
 * EventBus message sent when saved items were removed; the bundle says which.
 */
public class CancelSaveEventMessage {
    private Bundle bundle;

    public CancelSaveEventMessage(Bundle bundle) {
        this.bundle = bundle;
    }

    public Bundle getBundle() {
        return bundle;
    }
}

package com.peldelia.saiis.ui.box.bluetoothLeGatt;

import java.io.Serializable;

/**
 * In-app event carried by LocalBroadcastUtils under the extra "KEY_EVENT": a code saying what happened and its data.
 */
public class Event<T> implements Serializable {
    public static final int ConnectedStateCode = 1;
    public static final int AudioPlayStatusCode = 2;

    private int code;
    private T data;

    public Event(int code, T data) {
        this.code = code;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }
}

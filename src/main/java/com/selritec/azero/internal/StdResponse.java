package com.selritec.azero.internal;

import com.google.gson.annotations.SerializedName;

/**
 * The common envelope of every push-service answer. A body without "code" reads as 0.
 */
public final class StdResponse {

    @SerializedName("code")
    private int code;
    @SerializedName("message")
    private String message;
    @SerializedName("reason")
    private String reason;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getReason() {
        return reason;
    }
}

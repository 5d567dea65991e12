/*
 * Holds a verification id, a verification code and a device name, set through chained setters and
 * written to JSON by Gson under snake_case keys. There are no getters, so the fields are reached
 * only through Gson reflection and through toString, which prints all three values.
 */
package com.selritec.azero.intention;

import com.google.gson.annotations.SerializedName;

public final class BoundVerification {
    @SerializedName("verification_id")
    private String verificationId;
    @SerializedName("verification_code")
    private String verificationCode;
    @SerializedName("device_name")
    private String deviceName;

    public BoundVerification setVerificationId(String verificationId) {
        this.verificationId = verificationId;
        return this;
    }

    public BoundVerification setVerificationCode(String verificationCode) {
        this.verificationCode = verificationCode;
        return this;
    }

    public BoundVerification setDeviceName(String deviceName) {
        this.deviceName = deviceName;
        return this;
    }

    @Override
    public String toString() {
        return "BoundVerification{" +
                "verificationId='" + verificationId + '\'' +
                ", verificationCode='" + verificationCode + '\'' +
                ", deviceName='" + deviceName + '\'' +
                '}';
    }
}

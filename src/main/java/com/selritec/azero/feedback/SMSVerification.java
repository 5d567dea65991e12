/*
 * Holds two values Gson reads for an SMS verification, expires_in and registered. It parcels them
 * as an int followed by a one-byte flag, and the Parcel constructor reads the int before the byte,
 * matching writeToParcel. toString prints both values.
 */
package com.selritec.azero.feedback;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public final class SMSVerification implements Parcelable {

    /**
     * The raw integer from JSON, with no unit conversion; a missing key leaves 0.
     */
    @SerializedName("expires_in") private int expiresIn;

    @SerializedName("registered") private boolean registered;

    public int getExpiresIn() {
        return expiresIn;
    }

    public boolean isRegistered() {
        return registered;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "SMSVerification{" +
                "expiresIn=" + expiresIn +
                ", registered=" + registered +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.expiresIn);
        // The flag is written as byte 1 or 0, and reading treats any non-zero byte as true.
        dest.writeByte(this.registered ? (byte) 1 : (byte) 0);
    }

    public SMSVerification() {
    }

    protected SMSVerification(Parcel in) {
        this.expiresIn = in.readInt();
        this.registered = in.readByte() != 0;
    }

    public static final Parcelable.Creator<SMSVerification> CREATOR = new Parcelable.Creator<SMSVerification>() {
        @Override
        public SMSVerification createFromParcel(Parcel source) {
            return new SMSVerification(source);
        }

        @Override
        public SMSVerification[] newArray(int size) {
            return new SMSVerification[size];
        }
    };
}

/*
 * Wraps one picture URL, read by Gson from "picture_url", and parcels it as a single string.
 * writeToParcel writes it and the Parcel constructor reads it back, null included.
 */
package com.selritec.azero.feedback;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class HeadPortraitInfo implements Parcelable {

    @SerializedName("picture_url")
    private String pictureUrl;

    public String getPictureUrl() {
        return pictureUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.pictureUrl);
    }

    public HeadPortraitInfo() {
    }

    protected HeadPortraitInfo(Parcel in) {
        this.pictureUrl = in.readString();
    }

    public static final Parcelable.Creator<HeadPortraitInfo> CREATOR = new Parcelable.Creator<HeadPortraitInfo>() {
        @Override
        public HeadPortraitInfo createFromParcel(Parcel source) {
            return new HeadPortraitInfo(source);
        }

        @Override
        public HeadPortraitInfo[] newArray(int size) {
            return new HeadPortraitInfo[size];
        }
    };
}

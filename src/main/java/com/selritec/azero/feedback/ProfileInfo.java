/*
 * Holds a profile: name, gender, birthday and picture URL, as Gson reads them. It parcels all four
 * fields in one fixed order. Gender stays the raw int from JSON and is turned into a Gender by
 * Gender.convert only when getGender is called, so the parcel also carries the raw int.
 */
package com.selritec.azero.feedback;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.selritec.azero.Gender;

public class ProfileInfo implements Parcelable {

    /**
     * Gson fills this from the "name" key.
     */
    @SerializedName("name")
    private String nickname;
    @SerializedName("gender")
    private int gender;
    @SerializedName("birthday")
    private String birthday;
    @SerializedName("picture_url")
    private String pictureUrl;

    public String getNickname() {
        return nickname;
    }

    /**
     * Converts on every call; the stored int is never replaced by the converted value.
     */
    public Gender getGender() {
        return Gender.convert(gender);
    }

    public String getBirthday() {
        return birthday;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.nickname);
        dest.writeInt(this.gender);
        dest.writeString(this.birthday);
        dest.writeString(this.pictureUrl);
    }

    public ProfileInfo() {
    }

    protected ProfileInfo(Parcel in) {
        this.nickname = in.readString();
        this.gender = in.readInt();
        this.birthday = in.readString();
        this.pictureUrl = in.readString();
    }

    public static final Parcelable.Creator<ProfileInfo> CREATOR = new Parcelable.Creator<ProfileInfo>() {
        @Override
        public ProfileInfo createFromParcel(Parcel source) {
            return new ProfileInfo(source);
        }

        @Override
        public ProfileInfo[] newArray(int size) {
            return new ProfileInfo[size];
        }
    };
}

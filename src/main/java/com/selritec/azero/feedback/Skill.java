package com.selritec.azero.feedback;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Element of a skill category. No field of it is read yet, so it parcels nothing.
 */
public class Skill implements Parcelable {

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public Skill() {
    }

    protected Skill(Parcel in) {
    }

    public static final Creator<Skill> CREATOR = new Creator<Skill>() {
        @Override
        public Skill createFromParcel(Parcel source) {
            return new Skill(source);
        }

        @Override
        public Skill[] newArray(int size) {
            return new Skill[size];
        }
    };
}

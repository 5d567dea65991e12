package com.selritec.azero.feedback;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A recommended skill of the guide. No field of it is read yet, so it parcels nothing.
 */
public class SkillRecommend implements Parcelable {

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public SkillRecommend() {
    }

    protected SkillRecommend(Parcel in) {
    }

    public static final Creator<SkillRecommend> CREATOR = new Creator<SkillRecommend>() {
        @Override
        public SkillRecommend createFromParcel(Parcel source) {
            return new SkillRecommend(source);
        }

        @Override
        public SkillRecommend[] newArray(int size) {
            return new SkillRecommend[size];
        }
    };
}

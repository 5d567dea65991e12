/*
 * Top-level skill guide decoded from JSON, combining the skill_category list of SkillCategory
 * objects with the skill_recommend list of SkillRecommend objects. As a Parcelable it writes both
 * lists in turn, each element through its own writeToParcel, so a whole guide with its nested
 * categories and skills passes through one Parcel.
 */
package com.selritec.azero.feedback;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SkillGuide implements Parcelable {
    @SerializedName("skill_category")
    private List<SkillCategory> skillCategories;
    @SerializedName("skill_recommend")
    private List<SkillRecommend> skillRecommends;

    public List<SkillCategory> getSkillCategories() {
        return skillCategories;
    }

    public void setSkillCategories(List<SkillCategory> skillCategories) {
        this.skillCategories = skillCategories;
    }

    public List<SkillRecommend> getSkillRecommends() {
        return skillRecommends;
    }

    public void setSkillRecommends(List<SkillRecommend> skillRecommends) {
        this.skillRecommends = skillRecommends;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.skillCategories);
        dest.writeTypedList(this.skillRecommends);
    }

    public SkillGuide() {
    }

    /**
     * Rebuilds categories first and recommendations second, matching the write order. Each list
     * uses its element type's CREATOR, so SkillCategory's Parcel constructor runs once for every
     * category.
     */
    protected SkillGuide(Parcel in) {
        this.skillCategories = in.createTypedArrayList(SkillCategory.CREATOR);
        this.skillRecommends = in.createTypedArrayList(SkillRecommend.CREATOR);
    }

    public static final Creator<SkillGuide> CREATOR = new Creator<SkillGuide>() {
        @Override
        public SkillGuide createFromParcel(Parcel source) {
            return new SkillGuide(source);
        }

        @Override
        public SkillGuide[] newArray(int size) {
            return new SkillGuide[size];
        }
    };
}

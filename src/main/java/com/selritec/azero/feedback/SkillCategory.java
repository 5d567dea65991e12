/*
 * Holds one category of skills decoded from JSON by Gson (a title, an icon string and a list of
 * Skill entries) and lets it pass between Android components as a Parcelable. writeToParcel and
 * the Parcel constructor handle the same three fields in the same order. CREATOR is the entry
 * point Android uses to rebuild instances.
 */
package com.selritec.azero.feedback;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SkillCategory implements Parcelable {
    @SerializedName("title")
    private String title;
    @SerializedName("icon")
    private String icon;
    @SerializedName("skill_list")
    private List<Skill> skillList;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public List<Skill> getSkillList() {
        return skillList;
    }

    public void setSkillList(List<Skill> skillList) {
        this.skillList = skillList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.icon);
        dest.writeTypedList(this.skillList);
    }

    public SkillCategory() {
    }

    /**
     * Reads title, then icon, then the skill list. This order must stay the same as in
     * writeToParcel, or strings and list data land in the wrong fields.
     */
    protected SkillCategory(Parcel in) {
        this.title = in.readString();
        this.icon = in.readString();
        this.skillList = in.createTypedArrayList(Skill.CREATOR);
    }

    public static final Creator<SkillCategory> CREATOR = new Creator<SkillCategory>() {
        @Override
        public SkillCategory createFromParcel(Parcel source) {
            return new SkillCategory(source);
        }

        @Override
        public SkillCategory[] newArray(int size) {
            return new SkillCategory[size];
        }
    };

    public static class SkillListBean {

    }
}

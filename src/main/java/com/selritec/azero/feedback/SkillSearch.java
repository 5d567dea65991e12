package com.selritec.azero.feedback;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Skills matching a search keyword, each with its example sentences grouped by intent.
 */
public class SkillSearch {

    @SerializedName("skill_list")
    private List<SkillListBean> skillList;

    public List<SkillListBean> getSkillList() {
        return skillList;
    }

    public static class SkillListBean {
        private String skill;
        private String description;
        private String icon;
        private String introduction;
        private List<GroupsBean> groups;

        public String getSkill() {
            return skill;
        }

        public String getDescription() {
            return description;
        }

        public String getIcon() {
            return icon;
        }

        public String getIntroduction() {
            return introduction;
        }

        public List<GroupsBean> getGroups() {
            return groups;
        }

        public static class GroupsBean {
            private String group;
            private List<String> sentences;

            public String getGroup() {
                return group;
            }

            public List<String> getSentences() {
                return sentences;
            }
        }
    }
}

package com.peldelia.saiis.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The app's copy of a skill found by the SDK's skill search, with its sentence groups.
 */
public class SkillListBean implements Serializable {
    private String introduction;
    private String description;
    private List<GroupsBean> groups;

    public SkillListBean(String introduction, String description, List<GroupsBean> groups) {
        this.introduction = introduction;
        this.description = description;
        this.groups = groups;
    }

    public static class GroupsBean implements Serializable {
        private String group;
        private List<String> sentences;

        public GroupsBean(String group, List<String> sentences) {
            this.group = group;
            this.sentences = sentences;
        }
    }
}

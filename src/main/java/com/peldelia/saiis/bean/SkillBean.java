package com.peldelia.saiis.bean;

import com.selritec.azero.feedback.SkillSearch;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A skill of the speaker (/skills/resources, /search type skill, /users/queryFavorited type skill).
 */
public class SkillBean implements Serializable {
    private String skillId;
    private String name;
    private String pictureUrl;
    private String synopsis;
    private String description;
    private boolean favorite;
    private List<instructionsInfo> instructions;

    /**
     * A skill found by the SDK's skill search: the SDK names it by its skill, which stands as id
     * and name; each group of sentences becomes one group of instructions.
     */
    public SkillBean(SkillSearch.SkillListBean found) {
        skillId = found.getSkill();
        name = found.getSkill();
        pictureUrl = found.getIcon();
        synopsis = found.getIntroduction();
        description = found.getDescription();
        instructions = new ArrayList<>();
        if (found.getGroups() != null) {
            for (SkillSearch.SkillListBean.GroupsBean group : found.getGroups()) {
                instructions.add(new instructionsInfo(group.getSentences()));
            }
        }
    }

    public String getSkillId() {
        return skillId;
    }

    public String getName() {
        return name;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public String getSynopsis() {
        return synopsis;
    }

    public String getDescription() {
        return description;
    }

    public boolean getFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public List<instructionsInfo> getInstructions() {
        return instructions;
    }

    /** A group of example sentences. */
    public static class instructionsInfo implements Serializable {
        private List<String> values;

        public instructionsInfo(List<String> values) {
            this.values = values;
        }

        public List<String> getValues() {
            return values;
        }
    }
}

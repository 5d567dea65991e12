package com.peldelia.saiis.bean.skills;

import com.peldelia.saiis.bean.SkillBean;

import java.util.List;

/**
 * Skills of one category (/skills/resources): the list and the recommended ones for the banner.
 */
public class SkillsListBean {
    private List<SkillBean> list;
    private List<SkillBean> recommend;

    public List<SkillBean> getList() {
        return list;
    }

    public List<SkillBean> getRecommend() {
        return recommend;
    }
}

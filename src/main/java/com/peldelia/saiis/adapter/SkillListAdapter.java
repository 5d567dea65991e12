package com.peldelia.saiis.adapter;

import android.app.Activity;

import com.alibaba.android.vlayout.LayoutHelper;
import com.peldelia.saiis.bean.SkillBean;

import java.util.List;

/**
 * Skill rows of one category in the skills tab: the same rows as the search results (example
 * sentence, name, picture; a tap opens the skill's details).
 */
public class SkillListAdapter extends SearchSkillListAdapter {
    public SkillListAdapter(Activity context, LayoutHelper layoutHelper, List<SkillBean> skillDatas) {
        super(context, layoutHelper, skillDatas);
    }
}

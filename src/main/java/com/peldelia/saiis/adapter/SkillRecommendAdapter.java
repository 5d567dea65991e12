package com.peldelia.saiis.adapter;

import android.app.Activity;

import com.alibaba.android.vlayout.LayoutHelper;
import com.peldelia.saiis.bean.SkillBean;

import java.util.List;

/**
 * Rows of a category's recommended skills (declared by SubSkillsFragment, which shows them in its
 * banner instead).
 */
public class SkillRecommendAdapter extends SkillListAdapter {
    public SkillRecommendAdapter(Activity context, LayoutHelper layoutHelper, List<SkillBean> skillDatas) {
        super(context, layoutHelper, skillDatas);
    }
}

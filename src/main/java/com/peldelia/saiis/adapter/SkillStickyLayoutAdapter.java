/*
 * Reuses the parent sticky bar's binding, then sets two icon listeners on the bound row: save
 * opens the saved-skills screen, and search opens SearchMainActivity with SEARCH_TYPE set for
 * skills.
 */
package com.peldelia.saiis.adapter;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.peldelia.saiis.R;
import com.peldelia.saiis.interfacee.GetTabAndSearch;
import com.peldelia.saiis.ui.UIHelper;
import com.peldelia.saiis.ui.save.activity.SaveListOfSkillsActivity_;
import com.peldelia.saiis.ui.search.SearchMainActivity;

/**
 * The home's sticky tab bar on the skills tab: its search icon searches skills and its save icon
 * opens the saved skills.
 */
public class SkillStickyLayoutAdapter extends MainStickyLayoutAdapter {

    public SkillStickyLayoutAdapter(Activity context, LayoutHelper helper, GetTabAndSearch back) {
        super(context, helper, back);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The parent binds first, so listeners set below replace any it may have put on the same
        // two icons.
        super.onBindViewHolder(holder, position);
        holder.itemView.findViewById(R.id.iv_main_sticky_save).setOnClickListener(v ->
                UIHelper.getInstance().turnToOtherActivity(v.getContext(), SaveListOfSkillsActivity_.class));
        holder.itemView.findViewById(R.id.iv_main_sticky_search).setOnClickListener(v -> {
            Bundle bundles = new Bundle();
            // SkillTitleSingleAdapter sends the same key and value, so both search icons open the
            // search with one type.
            bundles.putString("SEARCH_TYPE", "SEARCH_TYPE_SKILL");
            UIHelper.getInstance().turnToOtherActivityWithBundle(v.getContext(), SearchMainActivity.class, bundles);
        });
    }
}

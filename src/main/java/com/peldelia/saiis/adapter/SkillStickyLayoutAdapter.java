package com.peldelia.saiis.adapter;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.flyco.tablayout.SlidingTabLayout;
import com.peldelia.saiis.R;
import com.peldelia.saiis.interfacee.GetTabAndSearch;
import com.peldelia.saiis.ui.UIHelper;
import com.peldelia.saiis.ui.save.activity.SaveListOfSkillsActivity_;
import com.peldelia.saiis.ui.search.SearchMainActivity;

/**
 * Sticky category tabs of the skills tab with the skill search and saved-skills icons; the tab
 * strip is handed to the screen through GetTabAndSearch.
 */
public class SkillStickyLayoutAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
    private Activity mContext;
    private LayoutHelper mHelper;
    private GetTabAndSearch getTabAndSearch;

    public SkillStickyLayoutAdapter(Activity context, LayoutHelper helper, GetTabAndSearch back) {
        this.mContext = context;
        this.mHelper = helper;
        this.getTabAndSearch = back;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mHelper;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_main_sticky_layout, parent, false);
        return new SkillStickViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SkillStickViewHolder itemHolder = (SkillStickViewHolder) holder;
        getTabAndSearch.getTabAndSearch(itemHolder.tab_type, itemHolder.iv_search, itemHolder.iv_save);
        itemHolder.iv_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIHelper.getInstance().turnToOtherActivity(mContext, SaveListOfSkillsActivity_.class);
            }
        });
        itemHolder.iv_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundles = new Bundle();
                bundles.putString("SEARCH_TYPE", "SEARCH_TYPE_SKILL");
                UIHelper.getInstance().turnToOtherActivityWithBundle(mContext, SearchMainActivity.class, bundles);
            }
        });
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    private class SkillStickViewHolder extends RecyclerView.ViewHolder {
        public SlidingTabLayout tab_type;
        public ImageView iv_search;
        public ImageView iv_save;

        public SkillStickViewHolder(View itemView) {
            super(itemView);
            tab_type = itemView.findViewById(R.id.tab_type);
            iv_search = itemView.findViewById(R.id.iv_main_sticky_search);
            iv_save = itemView.findViewById(R.id.iv_main_sticky_save);
        }
    }
}

/*
 * Single-row vlayout delegate for the skills tab title. The layout helper given by the caller
 * places the row, which inflates item_skill_title. Binding attaches a listener to the row's search
 * icon that starts SearchMainActivity through UIHelper, passing a bundle with SEARCH_TYPE set to
 * SEARCH_TYPE_SKILL.
 */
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
import com.peldelia.saiis.R;
import com.peldelia.saiis.ui.UIHelper;
import com.peldelia.saiis.ui.search.SearchMainActivity;

/**
 * Title row of the skills tab; its search icon opens the skill search.
 */
public class SkillTitleSingleAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
    /**
     * The click handler starts the search from this activity, not from the clicked view's context.
     */
    private Activity mContext;
    private LayoutHelper mHelper;

    public SkillTitleSingleAdapter(Activity context, LayoutHelper helper) {
        this.mContext = context;
        this.mHelper = helper;
    }

    /**
     * Returns the helper given at construction rather than building one, so the caller decides how
     * the row is laid out within the DelegateAdapter.
     */
    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mHelper;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so the parent's layout params apply and
        // the RecyclerView adds the view itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_skill_title, parent, false);
        return new RecyclerViewItemHolder(v);
    }

    /**
     * Each bind creates a new listener; rebinding the single row just replaces the previous one.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((RecyclerViewItemHolder) holder).search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundles = new Bundle();
                bundles.putString("SEARCH_TYPE", "SEARCH_TYPE_SKILL");
                UIHelper.getInstance().turnToOtherActivityWithBundle(mContext, SearchMainActivity.class, bundles);
            }
        });
    }

    /**
     * Exactly one row, so the only position ever bound is 0, which onBindViewHolder ignores.
     */
    @Override
    public int getItemCount() {
        return 1;
    }

    /**
     * Looks up the search icon once per holder so that binding does not search the view tree
     * again.
     */
    private class RecyclerViewItemHolder extends RecyclerView.ViewHolder {
        public ImageView search;

        public RecyclerViewItemHolder(View itemView) {
            super(itemView);
            search = itemView.findViewById(R.id.iv_skill_title_search);
        }
    }
}

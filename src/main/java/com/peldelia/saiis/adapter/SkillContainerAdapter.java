package com.peldelia.saiis.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.peldelia.saiis.R;
import com.peldelia.saiis.interfacee.GetCustomViewPager;
import com.peldelia.saiis.views.CustomScrollViewPager;

/**
 * Single row of the skills tab holding the pager of skill categories; the pager is handed to the
 * screen once per row view, which fills it.
 */
public class SkillContainerAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
    private Activity mContext;
    private LayoutHelper mHelper;
    private GetCustomViewPager getCustomViewPager;

    public SkillContainerAdapter(Activity context, LayoutHelper helper, GetCustomViewPager getCustomViewPager) {
        mContext = context;
        mHelper = helper;
        this.getCustomViewPager = getCustomViewPager;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mHelper;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_skill_viewpager, parent, false);
        return new RecyclerViewItemHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        RecyclerViewItemHolder itemHolder = (RecyclerViewItemHolder) holder;
        // The screen adds its pages on each hand-over, so a rebind of the same row must not repeat it.
        if (!itemHolder.handedOver) {
            itemHolder.handedOver = true;
            getCustomViewPager.getViewPager(itemHolder.viewPager);
        }
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    private class RecyclerViewItemHolder extends RecyclerView.ViewHolder {
        public CustomScrollViewPager viewPager;
        boolean handedOver;

        public RecyclerViewItemHolder(View itemView) {
            super(itemView);
            viewPager = itemView.findViewById(R.id.skill_viewpager);
        }
    }
}

/*
 * Adds one fixed row inflated from item_home_sub to a vlayout DelegateAdapter, placed by the
 * LayoutHelper the caller supplies. The view holder looks up the row's four LinearLayout sections
 * once per inflation. Binding only casts the holder, so the row shows the content its layout file
 * defines.
 */
package com.peldelia.saiis.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.peldelia.saiis.R;
import com.peldelia.saiis.bean.song.SubTitleBean;

public class MainSubAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
    private Activity mContext;
    private LayoutHelper mHelper;
    private SubTitleBean subTitleBean;

    public MainSubAdapter(Activity context, LayoutHelper helper, SubTitleBean subTitleBean) {
        this.mContext = context;
        this.mHelper = helper;
        this.subTitleBean = subTitleBean;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Returns the helper given at construction, so the caller decides where and how this row
        // is laid out within the combined list.
        return mHelper;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        @SuppressLint("InflateParams")
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_sub, parent, false);
        // The holder caches the four section views at inflation, so later binds need not search
        // the view tree again.
        return new RecyclerViewItemHolder1(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        RecyclerViewItemHolder1 itemHolder = (RecyclerViewItemHolder1) holder;
    }

    @Override
    public int getItemCount() {
        // Always one row; the count does not depend on any data list.
        return 1;
    }

    private class RecyclerViewItemHolder1 extends RecyclerView.ViewHolder {
        public LinearLayout music_daily;
        public LinearLayout music_ranking;
        public LinearLayout music_scene;
        public LinearLayout music_all;
        public RecyclerViewItemHolder1(View itemView) {
            super(itemView);
            music_daily = itemView.findViewById(R.id.music_daily);
            music_ranking = itemView.findViewById(R.id.music_ranking);
            music_scene = itemView.findViewById(R.id.music_scene);
            music_all = itemView.findViewById(R.id.music_all);
        }
    }

}

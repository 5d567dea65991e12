/*
 * Fills a vlayout grid section with one cell per drawable resource id in mData. The layout helper
 * passed in is handed back unchanged to the delegate host, which positions the cells. Each cell
 * inflates item_grid_layout, shows its resource as the rounded icon and, when tapped, opens
 * DailyRecommendDetialsActivity through UIHelper, using the stored Activity as the launch context.
 */
package com.peldelia.saiis.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.makeramen.roundedimageview.RoundedImageView;
import com.peldelia.saiis.R;
import com.peldelia.saiis.ui.UIHelper;
import com.peldelia.saiis.ui.main.activity.dailyRecommend.DailyRecommendDetialsActivity;

import java.util.List;

public class GridHelperAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used as the launch context when a cell is tapped.
     */
    private Activity context;
    /**
     * Drawable resource ids, one per cell, stored as given and not copied; its size sets the cell
     * count.
     */
    private List<Integer> mData;
    private LayoutHelper mHelper;

    public GridHelperAdapter(Activity mContext, List<Integer> mData, LayoutHelper helper) {
        this.context = mContext;
        this.mData = mData;
        this.mHelper = helper;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mHelper;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_grid_layout, parent, false);
        return new RecyclerViewItemHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        RecyclerViewItemHolder vh = (RecyclerViewItemHolder) holder;
        // position indexes mData directly, so it must be below mData.size(), which getItemCount
        // keeps true.
        vh.iv_icon.setImageResource(mData.get(position));
        // Set again on every bind because holders are recycled; all cells open the same screen
        // whatever their position.
        vh.grid_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIHelper.getInstance().turnToOtherActivity(context, DailyRecommendDetialsActivity.class);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list yields zero cells instead of a crash on size().
        return mData == null ? 0 : mData.size();
    }

    /**
     * Caches the three child views of item_grid_layout so binding avoids repeated findViewById
     * lookups.
     */
    private class RecyclerViewItemHolder extends RecyclerView.ViewHolder {
        public RoundedImageView iv_icon;
        public TextView tv_grid;
        public LinearLayout grid_container;

        public RecyclerViewItemHolder(View view) {
            super(view);
            iv_icon = (RoundedImageView) view.findViewById(R.id.iv_grid);
            tv_grid = (TextView) view.findViewById(R.id.tv_grid);
            grid_container = (LinearLayout) view.findViewById(R.id.grid_container);
        }
    }
}

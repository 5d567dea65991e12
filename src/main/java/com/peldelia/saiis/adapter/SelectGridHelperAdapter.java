/*
 * Shows a grid of entry tiles in one vlayout section, each with an icon resource and a label from
 * MainSelectBean. Tapping a tile sends its type number in a Bundle and opens a screen chosen by a
 * switch on that type. Several types open the same activity, so the destination tells them apart
 * by the bundled value.
 */
package com.peldelia.saiis.adapter;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.peldelia.saiis.R;
import com.peldelia.saiis.bean.main.MainSelectBean;
import com.peldelia.saiis.ui.UIHelper;
import com.peldelia.saiis.ui.main.activity.allCategories.AllCategoriesActivity_;
import com.peldelia.saiis.ui.main.activity.autobook.AutoBookListActivity;
import com.peldelia.saiis.ui.main.activity.dailyRecommend.DailyRecommendListActivity;
import com.peldelia.saiis.ui.main.activity.rankingList.RankingListMoreActivity;

import java.util.List;

public class SelectGridHelperAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
    private Activity context;
    private LayoutHelper mHelper;
    /**
     * Kept by reference from the constructor; a null list gives an empty grid.
     */
    private List<MainSelectBean> mData;


    /**
     * Unlike the other adapters here, the data list comes before the layout helper.
     */
    public SelectGridHelperAdapter(Activity context, List<MainSelectBean> mData, LayoutHelper layoutHelper) {
        this.context = context;
        this.mData = mData;
        this.mHelper = layoutHelper;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // vlayout lays out the grid with whatever helper was supplied.
        return mHelper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_select_grid, parent, false);
        // Every tile uses item_select_grid, so viewType is ignored.
        SelectGridHelperAdapter.RecyclerViewItemHolder vh = new SelectGridHelperAdapter.RecyclerViewItemHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Unlike the other adapters, there is no null check on the cast holder before use.
        SelectGridHelperAdapter.RecyclerViewItemHolder itemHolder = (SelectGridHelperAdapter.RecyclerViewItemHolder) holder;
        // getIconSrc is passed to setImageResource, so it must be a drawable resource id, not a
        // URL.
        itemHolder.select_icon.setImageResource(mData.get(position).getIconSrc());
        itemHolder.select_des.setText(mData.get(position).getDes());
        itemHolder.select_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The type goes into the bundle under MAIN_TURN_TO_SUB, so types 0 and 2, which
                // open the same list screen, reach it with different values.
                int sendType = mData.get(position).getType();
                bundle.putInt("MAIN_TURN_TO_SUB", sendType);
                // 0 and 2 open DailyRecommendListActivity, 1 opens RankingListMoreActivity, 3 and
                // 7 open AllCategoriesActivity_, and 4, 5 and 6 open AutoBookListActivity.
                switch (mData.get(position).getType()) {
                    case 0:
                        UIHelper.getInstance().turnToOtherActivityWithBundle(context, DailyRecommendListActivity.class, bundle);
                        break;
                    case 1:
                        UIHelper.getInstance().turnToOtherActivityWithBundle(context, RankingListMoreActivity.class, bundle);
                        break;
                    case 2:
                        UIHelper.getInstance().turnToOtherActivityWithBundle(context, DailyRecommendListActivity.class, bundle);
                        break;
                    case 3:
                        UIHelper.getInstance().turnToOtherActivityWithBundle(context, AllCategoriesActivity_.class, bundle);
                        break;
                    case 4:
                        UIHelper.getInstance().turnToOtherActivityWithBundle(context, AutoBookListActivity.class, bundle);
                        break;
                    case 5:
                        UIHelper.getInstance().turnToOtherActivityWithBundle(context, AutoBookListActivity.class, bundle);
                        break;
                    case 6:
                        UIHelper.getInstance().turnToOtherActivityWithBundle(context, AutoBookListActivity.class, bundle);
                        break;
                    case 7:
                        UIHelper.getInstance().turnToOtherActivityWithBundle(context, AllCategoriesActivity_.class, bundle);
                        break;
                    // Any other type makes the tap do nothing.
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Null-safe count.
        return mData == null ? 0 : mData.size();
    }


    private class RecyclerViewItemHolder extends RecyclerView.ViewHolder {
        public ImageView select_icon;
        public TextView select_des;
        public LinearLayout select_container;


        /**
         * Binds the icon, the label and the clickable container of one tile.
         */
        public RecyclerViewItemHolder(View v) {
            super(v);
            select_icon = v.findViewById(R.id.select_icon);
            select_des = v.findViewById(R.id.select_des);
            select_container = v.findViewById(R.id.select_container);
        }
    }
}

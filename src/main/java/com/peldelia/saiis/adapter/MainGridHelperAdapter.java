/*
 * Shows one grid cell for each drawable resource id in the supplied list, arranged by the vlayout
 * LayoutHelper passed in. Binding sets the cell's image from the id at the same position. It also
 * makes the whole cell open the daily recommendation detail screen through UIHelper. Every cell
 * leads to the same screen, so the position only chooses the image. A null list yields zero cells
 * instead of a failure.
 */
package com.peldelia.saiis.adapter;

import android.app.Activity;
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

public class MainGridHelperAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    private Activity context;
    /**
     * One drawable id per cell, held as the caller's own list, so caller edits appear after a
     * notify call.
     */
    private List<Integer> mData;
    private LayoutHelper mHelper;


    public MainGridHelperAdapter(Activity context, List<Integer> mData, LayoutHelper mHelper) {
        this.context = context;
        this.mData = mData;
        this.mHelper = mHelper;

    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mHelper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_grid_layout,
                parent, false);
        return new RecyclerViewItemHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RecyclerViewItemHolder recyclerViewItemHolder = (RecyclerViewItemHolder) holder;

        // Position indexes straight into mData; if the list shrinks without a notify, get() throws
        // IndexOutOfBoundsException.
        recyclerViewItemHolder.iv_icon.setImageResource(mData.get(position));
        // A fresh listener replaces the one from any earlier bind of this recycled holder; it
        // captures no position, so all cells behave alike.
        recyclerViewItemHolder.grid_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIHelper.getInstance().turnToOtherActivity(context, DailyRecommendDetialsActivity.class);
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty; for example, a list of three ids gives three cells.
        return mData == null ? 0 : mData.size();
    }

    private class RecyclerViewItemHolder extends RecyclerView.ViewHolder {

        public RoundedImageView iv_icon;
        public TextView tv_grid;
        public LinearLayout grid_container;

        public RecyclerViewItemHolder(View itemView) {
            super(itemView);
            iv_icon = itemView.findViewById(R.id.iv_grid);
            tv_grid = itemView.findViewById(R.id.tv_grid);
            grid_container=itemView.findViewById(R.id.grid_container);
        }
    }
}

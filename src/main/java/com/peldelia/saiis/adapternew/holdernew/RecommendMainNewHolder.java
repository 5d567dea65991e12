/*
 * Lays out a list of MusicInfoBean as a three-column grid in rvContent, with item_grid_layout
 * cells drawn by RecommendNewHolder, in the same way as the audiobook recommendation row.
 */
package com.peldelia.saiis.adapternew.holdernew;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.evraria.axframe.adapter.adapter.CommonAdapter;
import com.evraria.axframe.holder.BaseHolder;
import com.peldelia.saiis.R;
import com.peldelia.saiis.bean.music.MusicInfoBean;

import java.util.List;

public class RecommendMainNewHolder extends BaseHolder<List<MusicInfoBean>> {

    @BindView(R.id.rv_content)
    RecyclerView rvContent;

    public RecommendMainNewHolder(Context context, View itemView) {
        super(context, itemView);
    }

    @Override
    public void showData(List<MusicInfoBean> data) {
        // The layout manager and adapter are replaced on every showData call, so the grid shows
        // the list passed in most recently.
        rvContent.setLayoutManager(new GridLayoutManager(context, 3));
        rvContent.setAdapter(new CommonAdapter<MusicInfoBean>(context, R.layout.item_grid_layout, data) {

            @Override
            protected BaseHolder getHolder(Context context, View itemView) {
                return new RecommendNewHolder(context, itemView);
            }
        });
    }
}

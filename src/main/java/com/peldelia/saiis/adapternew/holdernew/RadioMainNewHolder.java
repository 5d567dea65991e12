/*
 * Lays out a list of radio entries as a three-column grid inside one outer item, building a new
 * GridLayoutManager and CommonAdapter on each showData call. The adapter inflates
 * item_radio_grid_layout for every cell and hands it to a RadioNewHolder, which draws the entry
 * and handles its click.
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
import com.peldelia.saiis.bean.music.MgRadioBeans;

import java.util.List;

public class RadioMainNewHolder extends BaseHolder<List<MgRadioBeans.DataBean>> {
    public RadioMainNewHolder(Context context, View viewItem) {
        super(context, viewItem);
    }
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @Override
    public void showData(List<MgRadioBeans.DataBean> data) {
        // Three columns: for example, eight entries give rows of 3, 3 and 2.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
        rvContent.setLayoutManager(gridLayoutManager);
        final CommonAdapter<MgRadioBeans.DataBean> mRadioMainAdapter =
                new CommonAdapter<MgRadioBeans.DataBean>(context, R.layout.item_radio_grid_layout,data) {
            @Override
            protected BaseHolder getHolder(Context context, View view) {
                // Because each cell is a RadioNewHolder, item_radio_grid_layout must contain
                // iv_grid, tv_grid and grid_container for its binding to succeed.
                return new RadioNewHolder(context, view);
            }
        };
        rvContent.setAdapter(mRadioMainAdapter);
    }
}

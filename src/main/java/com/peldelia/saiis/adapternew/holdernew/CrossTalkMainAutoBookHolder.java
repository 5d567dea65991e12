/*
 * Shows a list of audio-book items as a three-column grid inside one outer item. Each showData
 * call installs a new GridLayoutManager and a new CommonAdapter over item_grid_layout. That
 * adapter makes a CrossTalkAutoBookHolder for every cell, and that holder handles the cell's
 * display and click.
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
import com.peldelia.saiis.bean.autobook.AutoBookRatingBean;

import java.util.List;

public class CrossTalkMainAutoBookHolder extends BaseHolder<List<AutoBookRatingBean.AudioInfosBean>> {
    public CrossTalkMainAutoBookHolder(Context context, View viewItem) {
        super(context, viewItem);
    }
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @Override
    public void showData(List<AutoBookRatingBean.AudioInfosBean> data) {
        // The 3 is the column count, so seven items fill rows of 3, 3 and 1.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
        rvContent.setLayoutManager(gridLayoutManager);
        CommonAdapter<AutoBookRatingBean.AudioInfosBean> mCrossTalkAutoBookAdapter =
                new CommonAdapter<AutoBookRatingBean.AudioInfosBean>(context,R.layout.item_grid_layout,data) {
            @Override
            protected BaseHolder getHolder(Context context, View view) {
                return new CrossTalkAutoBookHolder(context, view);
            }
        };
        // A fresh adapter replaces any earlier one, so rebinding this holder with another list
        // redraws the whole grid from it.
        rvContent.setAdapter(mCrossTalkAutoBookAdapter);
    }
}

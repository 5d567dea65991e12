/*
 * Turns a list of audiobooks into a three-column grid inside one recommendation row. Each showData
 * call puts a new GridLayoutManager and a new CommonAdapter on rvContent. The adapter inflates
 * item_grid_layout for every item and wraps it in a RecommendAutoBookHolder, which draws the cell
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
import com.peldelia.saiis.bean.autobook.AutoBookRatingBean;

import java.util.List;

/**
 * 有声书（推荐）
 */
public class RecommendMainAutoBookHolder extends BaseHolder<List<AutoBookRatingBean.AudioInfosBean>> {

    @BindView(R.id.rv_content)
    RecyclerView rvContent;

    public RecommendMainAutoBookHolder(Context context, View itemView) {
        super(context, itemView);
    }

    @Override
    public void showData(List<AutoBookRatingBean.AudioInfosBean> data) {
        rvContent.setLayoutManager(new GridLayoutManager(context, 3));
        rvContent.setAdapter(new CommonAdapter<AutoBookRatingBean.AudioInfosBean>(context, R.layout.item_grid_layout, data) {

            @Override
            protected BaseHolder getHolder(Context context, View itemView) {
                return new RecommendAutoBookHolder(context, itemView);
            }
        });
    }
}

/*
 * Shows a list of MgRadioBean as a three-column grid nested inside one row of an outer list. Each
 * showData call installs a new GridLayoutManager and a new CommonAdapter over the given list.
 * RadioHolder renders every cell with the item_grid_layout layout, so this holder only builds the
 * grid.
 */
package com.peldelia.saiis.adapter.holder;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.evraria.axframe.adapter.adapter.CommonAdapter;
import com.evraria.axframe.holder.BaseHolder;
import com.peldelia.saiis.R;
import com.peldelia.saiis.bean.MgRadioBean;

import java.util.List;

public class RadioMainHolder extends BaseHolder<List<MgRadioBean>> {

    @BindView(R.id.rv_content)
    RecyclerView rvContent;

    public RadioMainHolder(Context context, View itemView) {
        super(context, itemView);
    }

    @Override
    public void showData(List<MgRadioBean> data) {
        rvContent.setLayoutManager(new GridLayoutManager(context, 3));
        rvContent.setAdapter(new CommonAdapter<MgRadioBean>(context, R.layout.item_grid_layout, data) {

            @Override
            protected BaseHolder getHolder(Context context, View view) {
                return new RadioHolder(context, view);
            }
        });
    }
}

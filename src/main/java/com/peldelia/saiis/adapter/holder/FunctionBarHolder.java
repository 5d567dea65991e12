/*
 * Shows a list of MainSelectBean entries as a four-column grid nested inside one row of an outer
 * list. Each call to showData installs a new GridLayoutManager and a new CommonAdapter over the
 * given list. FunctionHolder renders every cell of that inner grid using the item_select_grid
 * layout, so this holder only sets up the grid and never touches a cell itself.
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
import com.peldelia.saiis.bean.main.MainSelectBean;

import java.util.List;

public class FunctionBarHolder extends BaseHolder<List<MainSelectBean>> {

    @BindView(R.id.rv_content)
    RecyclerView rvContent;

    public FunctionBarHolder(Context context, View itemView) {
        super(context, itemView);
    }

    @Override
    public void showData(List<MainSelectBean> data) {
        rvContent.setLayoutManager(new GridLayoutManager(context, 4));
        rvContent.setAdapter(new CommonAdapter<MainSelectBean>(context, R.layout.item_select_grid, data) {

            @Override
            protected BaseHolder getHolder(Context context, View view) {
                return new FunctionHolder(context, view);
            }
        });
    }
}

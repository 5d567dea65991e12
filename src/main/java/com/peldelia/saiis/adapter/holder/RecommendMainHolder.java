/*
 * Renders a list of MusicInfo as a three-column grid inside one row. Each showData call installs a
 * fresh GridLayoutManager and a CommonAdapter that inflates item_grid_layout for each entry and
 * hands every cell to a RecommendHolder.
 */
package com.peldelia.saiis.adapter.holder;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.evraria.axframe.adapter.adapter.CommonAdapter;
import com.evraria.axframe.holder.BaseHolder;
import com.rich.czlylibary.bean.MusicInfo;
import com.peldelia.saiis.R;

import java.util.List;

public class RecommendMainHolder extends BaseHolder<List<MusicInfo>> {

    @BindView(R.id.rv_content)
    RecyclerView rvContent;


    public RecommendMainHolder(Context context, View itemView) {
        super(context, itemView);
    }

    @Override
    public void showData(List<MusicInfo> list) {

        // A new manager and adapter are created on every bind, so a reused row has its old content
        // replaced rather than merged.
        rvContent.setLayoutManager(new GridLayoutManager(context, 3));
        CommonAdapter adapter = new CommonAdapter<MusicInfo>(context, R.layout.item_grid_layout, list) {
            @Override
            protected BaseHolder getHolder(Context context, View view) {
                return new RecommendHolder(context, view);
            }
        };

        rvContent.setAdapter(adapter);
    }
}

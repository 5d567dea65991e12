/*
 * Lists the user's devices in a two-column grid, taking the rows from
 * intellModel.getMineDianqiList() and drawing each with a MineDianqiHolder. onCreate sets the
 * layout and binds the views, then builds the grid and the back action. The adapter gets the list
 * that getMineDianqiList returns at that moment.
 */
package com.peldelia.saiis.ui.my;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evraria.axframe.adapter.adapter.CommonAdapter;
import com.evraria.axframe.holder.BaseHolder;
import com.peldelia.saiis.R;
import com.peldelia.saiis.base.BaseActivity;
import com.peldelia.saiis.bean.intellDianqi.Dianqi;
import com.peldelia.saiis.data.model.IntellModel;
import com.peldelia.saiis.ui.my.holder.MineDianqiHolder;

import per.goweii.actionbarex.SimpleActionBar;
import per.goweii.actionbarex.listener.OnLeftImageClickListener;

/**管理智能设备的界面*/
public class MoreDianqiActivity extends BaseActivity {

    /**
     * The grid's rows come only from this model's list.
     */
    private IntellModel intellModel=new IntellModel();
    @BindView(R.id.bar_top)
    SimpleActionBar barTop;
    @BindView(R.id.rv_box_dianqi)
    RecyclerView rvBoxDianqi;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_dianqi);
        // Must run before initIntellDianqi and initTile, which use rvBoxDianqi and barTop.
        ButterKnife.bind(this);
        initIntellDianqi();
        initTile();
    }

    private void initTile() {
        barTop.setOnLeftImageClickListener(new OnLeftImageClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
    }

    private void initIntellDianqi() {
        rvBoxDianqi.setLayoutManager(new GridLayoutManager(this,2));
        // Held in a local; after setAdapter, only the RecyclerView keeps a reference to this
        // adapter.
        CommonAdapter addAdapter = new CommonAdapter<Dianqi>(this, R.layout.item_mine_add_eq,intellModel.getMineDianqiList()) {
            @Override
            protected BaseHolder<Dianqi> getHolder(Context context, View itemView) {
                return new MineDianqiHolder(context,itemView);
            }
        };
        rvBoxDianqi.setAdapter(addAdapter);
    }
}

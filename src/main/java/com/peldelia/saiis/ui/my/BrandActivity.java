/*
 * Two-column grid of brands: the adapter gets IntellModel's brand list at creation, and each item
 * is drawn by BrandHolder.
 */
package com.peldelia.saiis.ui.my;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evraria.axframe.adapter.adapter.CommonAdapter;
import com.evraria.axframe.holder.BaseHolder;
import com.peldelia.saiis.R;
import com.peldelia.saiis.base.BaseActivity;
import com.peldelia.saiis.bean.intellDianqi.Brand;
import com.peldelia.saiis.data.model.IntellModel;
import com.peldelia.saiis.ui.my.holder.BrandHolder;

import per.goweii.actionbarex.SimpleActionBar;

/**
 * 全部热门品牌：every brand IntellModel holds; a brand opens its detail page.
 */
public class BrandActivity extends BaseActivity {
    @BindView(R.id.bar_top)
    SimpleActionBar barTop;
    @BindView(R.id.rv_brand)
    RecyclerView rvBrand;

    /**
     * A new model per screen; nothing here loads it, so the grid shows whatever getBrandList
     * returns at creation.
     */
    private IntellModel intellModel = new IntellModel();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brand);
        // Binds barTop and rvBrand from the layout set just above; they are null before this call.
        ButterKnife.bind(this);
        // The bar's left icon closes the page.
        barTop.setOnLeftImageClickListener(() -> finish());
        rvBrand.setLayoutManager(new GridLayoutManager(this, 2));
        rvBrand.setAdapter(new CommonAdapter<Brand>(this, R.layout.item_hot_brand, intellModel.getBrandList()) {
            // Every row uses BrandHolder with the item_hot_brand layout.
            @Override
            protected BaseHolder getHolder(Context context, View itemView) {
                return new BrandHolder(context, itemView);
            }
        });
    }
}

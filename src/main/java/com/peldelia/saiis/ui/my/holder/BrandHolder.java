/*
 * Fills one brand row with its icon, name and description, and opens the brand detail screen when
 * the row is tapped.
 */
package com.peldelia.saiis.ui.my.holder;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.evraria.axframe.holder.BaseHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.peldelia.saiis.R;
import com.peldelia.saiis.bean.intellDianqi.Brand;
import com.peldelia.saiis.ui.my.BrandDetailActivity;
import com.peldelia.saiis.utils.GlideHelper;

public class BrandHolder extends BaseHolder<Brand> {
    @BindView(R.id.riv_brand_icon)
    RoundedImageView rivBrandIcon;
    @BindView(R.id.tv_brand_name)
    TextView tvBrandName;
    @BindView(R.id.tv_brand_ins)
    TextView tvBrandIns;
    @BindView(R.id.fl_brand_item)
    FrameLayout flBrandItem;


    public BrandHolder(Context context, View itemView) {
        super(context, itemView);
    }

    @Override
    public void showData(Brand data) {
        // The icon is loaded with the shared request options from GlideHelper, the same helper
        // DianqiHolder uses for its icon.
        setImageRes(rivBrandIcon,data.getBrandIcon(), GlideHelper.getRequestOptions());
        tvBrandName.setText(data.getBrandName());
        tvBrandIns.setText(data.getBrandIns());
        setClickEvent(flBrandItem);



    }

    @Override
    public void onViewClicked(View v) {
        // No extras are added, so the detail screen receives nothing that identifies which brand
        // was tapped.
        startActivity(new Intent(context, BrandDetailActivity.class),false);
    }
}

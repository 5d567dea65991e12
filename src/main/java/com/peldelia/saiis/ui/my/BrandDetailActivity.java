/*
 * Shows one brand and its appliances, both read from a new IntellModel, and starts
 * ThirdAuthorityActivity when the bind label is tapped while not bound. The bound state is read
 * once from the launching Intent in onCreate. ButterKnife fills the view fields before any of them
 * is used.
 */
package com.peldelia.saiis.ui.my;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evraria.axframe.adapter.adapter.CommonAdapter;
import com.evraria.axframe.holder.BaseHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.peldelia.saiis.R;
import com.peldelia.saiis.base.BaseActivity;
import com.peldelia.saiis.bean.intellDianqi.Brand;
import com.peldelia.saiis.bean.intellDianqi.Dianqi;
import com.peldelia.saiis.data.model.IntellModel;
import com.peldelia.saiis.ui.my.holder.DianqiHolder;
import com.peldelia.saiis.utils.GlideHelper;

import per.goweii.actionbarex.SimpleActionBar;

/**
 * 品牌详情：the brand and its appliances from IntellModel. Its account is bound through the partner
 * authorisation; coming back from a successful bind ("FROM_INTELL_BIND_SUCCESS") shows it as bound.
 */
public class BrandDetailActivity extends BaseActivity {
    @BindView(R.id.bar_top)
    SimpleActionBar barTop;
    @BindView(R.id.riv_brand_icon)
    RoundedImageView rivBrandIcon;
    @BindView(R.id.tv_brand_name)
    TextView tvBrandName;
    @BindView(R.id.tv_brand_ins)
    TextView tvBrandIns;
    @BindView(R.id.tv_brand_bind)
    TextView tvBrandBind;
    @BindView(R.id.rv_brand_dianqi)
    RecyclerView rvBrandDianqi;

    private IntellModel intellModel = new IntellModel();
    private boolean isBound;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brand_detail);
        // Must come after setContentView, because binding looks the views up in the inflated
        // layout; every view field used below is null until this call.
        ButterKnife.bind(this);
        barTop.setOnLeftImageClickListener(() -> finish());
        // A missing extra reads as false, so a plain launch shows the unbound label and lets a tap
        // start authorisation.
        isBound = getIntent().getBooleanExtra("FROM_INTELL_BIND_SUCCESS", false);
        // Only the first brand is shown; an empty brand list makes get(0) throw, so the model must
        // hold at least one brand when this screen opens.
        Brand brand = intellModel.getBrandList().get(0);
        setImageRes(rivBrandIcon, brand.getBrandIcon(), GlideHelper.getRequestOptions());
        tvBrandName.setText(brand.getBrandName());
        tvBrandIns.setText(brand.getBrandIns());
        // The label follows isBound: true shows the bound text, false shows the prompt to bind an
        // account.
        tvBrandBind.setText(isBound ? "已绑定" : "绑定账号");
        rvBrandDianqi.setLayoutManager(new LinearLayoutManager(this));
        rvBrandDianqi.setAdapter(new CommonAdapter<Dianqi>(this, R.layout.item_hot_dianqi, intellModel.getDianqiList()) {
            @Override
            protected BaseHolder getHolder(Context context, View itemView) {
                // Each row holder is marked with FROM_NAVI; setTypeFlag returns the holder itself,
                // so it can be returned directly.
                return new DianqiHolder(context, itemView).setTypeFlag(DianqiHolder.FROM_NAVI);
            }
        });
    }

    @OnClick(R.id.tv_brand_bind)
    public void onViewClicked() {
        // Once bound, a tap does nothing, and isBound is never changed after onCreate.
        if (!isBound) {
            startActivity(new Intent(this, ThirdAuthorityActivity.class));
        }
    }
}

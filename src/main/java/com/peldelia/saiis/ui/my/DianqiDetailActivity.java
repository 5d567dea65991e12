/*
 * Shows the icon, name and description of the first appliance of a new IntellModel, and opens
 * ThirdAuthorityActivity on every tap of the bind label. Unlike the brand screen it keeps no bound
 * state, so the label never changes and the tap is never blocked.
 */
package com.peldelia.saiis.ui.my;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.makeramen.roundedimageview.RoundedImageView;
import com.peldelia.saiis.R;
import com.peldelia.saiis.base.BaseActivity;
import com.peldelia.saiis.bean.intellDianqi.Dianqi;
import com.peldelia.saiis.data.model.IntellModel;
import com.peldelia.saiis.utils.GlideHelper;

import per.goweii.actionbarex.SimpleActionBar;

/**
 * 智能设备详情：the appliance IntellModel holds, with a button that starts binding it (partner authorisation).
 */
public class DianqiDetailActivity extends BaseActivity {
    @BindView(R.id.riv_dianqi_icon)
    RoundedImageView rivDianqiIcon;
    @BindView(R.id.tv_dianqi_name)
    TextView tvDianqiName;
    @BindView(R.id.tv_dianqi_ins)
    TextView tvDianqiIns;
    @BindView(R.id.bar_top)
    SimpleActionBar barTop;
    @BindView(R.id.tv_dianqi_bind)
    TextView tvDianqiBind;

    private IntellModel intellModel = new IntellModel();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dianqi_detail);
        ButterKnife.bind(this);
        barTop.setOnLeftImageClickListener(() -> finish());
        // get(0) throws when the appliance list is empty, so the model needs at least one
        // appliance when this screen opens.
        Dianqi dianqi = intellModel.getDianqiList().get(0);
        // Uses the appliance-specific Glide options rather than the ones the brand screen uses.
        setImageRes(rivDianqiIcon, dianqi.getEqIcon(), GlideHelper.getDianqiRequestOptions());
        tvDianqiName.setText(dianqi.getEqName());
        tvDianqiIns.setText(dianqi.getEqIns());
    }

    @OnClick(R.id.tv_dianqi_bind)
    public void onViewClicked() {
        // No bound state is checked: each tap starts a new authorisation screen.
        startActivity(new Intent(this, ThirdAuthorityActivity.class));
    }
}

/*
 * Renders one cell of the user's appliance list, which is either an existing appliance or an
 * add-new entry. The two layouts share the cell, and showData makes exactly one of them visible.
 * The visible layout's view id decides which screen a tap opens.
 */
package com.peldelia.saiis.ui.my.holder;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.evraria.axframe.holder.BaseHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.peldelia.saiis.R;
import com.peldelia.saiis.bean.intellDianqi.Dianqi;
import com.peldelia.saiis.ui.my.DianqiDetailActivity;
import com.peldelia.saiis.ui.my.DianqiNaviActivity;
import com.peldelia.saiis.utils.GlideHelper;

public class MineDianqiHolder extends BaseHolder<Dianqi> {
    @BindView(R.id.ly_item_available_eq)
    LinearLayout lyItemAvailableEq;
    @BindView(R.id.riv_dianqi_icon)
    RoundedImageView rivDianqiIcon;
    @BindView(R.id.tv_dianqi_name)
    TextView tvDianqiName;
    @BindView(R.id.ly_item_available_new_eq)
    LinearLayout lyItemAvailableNewEq;


    public MineDianqiHolder(Context context, View itemView) {
        super(context, itemView);
    }

    @Override
    public void showData(Dianqi data) {
        // Both layouts get the click handler on every bind, but only the visible one can be
        // tapped.
        setClickEvent(lyItemAvailableEq, lyItemAvailableNewEq);
        // A null name marks the add-new entry. An appliance with any name, even an empty one,
        // shows the icon layout instead.
        if (data.getEqName() == null) {
            lyItemAvailableNewEq.setVisibility(View.VISIBLE);
            lyItemAvailableEq.setVisibility(View.GONE);
        } else {
            lyItemAvailableNewEq.setVisibility(View.GONE);
            lyItemAvailableEq.setVisibility(View.VISIBLE);
            // Only a real appliance loads an icon, using the appliance-specific Glide options.
            setImageRes(rivDianqiIcon, data.getEqIcon(), GlideHelper.getDianqiRequestOptions());
        }
    }

    @Override
    public void onViewClicked(View v) {
        // The existing appliance opens DianqiDetailActivity, and the add-new entry opens
        // DianqiNaviActivity.
        switch (v.getId()) {
            case R.id.ly_item_available_eq:
                startActivity(new Intent(context, DianqiDetailActivity.class),false);
                break;
            case R.id.ly_item_available_new_eq:
                startActivity(new Intent(context, DianqiNaviActivity.class),false);
                break;
        }
    }
}

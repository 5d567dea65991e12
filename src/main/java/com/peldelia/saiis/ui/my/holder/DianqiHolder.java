/*
 * Shows one appliance row with its icon, name and description. A tap goes to one of two detail
 * screens, depending on the flag set on the holder through setTypeFlag.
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
import com.peldelia.saiis.ui.my.BrandDetailActivity;
import com.peldelia.saiis.ui.my.DianqiDetailActivity;
import com.peldelia.saiis.utils.GlideHelper;

public class DianqiHolder extends BaseHolder<Dianqi> {
    @BindView(R.id.riv_dianqi_icon)
    RoundedImageView rivDianqiIcon;
    @BindView(R.id.tv_dianqi_name)
    TextView tvDianqiName;
    @BindView(R.id.tv_dianqi_ins)
    TextView tvDianqiIns;
    @BindView(R.id.ll_dianqi_item)
    LinearLayout llDianqiItem;
    /**
     * Set through the chained setter; stays null if the setter is never called.
     */
    String typeFlag;
    public static final String FROM_NAVI="FROM_NAVI";
    public static final String FROM_TYPE_CLASS="FROM_TYPE_CLASS";

    public DianqiHolder setTypeFlag(String typeFlag) {
        this.typeFlag = typeFlag;
        return this;
    }

    public DianqiHolder(Context context, View itemView) {
        super(context, itemView);
    }

    @Override
    public void showData(Dianqi data) {
        setImageRes(rivDianqiIcon,data.getEqIcon(),GlideHelper.getRequestOptions());
        tvDianqiName.setText(data.getEqName());
        tvDianqiIns.setText(data.getEqIns());
        setClickEvent(llDianqiItem);


    }

    @Override
    public void onViewClicked(View v) {
        // Only FROM_NAVI leads to the appliance detail screen. FROM_TYPE_CLASS, null or any other
        // value opens the brand detail screen.
        if (FROM_NAVI.equals(typeFlag)){
            startActivity(new Intent(context,DianqiDetailActivity.class),false);
        } else {
            startActivity(new Intent(context,BrandDetailActivity.class),false);
        }
    }
}

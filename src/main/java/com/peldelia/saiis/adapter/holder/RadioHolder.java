/*
 * Renders one radio grid cell from an MgRadioBean, using only the first entry of its radios list.
 * Glide loads the cover, the name is shown, and a tap opens DailyRecommendDetialsActivity for that
 * radio's songs. RadioMainHolder creates these cells for its three-column grid.
 */
package com.peldelia.saiis.adapter.holder;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.evraria.axframe.holder.BaseHolder;
import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.peldelia.saiis.R;
import com.peldelia.saiis.base.BaseActivity;
import com.peldelia.saiis.bean.MgRadioBean;
import com.peldelia.saiis.ui.main.activity.dailyRecommend.DailyRecommendDetialsActivity;
import com.peldelia.saiis.utils.GlideHelper;

import java.io.Serializable;

public class RadioHolder extends BaseHolder<MgRadioBean> {
    @BindView(R.id.iv_grid)
    RoundedImageView ivGrid;
    @BindView(R.id.tv_grid)
    TextView tvGrid;
    @BindView(R.id.grid_container)
    LinearLayout gridContainer;

    public RadioHolder(Context context, View itemView) {
        super(context, itemView);
    }


    @Override
    public void showData(final MgRadioBean t) {
        // Precondition: getRadios() is non-empty, because an empty list makes get(0) throw. The
        // cast assumes the first element is a RadiosBean. The entry is final so the click listener
        // below can capture it.
        final MgRadioBean.RadiosBean tt = (MgRadioBean.RadiosBean) t.getRadios().get(0);
        Glide.with(context).load(tt.getRadioPic()).apply(GlideHelper.getSkillOptions()).into(ivGrid);
        tvGrid.setText(tt.getRadioName());

        gridContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Title and cover come from the captured radio entry, and GEDAN_DATA_TYPE is set
                // to the rank type, matching the extras RankHoler sends. The song ids go into a
                // Bundle under GEDAN_DATA, so getSongIds() must return a Serializable object or
                // the cast throws ClassCastException.
                Intent intent = new Intent(context, DailyRecommendDetialsActivity.class);
                intent.putExtra("GEDAN_DATA_TITLE", tt.getRadioName());
                intent.putExtra("GEDAN_DATA_PLAY_SUM", "");
                intent.putExtra("GEDAN_DATA_COVER", tt.getRadioPic());
                intent.putExtra("GEDAN_DATA_TYPE", "GEDAN_DATA_RANK_TYPE");
                Bundle b = new Bundle();
                b.putSerializable("GEDAN_DATA", (Serializable) tt.getSongIds());
                intent.putExtras(b);
                startActivity(intent,false);
            }
        });
    }
    public void turnToOtherActivity(Context context, Class<? extends BaseActivity> clazz) {
        Intent mIntent = new Intent(context, clazz);
        context.startActivity(mIntent);
    }
}

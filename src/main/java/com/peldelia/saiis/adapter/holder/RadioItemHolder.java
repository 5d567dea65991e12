/*
 * Renders a single MgRadioBean.RadiosBean as a grid cell with a Glide-loaded cover and the radio
 * name. A tap opens DailyRecommendDetialsActivity with that radio's title, cover and song ids.
 * Unlike RadioHolder, it is bound directly to one radio entry instead of taking the first entry of
 * a list, so it needs no non-empty precondition.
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

public class RadioItemHolder extends BaseHolder<MgRadioBean.RadiosBean> {

    @BindView(R.id.iv_grid)
    RoundedImageView ivGrid;
    @BindView(R.id.tv_grid)
    TextView tvGrid;
    @BindView(R.id.grid_container)
    LinearLayout gridContainer;

    public RadioItemHolder(Context context, View itemView) {
        super(context, itemView);
    }

    @Override
    public void showData(MgRadioBean.RadiosBean t) {

        Glide.with(context).load(t.getRadioPic()).apply(GlideHelper.getSkillOptions()).into(ivGrid);
        tvGrid.setText(t.getRadioName());

        gridContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener reads the radio through getData() at tap time instead of capturing
                // t, so it uses whatever entry the holder holds at that moment. The extras match
                // RadioHolder's. getSongIds() must be Serializable for the cast under GEDAN_DATA
                // to succeed.
                Intent intent = new Intent(context, DailyRecommendDetialsActivity.class);
                intent.putExtra("GEDAN_DATA_TITLE", getData().getRadioName());
                intent.putExtra("GEDAN_DATA_PLAY_SUM", "");
                intent.putExtra("GEDAN_DATA_COVER", getData().getRadioPic());
                intent.putExtra("GEDAN_DATA_TYPE", "GEDAN_DATA_RANK_TYPE");
                Bundle b = new Bundle();
                b.putSerializable("GEDAN_DATA", (Serializable) getData().getSongIds());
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

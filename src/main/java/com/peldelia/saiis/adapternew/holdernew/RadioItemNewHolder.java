/*
 * Fills a grid cell from a RankingBeans entry. Glide loads the picture with
 * GlideHelper.getSkillOptions and the title goes into tv_grid. A click opens
 * DailyRecommendDetailsActivity in rank mode with the entry's music list id, and there is no
 * device check before launching.
 */
package com.peldelia.saiis.adapternew.holdernew;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.evraria.axframe.holder.BaseHolder;
import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.peldelia.saiis.R;
import com.peldelia.saiis.base.BaseActivity;
import com.peldelia.saiis.bean.music.RankingBeans;
import com.peldelia.saiis.ui.main.activity.dailyRecommend.DailyRecommendDetailsActivity;
import com.peldelia.saiis.utils.GlideHelper;

public class RadioItemNewHolder extends BaseHolder<RankingBeans>{
    public RadioItemNewHolder(Context context, View view) {
        super(context, view);
    }
    @BindView(R.id.iv_grid)
    RoundedImageView ivGrid;
    @BindView(R.id.tv_grid)
    TextView tvGrid;
    @BindView(R.id.grid_container)
    LinearLayout gridContainer;
    @Override
    public void showData(final RankingBeans radiosBean) {
        // Glide is called directly here instead of through the setImageRes helper that the
        // audio-book holders use, but the same request options are applied.
        Glide.with(context).load(radiosBean.getPictureUrl()).apply(GlideHelper.getSkillOptions()).into(ivGrid);
        tvGrid.setText(radiosBean.getTitle());
        gridContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, DailyRecommendDetailsActivity.class);
                // These two extras match what RankNewHolder sends, so both holders open the detail
                // screen the same way for a given MUSIC_LIST_ID.
                intent.putExtra("GEDAN_DATA_TYPE","GEDAN_DATA_RANK_TYPE");
                intent.putExtra("MUSIC_LIST_ID",radiosBean.getMusicListId());
                startActivity(intent,false);
            }
        });
    }
    /**
     * 夸页面跳转
     * @param context
     * @param cls
     */
    public void turnToOtherActivity(Context context, Class<? extends BaseActivity> cls){
        // Starts cls straight on the given context with no extras, bypassing BaseHolder's
        // startActivity.
        Intent intent=new Intent(context,cls);
        context.startActivity(intent);
    }
}

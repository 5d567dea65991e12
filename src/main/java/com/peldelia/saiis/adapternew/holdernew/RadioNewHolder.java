/*
 * Fills a radio grid cell from a MgRadioBeans.DataBean. The picture loads through Glide in every
 * case. The label and the click depend on the entry's type: a non-null type becomes both the cell
 * text and the GEDAN_DATA_TITLE extra passed to SenceActivity.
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
import com.peldelia.saiis.bean.music.MgRadioBeans;
import com.peldelia.saiis.ui.media.SenceActivity;
import com.peldelia.saiis.utils.GlideHelper;

public class RadioNewHolder extends BaseHolder<MgRadioBeans.DataBean> {
    public RadioNewHolder(Context context, View viewItem) {
        super(context, viewItem);
    }
    @BindView(R.id.iv_grid)
    RoundedImageView ivGrid;
    @BindView(R.id.tv_grid)
    TextView tvGrid;
    @BindView(R.id.grid_container)
    LinearLayout gridContainer;
    @Override
    public void showData(final MgRadioBeans.DataBean data) {
        Glide.with(context).load(data.getPictureUrl()).apply(GlideHelper.getSkillOptions()).into(ivGrid);
        // When the type is null, the text is cleared and no click listener is set.
        if (data.getType()!=null){
            tvGrid.setText(data.getType());
            gridContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent(context,SenceActivity.class);
                    // An empty but non-null type still gets a listener and sends an empty title.
                    intent.putExtra("GEDAN_DATA_TITLE",data.getType());
                    startActivity(intent,false);
                }
            });
        } else {
            tvGrid.setText("");
            // Cells are reused, so resetting both here stops a recycled cell from keeping the
            // previous entry's label and opening that entry's scene.
            gridContainer.setOnClickListener(null);
        }
    }
    /**
     * 夸页面跳转
     * @param context
     * @param cls
     */
    public void turnToOtherActivity(Context context, Class<? extends BaseActivity> cls){
        // Starts cls directly on the given context, with no extras.
        Intent intent=new Intent(context,cls);
        context.startActivity(intent);
    }
}

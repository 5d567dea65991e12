/*
 * Shows one audiobook as a grid cell, with its title, a rounded cover loaded with the shared Glide
 * options, and a click handler on the whole cell. On a click it reads the stored device id. If the
 * id is present, it records audiobook type 1 in shared preferences and opens the audiobook
 * play-details screen, passing the item and several flags in a Bundle. If the id is absent, it
 * shows the please_bind_device toast. The three view fields are filled by
 * RecommendAutoBookHolder_ViewBinding.
 */
package com.peldelia.saiis.adapternew.holdernew;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.evraria.axframe.app.BaseApp;
import com.evraria.axframe.helper.SpHelper;
import com.evraria.axframe.holder.BaseHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.peldelia.saiis.R;
import com.peldelia.saiis.base.BaseActivity;
import com.peldelia.saiis.bean.autobook.AutoBookRatingBean;
import com.peldelia.saiis.ui.main.activity.playDetails.PlayAudioBookDetailsActivity_;
import com.peldelia.saiis.utils.GlideHelper;
import com.peldelia.saiis.utils.ToastCenterUtil;

public class RecommendAutoBookHolder extends BaseHolder<AutoBookRatingBean.AudioInfosBean> {

    @BindView(R.id.iv_grid)
    RoundedImageView ivGrid;
    @BindView(R.id.tv_grid)
    TextView tvGrid;
    @BindView(R.id.grid_container)
    LinearLayout gridContainer;


    public RecommendAutoBookHolder(Context context, View itemView) {
        super(context, itemView);
    }

    @Override
    public void showData(AutoBookRatingBean.AudioInfosBean data) {

        tvGrid.setText(data.getTitle());
        setImageRes(ivGrid, data.getPictureUrl(), GlideHelper.getSkillOptions());

        gridContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The id is read on each click rather than at bind time, so a device bound after
                // the list was shown is picked up. An empty result, which is the default when
                // nothing is stored, counts as no bound device.
                String deviceId = SpHelper.getData(BaseApp.getAppContext(), "DEVICE_ID", "DEVICE_ID", "");

                if (!deviceId.isEmpty()) {
                    Intent intent = new Intent(context, PlayAudioBookDetailsActivity_.class);
                    Bundle bundle = new Bundle();
                    // The same item object is stored under both book keys. TYPE, AUDIO_BOOK_TYPE
                    // and FROM_HOME are all 1 on this path.
                    bundle.putSerializable("AUTO_BOOK_INFO", data);
                    bundle.putSerializable("AUTO_BOOK_RATING_INFO", data);
                    bundle.putInt("TYPE", 1);
                    bundle.putInt("AUDIO_BOOK_TYPE", 1);
                    bundle.putInt("FROM_HOME", 1);
                    bundle.putString("AUDIO_PLAY_STATUS", "PlaybackStarted");

                    // The audiobook type 1 is written to preferences as well as to the Bundle,
                    // before the activity is started.
                    SpHelper.putIntData(BaseApp.getAppContext(), "AUDIO_BOOK_TYPE", "AUDIO_BOOK_TYPE", 1, true);


                    intent.putExtras(bundle);

                    startActivity(intent, false);
                } else {
                    ToastCenterUtil.show(context, context.getResources().getString(R.string.please_bind_device));
                }

            }
        });
    }

    /**
     * Starts cls from ctx with a bare Intent, which carries none of the Bundle extras that the
     * click handler adds.
     */
    public void turnToOtherActivity(Context ctx, Class<? extends BaseActivity> cls) {
        ctx.startActivity(new Intent(ctx, cls));
    }
}

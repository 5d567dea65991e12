/*
 * Shows one music item as a grid cell with its title and cover, and opens the music play-details
 * screen when the cell is tapped. The click handler reads the stored device id and logs it. When
 * the id is non-empty, it stores music type 0 in shared preferences and starts the activity,
 * passing the item, TYPE 0, FROM_HOME 1 and the PlaybackStarted status in a Bundle. When the id is
 * empty, it shows the please_bind_device toast. The view fields are filled by
 * RecommendNewHolder_ViewBinding.
 */
package com.peldelia.saiis.adapternew.holdernew;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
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
import com.peldelia.saiis.bean.music.MusicInfoBean;
import com.peldelia.saiis.ui.main.activity.playDetails.PlayNewDetailsActivity_;
import com.peldelia.saiis.utils.GlideHelper;
import com.peldelia.saiis.utils.ToastCenterUtil;

public class RecommendNewHolder extends BaseHolder<MusicInfoBean> {

    @BindView(R.id.iv_grid)
    RoundedImageView ivGrid;
    @BindView(R.id.tv_grid)
    TextView tvGrid;
    @BindView(R.id.grid_container)
    LinearLayout gridContainer;


    public RecommendNewHolder(Context context, View itemView) {
        super(context, itemView);
    }

    @Override
    public void showData(MusicInfoBean data) {

        tvGrid.setText(data.title);
        setImageRes(ivGrid, data.pictureUrl, GlideHelper.getSkillOptions());

        gridContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The id is read on every click rather than when the cell is bound. An empty
                // string, the default, leads to the toast branch.
                String deviceId = SpHelper.getData(BaseApp.getAppContext(), "DEVICE_ID", "DEVICE_ID", "");
                Log.e("RecommendNewHolder", "RecommendNewHolder-----------------------" + deviceId);
                if (!deviceId.isEmpty()) {
                    Intent intent = new Intent(context, PlayNewDetailsActivity_.class);
                    Bundle bundle = new Bundle();
                    // TYPE is 0 here, against 1 in RecommendAutoBookHolder. The item goes under
                    // PLAY_MUSIC_SEARCH instead of the audiobook keys.
                    bundle.putSerializable("PLAY_MUSIC_SEARCH", data);
                    bundle.putInt("TYPE", 0);
                    bundle.putInt("FROM_HOME", 1);
                    bundle.putString("AUDIO_PLAY_STATUS", "PlaybackStarted");

                    // Music type 0 is written to preferences before the details activity is
                    // started.
                    SpHelper.putIntData(BaseApp.getAppContext(), "MUSIC_TYPE", "MUSIC_TYPE", 0, true);

                    intent.putExtras(bundle);
                    startActivity(intent, false);

                } else {
                    ToastCenterUtil.show(context, context.getResources().getString(R.string.please_bind_device));
                }

            }
        });
    }

    /**
     * Starts cls from ctx with a bare Intent that carries no extras.
     */
    public void turnToOtherActivity(Context ctx, Class<? extends BaseActivity> cls) {
        ctx.startActivity(new Intent(ctx, cls));
    }
}

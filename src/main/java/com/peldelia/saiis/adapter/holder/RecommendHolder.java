/*
 * Shows one MusicInfo as a grid cell with its name and picture, and makes the cell clickable. A
 * click opens PlayDetailsActivity_ carrying that MusicInfo only when a DEVICE_ID value is stored
 * in shared preferences. Otherwise the click shows a toast with the please_bind_device string.
 */
package com.peldelia.saiis.adapter.holder;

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
import com.rich.czlylibary.bean.MusicInfo;
import com.peldelia.saiis.R;
import com.peldelia.saiis.base.BaseActivity;
import com.peldelia.saiis.ui.main.activity.playDetails.PlayDetailsActivity_;
import com.peldelia.saiis.utils.GlideHelper;
import com.peldelia.saiis.utils.ToastCenterUtil;

public class RecommendHolder extends BaseHolder<MusicInfo> {

    @BindView(R.id.iv_grid)
    RoundedImageView ivGrid;
    @BindView(R.id.tv_grid)
    TextView tvGrid;
    @BindView(R.id.grid_container)
    LinearLayout gridContainer;

    public RecommendHolder(Context context, View itemView) {
        super(context, itemView);
    }

    @Override
    public void showData(final MusicInfo mData) {

        tvGrid.setText(mData.getMusicName());
        setImageRes(ivGrid, mData.getPicUrl(), GlideHelper.getSkillOptions());
        gridContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // 判断用户是否已绑定设备
                if (!SpHelper.getData(BaseApp.getAppContext(), "DEVICE_ID", "DEVICE_ID", "").isEmpty()) {

                    // The MusicInfo is passed as a Serializable extra under the key PLAY_MUSIC.
                    Intent intent = new Intent(context, PlayDetailsActivity_.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("PLAY_MUSIC", mData);
                    intent.putExtras(bundle);
                    startActivity(intent, false);

                } else {
                    // Reached when the stored device id is empty or absent.
                    ToastCenterUtil.show(context, context.getResources().getString(R.string.please_bind_device));
                }
            }
        });
    }

    /**
     * Starts the given activity from the supplied context with no extras and without the device
     * check that the cell click performs.
     */
    public void turnToOtherActivity(Context context, Class<? extends BaseActivity> activity) {
        context.startActivity(new Intent(context, activity));

    }
}

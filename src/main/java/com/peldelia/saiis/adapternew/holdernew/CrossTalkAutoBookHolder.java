/*
 * Puts one audio-book item into a grid cell: showData writes the title, loads the picture and sets
 * a click handler on the cell container. On click, the DEVICE_ID value read through SpHelper
 * decides the outcome. A non-empty value opens PlayAudioBookDetailsActivity_ with the item and a
 * fixed set of extras. An empty value shows the please_bind_device toast. The view fields used
 * here are filled by CrossTalkAutoBookHolder_ViewBinding, so they must be bound before showData
 * runs.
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

public class CrossTalkAutoBookHolder extends BaseHolder<AutoBookRatingBean.AudioInfosBean> {
    public CrossTalkAutoBookHolder(Context context, View viewItem) {
        super(context, viewItem);
    }
    @BindView(R.id.iv_grid)
    RoundedImageView ivGrid;
    @BindView(R.id.tv_grid)
    TextView tvGrid;
    @BindView(R.id.grid_container)
    LinearLayout gridContainer;
    @Override
    public void showData(final AutoBookRatingBean.AudioInfosBean data) {
        tvGrid.setText(data.getTitle());
        setImageRes(ivGrid, data.getPictureUrl(), GlideHelper.getSkillOptions());
        gridContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty string is the default passed in, so an unset DEVICE_ID takes the else
                // branch and nothing is launched.
                if (!SpHelper.getData(BaseApp.getAppContext(), "DEVICE_ID","DEVICE_ID","").isEmpty()){
                    Intent intent = new Intent(context, PlayAudioBookDetailsActivity_.class);
                    Bundle bundle = new Bundle();
                    // The same item object goes in under both AUTO_BOOK_INFO and
                    // AUTO_BOOK_RATING_INFO, so the target screen finds it under either key.
                    bundle.putSerializable("AUTO_BOOK_INFO", data);
                    bundle.putSerializable("AUTO_BOOK_RATING_INFO", data);
                    // TYPE 1 and AUDIO_BOOK_TYPE 3 are what set this grid apart:
                    // RankAutoBookHolder sends 2 and 2 under the same keys and is otherwise the
                    // same.
                    bundle.putInt("TYPE", 1);
                    bundle.putInt("FROM_HOME", 1);
                    bundle.putInt("AUDIO_BOOK_TYPE",3);/////用来区分3个item页面
                    bundle.putString("AUDIO_PLAY_STATUS","PlaybackStarted");
                    // The type is also written through SpHelper, not only into the bundle, so each
                    // click here overwrites the stored value with 3, while a click in
                    // RankAutoBookHolder writes 2.
                    SpHelper.putIntData(BaseApp.getAppContext(),"AUDIO_BOOK_TYPE",
                            "AUDIO_BOOK_TYPE", 3,true);
                    intent.putExtras(bundle);
                    startActivity(intent, false);
                }else{
                    ToastCenterUtil.show(context,context.getResources().getString(R.string.please_bind_device));
                }
            }
        });
    }
    /**
     * 跳转
     * @param context
     * @param cls
     */
    public void turnToOtherActivity(Context context, Class<? extends BaseActivity> cls){
        // Unlike the click handler, this starts cls directly on the given context instead of
        // through BaseHolder's startActivity, and adds no extras.
        Intent intent=new Intent(context,cls);
        context.startActivity(intent);
    }
}

/*
 * Puts one audio-book item into a grid cell and opens its detail screen on click. showData returns
 * early for a null item, then sets the title and picture and wires the container click. The click
 * reads DEVICE_ID through SpHelper. A non-empty value starts PlayAudioBookDetailsActivity_ with
 * the item and fixed extras, and an empty one shows the please_bind_device toast.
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

public class RankAutoBookHolder extends BaseHolder<AutoBookRatingBean.AudioInfosBean> {
    public RankAutoBookHolder(Context context, View viewItem) {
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
        // A null item returns before any view is touched, so the cell keeps whatever text, image
        // and listener it showed last.
        if (data==null)return;
        tvGrid.setText(data.getTitle());
        setImageRes(ivGrid, data.getPictureUrl(), GlideHelper.getSkillOptions());
        gridContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The default passed in is the empty string, so a missing DEVICE_ID goes to the
                // toast branch.
                if (!SpHelper.getData(BaseApp.getAppContext(), "DEVICE_ID","DEVICE_ID","").isEmpty()){
                    Intent intent = new Intent(context, PlayAudioBookDetailsActivity_.class);
                    Bundle bundle = new Bundle();
                    // The item is stored under both keys, so the detail screen can read it under
                    // either name.
                    bundle.putSerializable("AUTO_BOOK_INFO", data);
                    bundle.putSerializable("AUTO_BOOK_RATING_INFO", data);
                    // TYPE 2 and AUDIO_BOOK_TYPE 2 distinguish this grid from
                    // CrossTalkAutoBookHolder, which sends 1 and 3 with otherwise identical
                    // extras.
                    bundle.putInt("TYPE", 2);
                    bundle.putInt("FROM_HOME", 1);
                    bundle.putInt("AUDIO_BOOK_TYPE",2);/////用来区分3个item页面
                    bundle.putString("AUDIO_PLAY_STATUS","PlaybackStarted");
                    // The type is also persisted through SpHelper, so every click here overwrites
                    // the stored AUDIO_BOOK_TYPE with 2.
                    SpHelper.putIntData(BaseApp.getAppContext(),"AUDIO_BOOK_TYPE",
                            "AUDIO_BOOK_TYPE", 2,true);
                    intent.putExtras(bundle);
                    startActivity(intent, false);
                }else{
                    ToastCenterUtil.show(context,context.getResources().getString(R.string.please_bind_device));
                }
            }
        });
    }
    /**
     * 夸页面跳转
     * @param context
     * @param cls
     */
    public void turnToOtherActivity(Context context, Class<? extends BaseActivity> cls){
        // Starts cls directly on the context with no extras, unlike the click path, which goes
        // through BaseHolder's startActivity.
        Intent intent=new Intent(context,cls);
        context.startActivity(intent);
    }
}

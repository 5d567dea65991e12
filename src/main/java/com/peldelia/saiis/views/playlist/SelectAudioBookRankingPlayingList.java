/*
 * Shows a popup list of ranked audiobook entries and opens PlayAudioBookDetailsActivity_ for the
 * one tapped. Rows in the pop_song_list RecyclerView show a 1-based index, title and artist. A tap
 * puts the entry in an Intent, starts the activity, shows a toast and dismisses the popup.
 * BasePopupWindow gets its layout, animated view and animations from the overrides, and the cancel
 * view closes the popup through onClick.
 */
package com.peldelia.saiis.views.playlist;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Animation;

import com.peldelia.saiis.R;
import com.peldelia.saiis.bean.autobook.AutoBookRatingBean;
import com.peldelia.saiis.ui.main.activity.playDetails.PlayAudioBookDetailsActivity_;
import com.peldelia.saiis.utils.ToastCenterUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class SelectAudioBookRankingPlayingList extends BasePopupWindow implements View.OnClickListener {

    private final RecyclerView recyclerView;
    private View cancle_view;

    /**
     * Views are looked up after super(context), which has built the popup from onCreatePopupView.
     * If the rv_change_box ID were missing, recyclerView would be null and setLayoutManager would
     * fail.
     */
    public SelectAudioBookRankingPlayingList(Activity context, List<AutoBookRatingBean.AudioInfosBean> audioInfos, String status) {
        super(context);
        cancle_view = findViewById(R.id.cancle_view);
        recyclerView = (RecyclerView) findViewById(R.id.rv_change_box);
        setViewClickListener(this, cancle_view);

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(new CommonAdapter<AutoBookRatingBean.AudioInfosBean>(context, R.layout.item_search_details_song, audioInfos) {
            @Override
            protected void convert(ViewHolder holder, AutoBookRatingBean.AudioInfosBean audioInfosBean, int position) {

                // Adding 1 before the string join turns the zero-based position into the displayed
                // number, so position 9 shows "10".
                holder.setText(R.id.tv_song_number, position + 1 + "");
                holder.setText(R.id.tv_song_name, audioInfosBean.getTitle());
                holder.setText(R.id.tv_song_author, audioInfosBean.getArtist());
                // A fresh listener on each bind captures this row's entry, so a recycled view
                // opens the item it currently displays.
                holder.getView(R.id.ll_song_container).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent =new Intent(context, PlayAudioBookDetailsActivity_.class);
                        Bundle bundle = new Bundle();
                        // The entry must be Serializable for putSerializable. Only this key and
                        // AUDIO_PLAY_STATUS are put in the extras, with no TYPE or FROM_HOME ints.
                        bundle.putSerializable("AUTO_BOOK_RATING_INFO",audioInfosBean);
                        bundle.putString("AUDIO_PLAY_STATUS", "PlaybackStarted");
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                        ToastCenterUtil.show(mContext, "播放当前选中歌曲中....");
                        dismiss();
                    }
                });
            }
        });


    }

    @Override
    protected Animation initShowAnimation() {
        return getDefaultAlphaAnimation();
    }

    @Override
    protected Animation initExitAnimation() {
        return getExitAnimation();
    }

    @Override
    public View getClickToDismissView() {
        return getPopupWindowView();
    }

    @Override
    public View onCreatePopupView() {
        return createPopupById(R.layout.pop_song_list);
    }

    @Override
    public View initAnimaView() {
        // The show and exit animations run on this inner view rather than on the whole popup.
        return findViewById(R.id.popup_view_song_list);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.cancle_view) {
            dismiss();
        }

    }
}

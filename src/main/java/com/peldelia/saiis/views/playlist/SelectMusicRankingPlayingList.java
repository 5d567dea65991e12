/*
 * Shows a popup list of ranked music tracks and opens PlayMusicDetailsActivity_ for the one
 * tapped. Inside the pop_song_list layout, a vertical RecyclerView binds each MusicInfosBean to a
 * row with a 1-based index, title and artist. A tap shows a toast, packs the entry into the
 * extras, starts the activity and closes the popup. The remaining overrides tell BasePopupWindow
 * which layout to build, which inner view to animate, and which animations and dismiss view to
 * use.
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
import com.peldelia.saiis.bean.music.MusicDetailBean;
import com.peldelia.saiis.ui.main.activity.playDetails.PlayMusicDetailsActivity_;
import com.peldelia.saiis.utils.ToastCenterUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class SelectMusicRankingPlayingList extends BasePopupWindow implements View.OnClickListener {

    private final RecyclerView recyclerView;
    private View cancle_view;

    /**
     * super(context) has already built the popup from onCreatePopupView, which is why findViewById
     * can resolve cancle_view and rv_change_box here.
     */
    public SelectMusicRankingPlayingList(Activity context, List<MusicDetailBean.MusicInfosBean> audioInfos, String status) {
        super(context);
        cancle_view = findViewById(R.id.cancle_view);
        recyclerView = (RecyclerView) findViewById(R.id.rv_change_box);
        setViewClickListener(this, cancle_view);

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(new CommonAdapter<MusicDetailBean.MusicInfosBean>(context, R.layout.item_search_details_song, audioInfos) {
            @Override
            protected void convert(ViewHolder holder, MusicDetailBean.MusicInfosBean musicDetailBean, int position) {

                // Row numbers start at 1: position 0 becomes 0 + 1 = 1, and is then turned into
                // the text "1".
                holder.setText(R.id.tv_song_number, position + 1 + "");
                holder.setText(R.id.tv_song_name, musicDetailBean.getTitle());
                holder.setText(R.id.tv_song_author, musicDetailBean.getArtist());
                // Each bind attaches a new listener that holds this row's entry, so a recycled
                // view opens the item it currently displays.
                holder.getView(R.id.ll_song_container).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ToastCenterUtil.show(mContext, "播放当前选中歌曲中....");
                        Intent intent = new Intent(context, PlayMusicDetailsActivity_.class);
                        Bundle bundle = new Bundle();
                        // The entry goes in as a Parcelable under RANKING_AND_RADIO, with TYPE set
                        // to 3, and PlayMusicDetailsActivity_ has to read these exact keys.
                        bundle.putParcelable("RANKING_AND_RADIO", musicDetailBean);
                        bundle.putInt("TYPE", 3);
                        bundle.putInt("FROM_HOME", 1);
                        bundle.putString("AUDIO_PLAY_STATUS", "PlaybackStarted");
                        intent.putExtras(bundle);
                        context.startActivity(intent);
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
        return findViewById(R.id.popup_view_song_list);
    }

    @Override
    public void onClick(View v) {
        // Only cancle_view is registered with this listener, so any other ID is ignored.
        int id = v.getId();
        if (id == R.id.cancle_view) {
            dismiss();
        }

    }
}

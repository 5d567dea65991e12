/*
 * Shows a popup list of music tracks and opens PlayNewDetailsActivity_ for the one tapped. The
 * constructor sets up a vertical RecyclerView in pop_song_list whose rows show a 1-based number,
 * title and artist. Tapping a row sends the chosen MusicInfoBean in the Intent extras, starts the
 * activity, shows a toast and dismisses the popup. The overrides give BasePopupWindow its layout,
 * the view to animate, its animations and the view whose clicks close it.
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
import com.peldelia.saiis.bean.music.MusicInfoBean;
import com.peldelia.saiis.ui.main.activity.playDetails.PlayNewDetailsActivity_;
import com.peldelia.saiis.utils.ToastCenterUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class SelectMusicPlayingList extends BasePopupWindow implements View.OnClickListener {

    private final RecyclerView recyclerView;
    private View cancle_view;

    /**
     * The findViewById calls rely on the popup having been created during super(context). Clicks
     * on cancle_view are routed to this class's onClick.
     */
    public SelectMusicPlayingList(Activity context, List<MusicInfoBean> musicList, String status) {
        super(context);
        cancle_view = findViewById(R.id.cancle_view);
        recyclerView = (RecyclerView) findViewById(R.id.rv_change_box);
        setViewClickListener(this, cancle_view);

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(new CommonAdapter<MusicInfoBean>(context, R.layout.item_search_details_song, musicList) {
            @Override
            protected void convert(ViewHolder holder, MusicInfoBean musicInfoBean, int position) {

                // Position is 0-based, so position + 1 is worked out first and then turned into
                // text, which shows "1" for the first row.
                holder.setText(R.id.tv_song_number, position + 1 + "");
                holder.setText(R.id.tv_song_name, musicInfoBean.title);
                holder.setText(R.id.tv_song_author, musicInfoBean.artist);
                // The listener is replaced on each bind so that the captured musicInfoBean always
                // matches the data the row shows now.
                holder.getView(R.id.ll_song_container).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, PlayNewDetailsActivity_.class);
                        Bundle bundle = new Bundle();
                        // The bean must be Serializable for putSerializable, and TYPE is 0 here.
                        // The receiving activity must read these same keys.
                        bundle.putSerializable("PLAY_MUSIC_SEARCH", musicInfoBean);
                        bundle.putInt("TYPE", 0);
                        bundle.putInt("FROM_HOME", 1);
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
        // Returning the root popup view means taps on it also dismiss the popup, not only taps on
        // the cancel view.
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
        int id = v.getId();
        if (id == R.id.cancle_view) {
            dismiss();
        }

    }
}

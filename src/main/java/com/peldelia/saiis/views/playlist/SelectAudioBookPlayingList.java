/*
 * Shows a popup list of audiobook entries and opens the playback details screen for the one
 * tapped. The constructor fills a vertical RecyclerView inside the pop_song_list layout. Each row
 * shows a 1-based index, title and artist, and tapping a row starts PlayDetailsActivity_ with that
 * entry in the extras, then closes the popup. The overridden hooks give BasePopupWindow its
 * layout, the view to animate, the animations to run and the view whose clicks close it.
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
import com.peldelia.saiis.bean.autobook.AutoBookBean;
import com.peldelia.saiis.ui.main.activity.playDetails.PlayDetailsActivity_;
import com.peldelia.saiis.utils.ToastCenterUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class SelectAudioBookPlayingList extends BasePopupWindow implements View.OnClickListener {

    private final RecyclerView recyclerView;
    private View cancle_view;

    /**
     * The lookups below rely on super(context) having already built the popup from
     * onCreatePopupView, so both IDs must exist in pop_song_list.
     */
    public SelectAudioBookPlayingList(Activity context, List<AutoBookBean> autoBookList) {
        super(context);
        cancle_view = findViewById(R.id.cancle_view);
        recyclerView = (RecyclerView) findViewById(R.id.rv_change_box);
        setViewClickListener(this, cancle_view);

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(new CommonAdapter<AutoBookBean>(context, R.layout.item_search_details_song, autoBookList) {
            @Override
            protected void convert(ViewHolder holder, AutoBookBean autoBookBean, int position) {

                // The int sum runs before the string join, so position 0 shows as "1" and position
                // 4 as "5".
                holder.setText(R.id.tv_song_number, position + 1 + "");
                holder.setText(R.id.tv_song_name, autoBookBean.getTitle());
                holder.setText(R.id.tv_song_author, autoBookBean.getArtist());
                // Setting the listener on every bind keeps a recycled row tied to the entry it
                // currently shows, not one it showed earlier.
                holder.getView(R.id.ll_song_container).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ToastCenterUtil.show(mContext, "播放当前选中歌曲中....");
                        Intent intent = new Intent(context, PlayDetailsActivity_.class);
                        Bundle bundle = new Bundle();
                        // The bean goes in as a Parcelable under AUTO_BOOK_INFO, with TYPE and
                        // FROM_HOME as ints, and the receiving activity has to read these same
                        // keys and types.
                        bundle.putParcelable("AUTO_BOOK_INFO", autoBookBean);
                        bundle.putInt("TYPE", 1);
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
        // Clicks on the popup's root view also close it, in addition to the cancel view.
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

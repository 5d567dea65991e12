/*
 * Shows a list of songs as numbered rows in one section of a vlayout DelegateAdapter, using the
 * layout helper given at construction. Each row shows its 1-based number, the song title and the
 * artist. Tapping a row opens the play-details screen for that song, but only when a device id is
 * stored in shared preferences; otherwise a toast asks the user to bind a device. The adapter
 * keeps the caller's list reference rather than a copy, so changes the caller makes to that list
 * show up on the next bind.
 */
package com.peldelia.saiis.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.evraria.axframe.app.BaseApp;
import com.evraria.axframe.helper.SpHelper;
import com.peldelia.saiis.R;
import com.peldelia.saiis.bean.music.MusicInfoBean;
import com.peldelia.saiis.ui.main.activity.playDetails.PlayNewDetailsActivity_;
import com.peldelia.saiis.utils.ToastCenterUtil;

import java.util.ArrayList;
import java.util.List;

public class SearchMusicAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder>  {
    private Activity context;
    private LayoutHelper mHelper;
    /**
     * Starts as an empty list, but the constructor replaces it with the caller's list, which may
     * be null; getItemCount treats null as zero rows.
     */
    public List<MusicInfoBean> musicDatas = new ArrayList<>();

    // Provide a suitable constructor (depends on the kind of dataset)
    public SearchMusicAdapter(Activity context, LayoutHelper layoutHelper, List<MusicInfoBean> musicDatas) {
        this.context = context;
        this.mHelper = layoutHelper;
        this.musicDatas = musicDatas;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // vlayout asks each delegate for its helper to place the section, so this returns the
        // helper supplied to the constructor.
        return mHelper;
    }

    // Create new views (invoked by the layout manager)
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // create a new view
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_search_details_song, parent, false);
        // Every row uses the same layout, so viewType is ignored and each holder is the same
        // private holder type.
        RecyclerViewItemHolder vh = new RecyclerViewItemHolder(v);
        return vh;
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

        // The cast only succeeds because onCreateViewHolder is the only source of holders for this
        // adapter.
        RecyclerViewItemHolder viewItemHolder = (RecyclerViewItemHolder) holder;
        if (viewItemHolder != null) {
            // The int addition happens before the string concatenation, so position 4 shows "5"
            // rather than "41".
            viewItemHolder.tv_num.setText(position + 1 + "");
            viewItemHolder.tv_song_name.setText(musicDatas.get(position).title);
            viewItemHolder.tv_song_author.setText(musicDatas.get(position).artist);


            // Each bind replaces the listener on the reused row, so a recycled view never opens
            // the song it showed earlier; the handler uses the position captured at bind time.
            viewItemHolder.ll_song_container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When no device id has been saved, the empty default sends the tap to the
                    // toast branch instead of opening playback.
                    if (!SpHelper.getData(BaseApp.getAppContext(), "DEVICE_ID", "DEVICE_ID", "").isEmpty()) {
                        Bundle bundle = new Bundle();
                        // The whole bean is passed as a Serializable extra, so the details screen
                        // gets title, artist and the other fields without another lookup.
                        bundle.putSerializable("PLAY_MUSIC_SEARCH", musicDatas.get(position));
                        bundle.putInt("TYPE", 0);
                        Intent intent = new Intent(context, PlayNewDetailsActivity_.class);
                        bundle.putInt("FROM_HOME", 1);
                        bundle.putString("AUDIO_PLAY_STATUS", "PlaybackStarted");
                        intent.putExtras(bundle);
                        // The music type is written to shared preferences before the activity
                        // starts, so the new screen can already read it.
                        SpHelper.putIntData(BaseApp.getAppContext(), "MUSIC_TYPE", "MUSIC_TYPE", 3, true);
                        context.startActivity(intent);
                    } else {
                        ToastCenterUtil.show(context, context.getResources().getString(R.string.please_bind_device));
                    }
                }
            });

        }
    }


    @Override
    public int getItemCount() {
        // Null-safe count, so a null list shows an empty section instead of throwing.
        return musicDatas == null ? 0 : musicDatas.size();
    }


    /**
     * Caches the row's views once per inflated layout, so bind does not repeat findViewById on
     * every scroll.
     */
    private class RecyclerViewItemHolder extends RecyclerView.ViewHolder {
        public TextView tv_num;
        public TextView tv_song_name;
        public TextView tv_song_author;
        public RelativeLayout ll_song_container;

        public RecyclerViewItemHolder(View v) {
            super(v);
            ll_song_container = v.findViewById(R.id.ll_song_container);
            tv_num = v.findViewById(R.id.tv_song_number);
            tv_song_name = v.findViewById(R.id.tv_song_name);
            tv_song_author = v.findViewById(R.id.tv_song_author);
        }
    }
}

/*
 * Shows playlist search results as numbered rows in one vlayout section, each with a cover image
 * loaded through Glide and a title. Tapping a row opens the daily-recommend details screen for
 * that playlist's id. The list passed to the constructor is kept by reference, and getItemCount
 * treats a null list as empty.
 */
package com.peldelia.saiis.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.peldelia.saiis.R;
import com.peldelia.saiis.bean.music.RankingBeans;
import com.peldelia.saiis.ui.main.activity.dailyRecommend.DailyRecommendDetailsActivity;
import com.peldelia.saiis.utils.GlideHelper;

import java.util.ArrayList;
import java.util.List;

public class SearchMusicListAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private LayoutHelper mHelper;
    /**
     * Replaced by the constructor argument, so the empty list made here is only used if the
     * constructor is bypassed.
     */
    public List<RankingBeans> musicListDatas = new ArrayList<>();

    // Provide a suitable constructor (depends on the kind of dataset)
    public SearchMusicListAdapter(Context context, LayoutHelper layoutHelper, List<RankingBeans> musicListDatas) {
        this.context = context;
        this.mHelper = layoutHelper;
        this.musicListDatas = musicListDatas;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Returned to vlayout so this section is laid out by the helper chosen by the caller.
        return mHelper;
    }

    // Create new views (invoked by the layout manager)
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // create a new view
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_search_details_audiobooks, parent, false);

        // One layout for every row, so viewType is not checked.
        RecyclerViewItemHolder vh = new RecyclerViewItemHolder(v);
        return vh;
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // The cast relies on onCreateViewHolder being the only place holders are built for this
        // adapter.
        RecyclerViewItemHolder viewItemHolder = (RecyclerViewItemHolder) holder;

        if (viewItemHolder != null) {
            // Shows a 1-based number: position 0 shows "1".
            viewItemHolder.tv_num.setText(position + 1 + "");
            // Glide binds the request to the adapter's context and applies the shared options from
            // GlideHelper; loading into the same ImageView again replaces the earlier request, so
            // recycled rows do not keep an old cover.
            Glide.with(context).load(musicListDatas.get(position).getPictureUrl()).apply(GlideHelper.getSkillOptions()).into(viewItemHolder.imag_music);
            viewItemHolder.tv_song_title.setText(musicListDatas.get(position).getTitle());
            // The listener is set again on every bind, so a recycled row always opens the playlist
            // it currently shows.
            viewItemHolder.music_container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    // The same extras as a ranking card: the list type and the playlist id. The
                    // position is the one captured at bind time.
                    intent.putExtra("GEDAN_DATA_TYPE","GEDAN_DATA_RANK_TYPE");
                    intent.putExtra("MUSIC_LIST_ID",musicListDatas.get(position).getMusicListId());
                    // The target class is set explicitly, so the intent goes straight to
                    // DailyRecommendDetailsActivity.
                    intent.setClass(context, DailyRecommendDetailsActivity.class);
                    context.startActivity(intent);
                }
            });

        }
    }


    @Override
    public int getItemCount() {
        // Returns zero for a null list so the section simply renders nothing.
        return musicListDatas == null ? 0 : musicListDatas.size();
    }


    /**
     * Maps the fields to the view ids in item_search_details_audiobooks; the number goes to
     * tv_order and the whole row is the clickable audio_container.
     */
    private class RecyclerViewItemHolder extends RecyclerView.ViewHolder {
        public TextView tv_song_title;
        public TextView tv_num;
        public RoundedImageView imag_music;
        public LinearLayout music_container;

        public RecyclerViewItemHolder(View v) {
            super(v);
            tv_num = v.findViewById(R.id.tv_order);
            imag_music = v.findViewById(R.id.iv_search_details);
            tv_song_title = v.findViewById(R.id.tv_search_details);
            music_container = v.findViewById(R.id.audio_container);
        }
    }
}

/*
 * Abstract base for song lists that offer an add-to-save action, placed in one vlayout section. It
 * creates the row views and counts items; each subclass supplies onBindViewHolder to fill the rows
 * and wire the clicks. The holder is public so subclasses can cast to it and reach the save icon
 * and the other row views.
 */
package com.peldelia.saiis.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.peldelia.saiis.R;
import com.peldelia.saiis.bean.music.MusicInfoBean;

import java.util.ArrayList;
import java.util.List;

public abstract class SearchSaveMusicAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private LayoutHelper mHelper;
    /**
     * Holds the caller's list after construction; subclasses read it directly when binding, and a
     * null list counts as zero rows.
     */
    public List<MusicInfoBean> musicDatas = new ArrayList<>();

    public SearchSaveMusicAdapter(Activity context, LayoutHelper layoutHelper, List<MusicInfoBean> musicDatas) {
        this.context = context;
        this.mHelper = layoutHelper;
        // The reference is kept, not copied, so the caller and any subclass share one list.
        this.musicDatas = musicDatas;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Returned to vlayout so the section uses the helper chosen by the caller.
        return mHelper;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_search_details_song, parent, false);
        // Reuses the song-row layout and builds the holder that subclasses expect to cast to in
        // their bind method.
        SearchSaveMusicAdapter.RecyclerViewItemHolder vh = new SearchSaveMusicAdapter.RecyclerViewItemHolder(v);
        return vh;
    }

    /**
     * Re-declared abstract so every concrete subclass has to supply its own binding and click
     * handling.
     */
    @Override
    public abstract void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position);

    @Override
    public int getItemCount() {
        // Null-safe count, so a subclass never binds rows for a missing list.
        return musicDatas == null ? 0 : musicDatas.size();
    }


    /**
     * Public and non-static, so a subclass can cast the holder passed to its bind method and reach
     * iv_add_to_save.
     */
    public class RecyclerViewItemHolder extends RecyclerView.ViewHolder {
        public TextView tv_num;
        public TextView tv_song_name;
        public TextView tv_song_author;
        public ImageView iv_add_to_save;
        public RelativeLayout ll_song_container;

        public RecyclerViewItemHolder(View v) {
            super(v);
            ll_song_container = v.findViewById(R.id.ll_song_container);
            iv_add_to_save = v.findViewById(R.id.iv_add_to_save);
            tv_num = v.findViewById(R.id.tv_song_number);
            tv_song_name = v.findViewById(R.id.tv_song_name);
            tv_song_author = v.findViewById(R.id.tv_song_author);
        }
    }
}

/*
 * Shows audiobook search results as numbered rows in a vlayout list, one row per AutoBookBean in
 * the list passed in. Each row loads its cover with Glide and shows the title and a 1-based rank.
 * On tap, the row checks the stored device id before opening the play-details screen with the
 * chosen book. The list is held by reference, so changes the caller makes appear once the adapter
 * is notified.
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
import com.evraria.axframe.app.BaseApp;
import com.evraria.axframe.helper.SpHelper;
import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.peldelia.saiis.R;
import com.peldelia.saiis.bean.autobook.AutoBookBean;
import com.peldelia.saiis.ui.main.activity.playDetails.PlayDetailsActivity_;
import com.peldelia.saiis.utils.GlideHelper;
import com.peldelia.saiis.utils.ToastCenterUtil;

import java.util.ArrayList;
import java.util.List;

public class SearchAudioBookAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
    /**
     * Public and shared with the caller. If it is null, the adapter reports zero rows.
     */
    public List<AutoBookBean> audioDatas = new ArrayList<>();
    private Context context;
    private LayoutHelper mHelper;

    public SearchAudioBookAdapter(Context context, LayoutHelper helper, List<AutoBookBean> audioDatas) {
        this.context = context;
        this.mHelper = helper;
        this.audioDatas = audioDatas;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mHelper;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_details_audiobooks, parent, false);
        return new RecyclerViewItemHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        RecyclerViewItemHolder itemHolder = (RecyclerViewItemHolder) holder;
        if(itemHolder !=null){
            // The rank is position plus one, so the first result reads 1. Concatenating with an
            // empty string turns the int into text, so setText does not treat it as a resource id.
            itemHolder.tv_num.setText(""+(position+1));
            // Image options come from GlideHelper, and the load is tied to the adapter's context
            // rather than to the row view.
            Glide.with(context).load(audioDatas.get(position).getPictureUrl()).apply(GlideHelper.getSkillOptions()).into(itemHolder.imag_music);
            itemHolder.tv_song_title.setText(audioDatas.get(position).getTitle());
            itemHolder.music_container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Read at tap time, so a device bound after the list was shown is taken into
                    // account; an empty string means no device id is stored.
                    String deviceId = SpHelper.getData(BaseApp.getAppContext(), "DEVICE_ID", "DEVICE_ID", "");
                    // Without a device id, the tap only shows a centered toast and does not open
                    // the details screen.
                    if(deviceId.isEmpty()){
                        ToastCenterUtil.show(context,context.getResources().getString(R.string.please_bind_device));
                        return;
                    }
                    // The details screen receives fixed TYPE, FROM_HOME and AUDIO_PLAY_STATUS
                    // values, plus the tapped book under AUTO_BOOK_INFO.
                    Intent intent = new Intent();
                    intent.putExtra("TYPE",1);
                    intent.putExtra("FROM_HOME",1);
                    intent.putExtra("AUDIO_PLAY_STATUS", "PlaybackStarted");
                    // Passing the bean to putExtra requires AutoBookBean to be Serializable or
                    // Parcelable.
                    intent.putExtra("AUTO_BOOK_INFO", audioDatas.get(position));
                    intent.setClass(context, PlayDetailsActivity_.class);
                    context.startActivity(intent);
                }
            });
        }
    }


    @Override
    public int getItemCount() {
        // Null-safe count: a null or empty list shows no rows.
        return audioDatas ==null ?0: audioDatas.size();
    }

    private class RecyclerViewItemHolder extends RecyclerView.ViewHolder {
        public TextView tv_num;
        public RoundedImageView imag_music;
        public TextView tv_song_title;
        public LinearLayout music_container;

        public RecyclerViewItemHolder(View itemView) {
            super(itemView);
            tv_num = itemView.findViewById(R.id.tv_order);
            imag_music = itemView.findViewById(R.id.iv_search_details);
            tv_song_title = itemView.findViewById(R.id.tv_search_details);
            music_container = itemView.findViewById(R.id.audio_container);
        }
    }

}

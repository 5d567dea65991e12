/*
 * Fills a vlayout linear section with one ranking card per RankingBean. Each card shows the column
 * name, the first song's picture, and the names and singers of the first three songs. Cards
 * inflate item_ranking_list. Binding either fills every field from songs 0 to 2 or, when any of
 * those is null, resets the card to a bare state so a recycled holder keeps nothing left over.
 * Pictures go through setImageRes with GlideHelper's skill options, and tapping a complete card
 * opens DailyRecommendDetialsActivity from the stored Activity.
 */
package com.peldelia.saiis.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.makeramen.roundedimageview.RoundedImageView;
import com.peldelia.saiis.R;
import com.peldelia.saiis.bean.song.RankingBean;
import com.peldelia.saiis.ui.UIHelper;
import com.peldelia.saiis.ui.main.activity.dailyRecommend.DailyRecommendDetialsActivity;
import com.peldelia.saiis.utils.GlideHelper;

import java.util.List;

public class LinearHelperAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    private Activity context;
    /**
     * Ranking columns, one card each; onBindViewHolder reads it without a check, but getItemCount
     * reports zero when it is null, so no bind happens then.
     */
    private List<RankingBean> mData;
    private LayoutHelper mHelper;

    public LinearHelperAdapter(Activity mContext, List<RankingBean> mData, LayoutHelper helper) {
        this.context = mContext;
        this.mData = mData;
        this.mHelper = helper;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mHelper;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ranking_list, parent, false);
        return new RecyclerViewItemHolder(itemView);
    }

    /**
     * An empty string URL skips the load and shows the placeholder.
     */
    public void setImageRes(ImageView view, Object res, RequestOptions options) {
        if ((res instanceof String) && TextUtils.isEmpty((String) res)) {
            Glide.with(context).clear(view);
            view.setImageResource(options.getPlaceholderId());
            return;
        }
        // Non-empty URLs and other models go to Glide with the given options.
        Glide.with(context).load(res).apply(options).into(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        RecyclerViewItemHolder vh = (RecyclerViewItemHolder) holder;
        // getSongList() must have at least three entries, otherwise indexing throws. If any of the
        // first three is null the card shows only the column name and the placeholder image, with no songs or
        // click listener.
        if (mData.get(position).getSongList()[0] == null || mData.get(position).getSongList()[1] == null || mData.get(position).getSongList()[2] == null) {
            // Cancels any load still pending for this recycled icon before the placeholder is set,
            // so a late result cannot replace it.
            Glide.with(context).clear(vh.iv_icon);
            vh.iv_icon.setImageResource(GlideHelper.getSkillOptions().getPlaceholderId());
            vh.ranking_name.setText(mData.get(position).getColumnName());
            // Every text field and the listener are reset because the holder may still show a
            // previous ranking's songs.
            vh.tv_song1.setText("");
            vh.tv_song2.setText("");
            vh.tv_song3.setText("");
            vh.tv_singer1.setText("");
            vh.tv_singer2.setText("");
            vh.tv_singer3.setText("");
            vh.ranking_container.setOnClickListener(null);
            return;
        }
        // Only the first song's picture stands for the whole ranking.
        setImageRes(vh.iv_icon,mData.get(position).getSongList()[0].getPicUrl(), GlideHelper.getSkillOptions());
        vh.ranking_name.setText(mData.get(position).getColumnName());
        // Song lines are prefixed with their rank, so a song named Foo in slot 0 shows as "1 Foo".
        vh.tv_song1.setText("1 " + mData.get(position).getSongList()[0].getMusicName());
        vh.tv_song2.setText("2 " + mData.get(position).getSongList()[1].getMusicName());
        vh.tv_song3.setText("3 " + mData.get(position).getSongList()[2].getMusicName());
        // Singer lines get a "--" prefix, so a singer named Bar shows as "--Bar".
        vh.tv_singer1.setText("--" + mData.get(position).getSongList()[0].getSingerName());
        vh.tv_singer2.setText("--" + mData.get(position).getSongList()[1].getSingerName());
        vh.tv_singer3.setText("--" + mData.get(position).getSongList()[2].getSingerName());
        // Set only for complete cards; the reset branch clears it, so incomplete cards do not
        // react to taps.
        vh.ranking_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIHelper.getInstance().turnToOtherActivity(context, DailyRecommendDetialsActivity.class);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    /**
     * Caches the picture, the column title, the three song and singer pairs, and the container of
     * item_ranking_list.
     */
    private class RecyclerViewItemHolder extends RecyclerView.ViewHolder {
        public RoundedImageView iv_icon;
        public TextView ranking_name, tv_song1, tv_song2, tv_song3, tv_singer1, tv_singer2, tv_singer3;
        public LinearLayout ranking_container;

        public RecyclerViewItemHolder(View view) {
            super(view);
            iv_icon = (RoundedImageView) view.findViewById(R.id.iv_ranking_pic);
            ranking_name = (TextView) view.findViewById(R.id.ranking_name);
            tv_song1 = (TextView) view.findViewById(R.id.tv_song1);
            tv_song2 = (TextView) view.findViewById(R.id.tv_song2);
            tv_song3 = (TextView) view.findViewById(R.id.tv_song3);
            tv_singer1 = (TextView) view.findViewById(R.id.tv_singer1);
            tv_singer2 = (TextView) view.findViewById(R.id.tv_singer2);
            tv_singer3 = (TextView) view.findViewById(R.id.tv_singer3);
            ranking_container = (LinearLayout) view.findViewById(R.id.ranking_container);
        }
    }
}

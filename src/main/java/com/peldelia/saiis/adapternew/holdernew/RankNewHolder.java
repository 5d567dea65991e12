/*
 * Draws one ranking card: the picture, a bold title, and up to three lines of "rank title" and
 * "-artist" taken from the entry's music list. With exactly three tracks, the lines are filled
 * directly. Otherwise a loop over the three song and singer views fills those that have a track
 * and blanks the rest. A click on ranking_container opens DailyRecommendDetailsActivity in rank
 * mode with the entry's music list id.
 */
package com.peldelia.saiis.adapternew.holdernew;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.evraria.axframe.holder.BaseHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.peldelia.saiis.R;
import com.peldelia.saiis.bean.music.RankingBeans;
import com.peldelia.saiis.ui.main.activity.dailyRecommend.DailyRecommendDetailsActivity;
import com.peldelia.saiis.utils.GlideHelper;

import java.util.List;

public class RankNewHolder extends BaseHolder<RankingBeans> {
    public RankNewHolder(Context context, View view) {
        super(context, view);
    }
    @BindView(R.id.ranking_container)
    LinearLayout rankingContainer;
    @BindView(R.id.iv_ranking_pic)
    RoundedImageView ivRankingPic;
    @BindView(R.id.ranking_name)
    TextView rankingName;
    @BindView(R.id.tv_song1)
    TextView tvSong1;
    @BindView(R.id.tv_singer1)
    TextView tvSinger1;
    @BindView(R.id.tv_song2)
    TextView tvSong2;
    @BindView(R.id.tv_singer2)
    TextView tvSinger2;
    @BindView(R.id.tv_song3)
    TextView tvSong3;
    @BindView(R.id.tv_singer3)
    TextView tvSinger3;
    @Override
    public void showData(final RankingBeans data) {
        List<RankingBeans.MusicInfosBean> musicInfosList = data.getMusicInfos();
        // Both branches give the same output for three tracks; the loop branch is the one that
        // copes with fewer or more.
        if (musicInfosList.size() == 3) {
            setImageRes(ivRankingPic, data.getPictureUrl(),
                    GlideHelper.getSkillOptions());
            rankingName.setText(data.getTitle());
            rankingName.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            // The rank is prefixed as text, so track 0 shows as "1 Title" and its artist line as
            // "-Artist".
            tvSong1.setText("1 " + data.getMusicInfos().get(0).getTitle());
            tvSong2.setText("2 " + data.getMusicInfos().get(1).getTitle());
            tvSong3.setText("3 " + data.getMusicInfos().get(2).getTitle());
            tvSinger1.setText("-" + data.getMusicInfos().get(0).getArtist());
            tvSinger2.setText("-" + data.getMusicInfos().get(1).getArtist());
            tvSinger3.setText("-" + data.getMusicInfos().get(2).getArtist());
        } else {
                setImageRes(ivRankingPic, data.getPictureUrl(),
                        GlideHelper.getSkillOptions());
                rankingName.setText(data.getTitle());
                rankingName.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                TextView[] songs = {tvSong1, tvSong2, tvSong3};
                TextView[] singers = {tvSinger1, tvSinger2, tvSinger3};
        // Example with two tracks: i = 0 and 1 fill rows 1 and 2, and i = 2 fails the size check,
        // so row 3 is set to empty strings, which also wipes text left from an earlier bind. With
        // five tracks, only the first three are shown.
        for (int i = 0; i < songs.length; i++) {
                if (i < musicInfosList.size()) {
                    songs[i].setText((i + 1) + " " + musicInfosList.get(i).getTitle());
                    singers[i].setText("-" + musicInfosList.get(i).getArtist());
                } else {
                    songs[i].setText("");
                    singers[i].setText("");
                }
        }
        }
        // The listener captures the current data, so each bind replaces it with one that opens
        // this entry's list.
        rankingContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, DailyRecommendDetailsActivity.class);
                intent.putExtra("GEDAN_DATA_TYPE","GEDAN_DATA_RANK_TYPE");
                intent.putExtra("MUSIC_LIST_ID",data.getMusicListId());
                startActivity(intent,false);
            }
        });
    }
}

/*
 * Renders one ranking card from a RankingBean: the column name, a cover taken from the first
 * song's picture, and the top three songs with their singers. When the first three songs are
 * present, a tap opens DailyRecommendDetialsActivity with the column's title, cover and song ids.
 * Otherwise the card is reset to an empty, untappable state.
 */
package com.peldelia.saiis.adapter.holder;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.evraria.axframe.holder.BaseHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.peldelia.saiis.R;
import com.peldelia.saiis.bean.song.RankingBean;
import com.peldelia.saiis.ui.main.activity.dailyRecommend.DailyRecommendDetialsActivity;
import com.peldelia.saiis.utils.GlideHelper;

import java.io.Serializable;

public class RankHoler extends BaseHolder<RankingBean> {

    @BindView(R.id.iv_ranking_pic)
    RoundedImageView ivRankingPic;
    @BindView(R.id.ranking_container)
    LinearLayout rankingContainer;
    @BindView(R.id.tv_song1)
    TextView tvSong1;
    @BindView(R.id.tv_song2)
    TextView tvSong2;
    @BindView(R.id.tv_song3)
    TextView tvSong3;
    @BindView(R.id.tv_singer1)
    TextView tvSinger1;
    @BindView(R.id.tv_singer2)
    TextView tvSinger2;
    @BindView(R.id.tv_singer3)
    TextView tvSinger3;
    @BindView(R.id.ranking_name)
    TextView rankingName;

    public RankHoler(Context context, View itemView) {
        super(context, itemView);
    }

    @Override
    public void showData(RankingBean t) {
        // Precondition: getSongList() has at least three entries. If any of the first three is
        // null, the card shows only the column name and the placeholder image, and has no tap listener.
        if (t.getSongList()[0] != null && t.getSongList()[1] != null && t.getSongList()[2] != null) {
            // setImageRes is inherited from BaseHolder. The card shows song 0's picture, while the
            // tap sends the column's getCoverPic() as the cover extra.
            setImageRes(ivRankingPic, t.getSongList()[0].getPicUrl(), GlideHelper.getSkillOptions());
            rankingName.setText(t.getColumnName());
            // Each row reads as rank plus name over "--" plus singer. For example, a first song
            // named X by singer Y shows "1 X" in tvSong1 and "--Y" in tvSinger1.
            tvSong1.setText("1 " + t.getSongList()[0].getMusicName());
            tvSong2.setText("2 " + t.getSongList()[1].getMusicName());
            tvSong3.setText("3 " + t.getSongList()[2].getMusicName());
            tvSinger1.setText("--" + t.getSongList()[0].getSingerName());
            tvSinger2.setText("--" + t.getSongList()[1].getSingerName());
            tvSinger3.setText("--" + t.getSongList()[2].getSingerName());

            rankingContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reads the bean through getData() at tap time rather than capturing t.
                    // getSongIds() must be Serializable for the cast to succeed, and the extras
                    // match those RadioHolder sends.
                    Intent intent = new Intent(context, DailyRecommendDetialsActivity.class);
                    intent.putExtra("GEDAN_DATA_TITLE", getData().getColumnName());
                    intent.putExtra("GEDAN_DATA_PLAY_SUM", "");
                    intent.putExtra("GEDAN_DATA_COVER", getData().getCoverPic());
                    intent.putExtra("GEDAN_DATA_TYPE", "GEDAN_DATA_RANK_TYPE");
                    Bundle b = new Bundle();
                    b.putSerializable("GEDAN_DATA", (Serializable) getData().getSongIds());
                    intent.putExtras(b);
                    startActivity(intent,false);
                }
            });
        } else {
            // Holders are reused, so this branch undoes every view the other branch set. clear
            // cancels any cover load still running for a previous bean so it cannot arrive late.
            // The placeholder id from the same Glide options is then shown, the six texts are
            // blanked, and the old listener is removed.
            Glide.with(context).clear(ivRankingPic);
            ivRankingPic.setImageResource(GlideHelper.getSkillOptions().getPlaceholderId());
            rankingName.setText(t.getColumnName());
            tvSong1.setText("");
            tvSong2.setText("");
            tvSong3.setText("");
            tvSinger1.setText("");
            tvSinger2.setText("");
            tvSinger3.setText("");
            rankingContainer.setOnClickListener(null);
        }
    }
}

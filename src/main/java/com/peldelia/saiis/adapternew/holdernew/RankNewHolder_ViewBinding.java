/*
 * Looks up nine views of a ranking row by id inside a source view, stores them in the fields of a
 * RankNewHolder, and sets those fields back to null in unbind. The constructor does every lookup
 * at once, so all nine fields are set when it returns. unbind may run only once, because a second
 * call finds target null and throws.
 */
package com.peldelia.saiis.adapternew.holdernew;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.peldelia.saiis.R;

public class RankNewHolder_ViewBinding implements Unbinder {
    /**
     * Holder whose fields are filled. unbind sets it to null so that a repeated call can be
     * detected.
     */
    private RankNewHolder target;

    @UiThread
    public RankNewHolder_ViewBinding(RankNewHolder target, View source) {
        this.target = target;

        // Each lookup requires the id to exist in source with the given view class. The quoted
        // field name is used only in the failure message.
        target.ivRankingPic = Utils.findRequiredViewAsType(source, R.id.iv_ranking_pic, "field 'ivRankingPic'", RoundedImageView.class);
        target.rankingName = Utils.findRequiredViewAsType(source, R.id.ranking_name, "field 'rankingName'", TextView.class);
        target.tvSong1 = Utils.findRequiredViewAsType(source, R.id.tv_song1, "field 'tvSong1'", TextView.class);
        target.tvSinger1 = Utils.findRequiredViewAsType(source, R.id.tv_singer1, "field 'tvSinger1'", TextView.class);
        target.tvSong2 = Utils.findRequiredViewAsType(source, R.id.tv_song2, "field 'tvSong2'", TextView.class);
        target.tvSinger2 = Utils.findRequiredViewAsType(source, R.id.tv_singer2, "field 'tvSinger2'", TextView.class);
        target.tvSong3 = Utils.findRequiredViewAsType(source, R.id.tv_song3, "field 'tvSong3'", TextView.class);
        target.tvSinger3 = Utils.findRequiredViewAsType(source, R.id.tv_singer3, "field 'tvSinger3'", TextView.class);
        target.rankingContainer = Utils.findRequiredViewAsType(source, R.id.ranking_container, "field 'rankingContainer'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RankNewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivRankingPic = null;
        target.rankingName = null;
        target.tvSong1 = null;
        target.tvSinger1 = null;
        target.tvSong2 = null;
        target.tvSinger2 = null;
        target.tvSong3 = null;
        target.tvSinger3 = null;
        target.rankingContainer = null;
    }
}

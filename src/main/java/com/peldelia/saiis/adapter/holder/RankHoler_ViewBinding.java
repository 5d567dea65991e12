/*
 * Connects a RankHoler to the views of its inflated row, then releases them later. The constructor
 * looks up nine views in the source view by resource id and stores each one in the matching field
 * of the target. unbind clears those fields and drops the target reference, and can run only once
 * per binding.
 */
package com.peldelia.saiis.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.peldelia.saiis.R;

public class RankHoler_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null here means the bindings are already
   * released.
   */
  private RankHoler target;

  @UiThread
  public RankHoler_ViewBinding(RankHoler target, View source) {
    this.target = target;

    // Each lookup fails here if the id is absent from the layout or the view is not of the stated
    // class, so a layout change shows up at bind time rather than later as a null field.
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
    RankHoler target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference before clearing the fields makes any second unbind call hit the
    // exception above.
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

/*
 * Butter Knife binding for SaveSonglistFragment: the constructor finds each bound view in the
 * source view and assigns it to the fragment's field, and unbind sets those fields back to null.
 */
package com.peldelia.saiis.ui.save.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldelia.saiis.R;

public class SaveSonglistFragment_ViewBinding implements Unbinder {
    private SaveSonglistFragment target;

    @UiThread
    public SaveSonglistFragment_ViewBinding(SaveSonglistFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing from the layout or the view has a
        // different type; the quoted field name is used in that message.
        target.llSongPlay = Utils.findRequiredViewAsType(source, R.id.ll_song_play, "field 'llSongPlay'", LinearLayout.class);
        target.ivSongPlay = Utils.findRequiredViewAsType(source, R.id.iv_song_play, "field 'ivSongPlay'", ImageView.class);
        target.ivSongMore = Utils.findRequiredViewAsType(source, R.id.iv_song_more, "field 'ivSongMore'", ImageView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_save_songlist, "field 'recyclerView'", RecyclerView.class);
        target.tvCountString = Utils.findRequiredViewAsType(source, R.id.tv_count_string, "field 'tvCountString'", TextView.class);
        target.mVsEmpty = Utils.findRequiredViewAsType(source, R.id.vs_musiclist_no_data, "field 'mVsEmpty'", ViewStub.class);
        target.mRlAllPlay = Utils.findRequiredViewAsType(source, R.id.rl_all_play, "field 'mRlAllPlay'", RelativeLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        SaveSonglistFragment target = this.target;
        // A second unbind throws, because the first call has already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields so that the check above fires on any later call.
        this.target = null;

        target.llSongPlay = null;
        target.ivSongPlay = null;
        target.ivSongMore = null;
        target.recyclerView = null;
        target.tvCountString = null;
        target.mVsEmpty = null;
        target.mRlAllPlay = null;
    }
}

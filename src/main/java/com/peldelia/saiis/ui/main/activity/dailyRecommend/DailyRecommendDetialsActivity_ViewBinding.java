/*
 * Fills the eleven view fields of a DailyRecommendDetialsActivity from a layout tree by resource
 * id, checking each view's class, and resolves the white colour into whiteColor. The one-argument
 * constructor searches the activity window's decor view, and unbind nulls the view fields and
 * detaches the target, so a second call throws.
 */
package com.peldelia.saiis.ui.main.activity.dailyRecommend;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.peldelia.saiis.R;

import per.goweii.actionbarex.SimpleActionBar;

public class DailyRecommendDetialsActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled; null once unbind has run.
     */
    private DailyRecommendDetialsActivity target;

    @UiThread
    public DailyRecommendDetialsActivity_ViewBinding(DailyRecommendDetialsActivity target) {
        // Searching from the decor view requires the content view to be set before this binding is
        // made.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DailyRecommendDetialsActivity_ViewBinding(DailyRecommendDetialsActivity target, View source) {
        this.target = target;

        // Each call throws when the id is missing from source or the view is not of the given
        // class, naming the field in the message.
        target.detailsRecyclerView = Utils.findRequiredViewAsType(source, R.id.daily_details_recyclerview, "field 'detailsRecyclerView'", RecyclerView.class);
        target.daily_details_bar = Utils.findRequiredViewAsType(source, R.id.daily_details_bar, "field 'daily_details_bar'", SimpleActionBar.class);
        target.iv_recommend_bj = Utils.findRequiredViewAsType(source, R.id.iv_recommend_bj, "field 'iv_recommend_bj'", ImageView.class);
        target.app_bar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'app_bar'", AppBarLayout.class);
        target.ll_songlist_infos = Utils.findRequiredViewAsType(source, R.id.ll_songlist_infos, "field 'll_songlist_infos'", LinearLayout.class);
        target.detailsPic = Utils.findRequiredViewAsType(source, R.id.details_pic, "field 'detailsPic'", RoundedImageView.class);
        target.detailsType = Utils.findRequiredViewAsType(source, R.id.details_type, "field 'detailsType'", TextView.class);
        target.dailyListenSum = Utils.findRequiredViewAsType(source, R.id.daily_listen_sum, "field 'dailyListenSum'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.flContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'flContainer'", FrameLayout.class);
        target.llListenerCount = Utils.findRequiredViewAsType(source, R.id.ll_listener_count, "field 'llListenerCount'", LinearLayout.class);
        // The colour is resolved through the source view's context.
        Context context = source.getContext();
        target.whiteColor = ContextCompat.getColor(context, R.color.white);
    }

    @Override
    @CallSuper
    public void unbind() {
        DailyRecommendDetialsActivity target = this.target;
        // target is cleared just below, so this rejects a repeated unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // whiteColor is not reset, as it is an int and keeps no view alive.
        target.detailsRecyclerView = null;
        target.daily_details_bar = null;
        target.iv_recommend_bj = null;
        target.app_bar = null;
        target.ll_songlist_infos = null;
        target.detailsPic = null;
        target.detailsType = null;
        target.dailyListenSum = null;
        target.toolbar = null;
        target.flContainer = null;
        target.llListenerCount = null;
    }
}

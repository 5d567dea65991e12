/*
 * Binds the cover image, title and container views of an audiobook grid cell into a
 * RecommendAutoBookHolder by id, and sets them back to null in unbind.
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

public class RecommendAutoBookHolder_ViewBinding implements Unbinder {
    private RecommendAutoBookHolder target;

    @UiThread
    public RecommendAutoBookHolder_ViewBinding(RecommendAutoBookHolder target, View source) {
        this.target = target;

        // A missing id, or a view of another class, fails here, and the quoted field name appears
        // in the message.
        target.ivGrid = Utils.findRequiredViewAsType(source, R.id.iv_grid, "field 'ivGrid'", RoundedImageView.class);
        target.tvGrid = Utils.findRequiredViewAsType(source, R.id.tv_grid, "field 'tvGrid'", TextView.class);
        target.gridContainer = Utils.findRequiredViewAsType(source, R.id.grid_container, "field 'gridContainer'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RecommendAutoBookHolder target = this.target;
        // A second unbind finds target already null and throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivGrid = null;
        target.tvGrid = null;
        target.gridContainer = null;
    }
}

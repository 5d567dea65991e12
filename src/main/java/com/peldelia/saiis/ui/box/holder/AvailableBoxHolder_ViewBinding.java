/*
 * Looks up the holder's two row views, assigns them to its fields, and clears those fields again
 * on unbind. Each lookup throws if the id is missing or the view has another type.
 */
package com.peldelia.saiis.ui.box.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldelia.saiis.R;

public class AvailableBoxHolder_ViewBinding implements Unbinder {
    private AvailableBoxHolder target;

    @UiThread
    public AvailableBoxHolder_ViewBinding(AvailableBoxHolder target, View source) {
        this.target = target;

        target.tvBoxName = Utils.findRequiredViewAsType(source, R.id.tv_box_name, "field 'tvBoxName'", TextView.class);
        target.lyBox = Utils.findRequiredViewAsType(source, R.id.ly_box, "field 'lyBox'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AvailableBoxHolder target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvBoxName = null;
        target.lyBox = null;
    }
}

/*
 * Finds the cover image, name label and row layout of a box model row and assigns them to the
 * holder. Each lookup throws if the id is absent or the view has another type. unbind drops the
 * target first and then nulls all three fields.
 */
package com.peldelia.saiis.ui.box.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldelia.saiis.R;

public class BoxModelHolder_ViewBinding implements Unbinder {
    private BoxModelHolder target;

    @UiThread
    public BoxModelHolder_ViewBinding(BoxModelHolder target, View source) {
        this.target = target;

        target.tvModelCover = Utils.findRequiredViewAsType(source, R.id.tv_model_cover, "field 'tvModelCover'", ImageView.class);
        target.tvModelName = Utils.findRequiredViewAsType(source, R.id.tv_model_name, "field 'tvModelName'", TextView.class);
        target.lyModel = Utils.findRequiredViewAsType(source, R.id.ly_model, "field 'lyModel'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BoxModelHolder target = this.target;
        // Guards against a second unbind, which would find target already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvModelCover = null;
        target.tvModelName = null;
        target.lyModel = null;
    }
}

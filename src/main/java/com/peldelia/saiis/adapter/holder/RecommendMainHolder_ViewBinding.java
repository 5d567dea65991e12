/*
 * Unbinder whose constructor looks up a required RecyclerView in the item view and assigns it to
 * the holder. unbind is allowed once and clears both references.
 */
package com.peldelia.saiis.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldelia.saiis.R;

/**
 * Binds RecommendMainHolder's row list to rv_content in the item layout, and clears it again on unbind.
 */
public class RecommendMainHolder_ViewBinding implements Unbinder {
    private RecommendMainHolder target;

    @UiThread
    public RecommendMainHolder_ViewBinding(RecommendMainHolder target, View source) {
        this.target = target;

        // Throws with the field name in its message if the id is missing or the view is not a
        // RecyclerView.
        target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RecommendMainHolder target = this.target;
        // Repeated unbind throws, because target was nulled the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvContent = null;
    }
}

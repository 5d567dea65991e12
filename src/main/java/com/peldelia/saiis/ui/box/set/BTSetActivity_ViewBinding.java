/*
 * Binds the activity's top bar field, either from a given view or from the window's decor view,
 * and clears it on unbind.
 */
package com.peldelia.saiis.ui.box.set;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldelia.saiis.R;

import per.goweii.actionbarex.SimpleActionBar;

public class BTSetActivity_ViewBinding implements Unbinder {
    private BTSetActivity target;

    @UiThread
    public BTSetActivity_ViewBinding(BTSetActivity target) {
        // Uses the whole window as the search root, so this works only once the content view has
        // been set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BTSetActivity_ViewBinding(BTSetActivity target, View source) {
        this.target = target;

        target.barTop = Utils.findRequiredViewAsType(source, R.id.bar_top, "field 'barTop'", SimpleActionBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BTSetActivity target = this.target;
        // Throws if the bindings were already cleared by an earlier unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.barTop = null;
    }
}

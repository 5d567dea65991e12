/*
 * Binds the single action bar of OnlineServiceActivity from a view tree and nulls it on unbind.
 * The one-argument form searches the window's decor view, so the content view must be set first.
 * The lookup throws if bar_top is missing or is not a SimpleActionBar, and a second unbind throws
 * because the target is already cleared.
 */
package com.peldelia.saiis.ui.my.other;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldelia.saiis.R;

import per.goweii.actionbarex.SimpleActionBar;

public class OnlineServiceActivity_ViewBinding implements Unbinder {
    private OnlineServiceActivity target;

    @UiThread
    public OnlineServiceActivity_ViewBinding(OnlineServiceActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OnlineServiceActivity_ViewBinding(OnlineServiceActivity target, View source) {
        this.target = target;

        target.barTop = Utils.findRequiredViewAsType(source, R.id.bar_top, "field 'barTop'", SimpleActionBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OnlineServiceActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.barTop = null;
    }
}

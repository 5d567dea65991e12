/*
 * Binds the action bar and the WebView of ProductInsActivity from a view tree and nulls both on
 * unbind. The one-argument form searches the window's decor view, which holds the content layout
 * once setContentView has run. Each lookup throws if its id is missing or belongs to another
 * class, and unbind throws if the bindings were already cleared.
 */
package com.peldelia.saiis.ui.my.other;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldelia.saiis.R;

import per.goweii.actionbarex.SimpleActionBar;

public class ProductInsActivity_ViewBinding implements Unbinder {
    private ProductInsActivity target;

    @UiThread
    public ProductInsActivity_ViewBinding(ProductInsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ProductInsActivity_ViewBinding(ProductInsActivity target, View source) {
        this.target = target;

        target.barTop = Utils.findRequiredViewAsType(source, R.id.bar_top, "field 'barTop'", SimpleActionBar.class);
        target.mWbProductInst = Utils.findRequiredViewAsType(source, R.id.wb_product_inst, "field 'mWbProductInst'", WebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ProductInsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.barTop = null;
        target.mWbProductInst = null;
    }
}

/*
 * Finds the action bar and the two text fields of FeedBackActivity in a view tree, writes them
 * into the activity's fields, and nulls them again on unbind. The one-argument constructor
 * searches the window's decor view, so the content view must already be set, as onCreate does
 * before it binds. Each lookup is required and throws if the id is missing or belongs to another
 * view class; unbind works once and throws on any later call.
 */
package com.peldelia.saiis.ui.my.other;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldelia.saiis.R;

import per.goweii.actionbarex.SimpleActionBar;

public class FeedBackActivity_ViewBinding implements Unbinder {
    private FeedBackActivity target;

    @UiThread
    public FeedBackActivity_ViewBinding(FeedBackActivity target) {
        // The decor view is the root of the whole window, so it contains the layout set by
        // setContentView.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FeedBackActivity_ViewBinding(FeedBackActivity target, View source) {
        this.target = target;

        target.barTop = Utils.findRequiredViewAsType(source, R.id.bar_top, "field 'barTop'", SimpleActionBar.class);
        target.questionInfoEd = Utils.findRequiredViewAsType(source, R.id.et_question_info, "field 'questionInfoEd'", EditText.class);
        target.questionTitleEd = Utils.findRequiredViewAsType(source, R.id.et_question_title, "field 'questionTitleEd'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FeedBackActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.barTop = null;
        target.questionInfoEd = null;
        target.questionTitleEd = null;
    }
}

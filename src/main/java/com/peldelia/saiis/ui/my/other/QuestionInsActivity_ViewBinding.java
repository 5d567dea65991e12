/*
 * Puts the bar and the WebView of the activity's layout into its fields and nulls them in
 * unbind(), after which this binding cannot be used again.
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

/**
 * Binds the bar and the WebView of QuestionInsActivity.
 */
public class QuestionInsActivity_ViewBinding implements Unbinder {
    private QuestionInsActivity target;

    @UiThread
    public QuestionInsActivity_ViewBinding(QuestionInsActivity target) {
        // Searches the decor view, so the content view must already be set when this constructor
        // runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public QuestionInsActivity_ViewBinding(QuestionInsActivity target, View source) {
        this.target = target;

        target.barTop = Utils.findRequiredViewAsType(source, R.id.bar_top, "field 'barTop'", SimpleActionBar.class);
        // Throws if the layout holds no view with this id, or if that view is not a WebView.
        target.mWbQuestionInst = Utils.findRequiredViewAsType(source, R.id.wb_question_inst, "field 'mWbQuestionInst'", WebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        QuestionInsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.barTop = null;
        target.mWbQuestionInst = null;
    }
}

/*
 * Launchable subclass that injects the "title", "subTitle1" and "subTitle2" extras, finds the
 * views once a content view is set, attaches the row clicks and then runs init(). The order in
 * onCreate matters: the static notifier is swapped so this instance registers with its own
 * notifier, extras are read before super.onCreate, and the final setContentView fires
 * onViewChanged. IntentBuilder_ writes the launching Intent with the same keys the activity reads
 * back.
 */
package com.peldelia.saiis.ui.my.setting;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.peldelia.saiis.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import per.goweii.actionbarex.SimpleActionBar;

/**
 * Subclass that reads the three extras, binds the views and row clicks, then runs init; launch this class.
 */
public final class SettingActivity_
    extends SettingActivity
    implements HasViews, OnViewChangedListener
{

    public final static String TITLE_EXTRA = "title";
    public final static String SUB_TITLE1_EXTRA = "subTitle1";
    public final static String SUB_TITLE2_EXTRA = "subTitle2";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier it replaced; the static registration in init_ then
        // lands on this instance's notifier, and the old one is restored before setContentView.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Runs after super.onCreate, so view lookup, the click listeners and init() all come after
        // the base class's onCreate.
        setContentView(R.layout.activity_setting);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every setContentView overload notifies, so setting a layout again re-finds the fields
        // and runs init() again.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static SettingActivity_.IntentBuilder_ intent(Context context) {
        return new SettingActivity_.IntentBuilder_(context);
    }

    public static SettingActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new SettingActivity_.IntentBuilder_(fragment);
    }

    public static SettingActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new SettingActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked: a wrong T fails with ClassCastException at the caller, not here.
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        barTop = ((SimpleActionBar) hasViews.internalFindViewById(R.id.bar_top));
        rlSubTitle1 = ((RelativeLayout) hasViews.internalFindViewById(R.id.rl_sub_title1));
        tvSubTitle1 = ((TextView) hasViews.internalFindViewById(R.id.tv_sub_title1));
        rlSubTitle2 = ((RelativeLayout) hasViews.internalFindViewById(R.id.rl_sub_title2));
        tvSubTitle2 = ((TextView) hasViews.internalFindViewById(R.id.tv_sub_title2));
        // Listeners are attached only to views that exist in the current layout.
        if (rlSubTitle1 != null) {
            rlSubTitle1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    toSubTitle1();
                }
            });
        }
        if (rlSubTitle2 != null) {
            rlSubTitle2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    toSubTitle2();
                }
            });
        }
        // init() runs last, after all five fields and both click listeners are in place.
        init();
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        // With no extras bundle, or with a key missing, the field keeps its previous value (null
        // at first), which hides that row in init().
        if (extras_ != null) {
            if (extras_.containsKey(TITLE_EXTRA)) {
                title = extras_.getString(TITLE_EXTRA);
            }
            if (extras_.containsKey(SUB_TITLE1_EXTRA)) {
                subTitle1 = extras_.getString(SUB_TITLE1_EXTRA);
            }
            if (extras_.containsKey(SUB_TITLE2_EXTRA)) {
                subTitle2 = extras_.getString(SUB_TITLE2_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reads the extras from the new Intent, but init() is not rerun, so the texts on screen
        // stay until the views are set again.
        injectExtras_();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<SettingActivity_.IntentBuilder_>
    {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, SettingActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), SettingActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), SettingActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_ != null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_ != null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

        /**
         * Stores the value under TITLE_EXTRA and returns the builder for chaining; for example,
         * intent(ctx).title(t).subTitle1(s1) leaves subTitle2 absent, so the second row is hidden.
         */
        public SettingActivity_.IntentBuilder_ title(String title) {
            return super.extra(TITLE_EXTRA, title);
        }

        public SettingActivity_.IntentBuilder_ subTitle1(String subTitle1) {
            return super.extra(SUB_TITLE1_EXTRA, subTitle1);
        }

        public SettingActivity_.IntentBuilder_ subTitle2(String subTitle2) {
            return super.extra(SUB_TITLE2_EXTRA, subTitle2);
        }
    }

}

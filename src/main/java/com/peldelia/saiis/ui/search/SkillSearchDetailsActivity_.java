/*
 * Launchable subclass that finds the stub, search row, list, search box and back row once a
 * content view is set, wires the back and search clicks, then calls init(), which reads
 * SEARCH_KEY_WORD from the launch Intent. In onCreate, the static notifier is swapped to this
 * instance's own while init_ registers, restored after super.onCreate, and the final
 * setContentView triggers onViewChanged.
 */
package com.peldelia.saiis.ui.search;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.RelativeLayout;

import com.peldelia.saiis.R;
import com.peldelia.saiis.views.ClearEditText;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Binds the SkillSearchDetailsActivity views, attaches the back and search clicks, then calls init().
 */
public final class SkillSearchDetailsActivity_ extends SkillSearchDetailsActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier makes this instance's notifier current for the static registration in
        // init_, and hands back the old one so it can be restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This layout id matches the @EActivity value, and setting it here is what triggers the
        // view lookup.
        setContentView(R.layout.activity_search_add_song_tosave);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // A missing id gives null; only the two click targets are null-checked below.
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Any later setContentView also re-finds the views and calls init() again, which re-reads
        // the extra and searches again if it is non-empty.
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

    public static SkillSearchDetailsActivity_.IntentBuilder_ intent(Context context) {
        return new SkillSearchDetailsActivity_.IntentBuilder_(context);
    }

    public static SkillSearchDetailsActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new SkillSearchDetailsActivity_.IntentBuilder_(fragment);
    }

    public static SkillSearchDetailsActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new SkillSearchDetailsActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        defaultVS = ((ViewStub) hasViews.internalFindViewById(R.id.vs_default));
        rl_search = ((RelativeLayout) hasViews.internalFindViewById(R.id.rl_search));
        recyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.rv_add_song_saved));
        et_title_search = ((ClearEditText) hasViews.internalFindViewById(R.id.et_title_search));
        ivBack = ((RelativeLayout) hasViews.internalFindViewById(R.id.rl_back));
        if (ivBack != null) {
            ivBack.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    back();
                }
            });
        }
        // The search row runs search(), which reads the text box, not the launch extra.
        if (rl_search != null) {
            rl_search.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    search();
                }
            });
        }
        // Runs last, after all five fields are assigned, because init() builds the adapter on
        // recyclerView.
        init();
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<SkillSearchDetailsActivity_.IntentBuilder_> {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, SkillSearchDetailsActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // fragment.getActivity() becomes the context, so the fragment must be attached when
            // the builder is made.
            super(fragment.getActivity(), SkillSearchDetailsActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), SkillSearchDetailsActivity_.class);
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
            // The returned starter wraps the same context for follow-up calls after the launch.
            return new PostActivityStarter(context);
        }
    }
}

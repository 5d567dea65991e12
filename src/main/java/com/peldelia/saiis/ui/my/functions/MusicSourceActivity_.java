/*
 * Subclass of MusicSourceActivity that carries out the view lookup and start-up its annotations
 * ask for. onCreate registers this activity on its own view-change notifier. Each setContentView
 * call then fires onViewChanged, which fills simpleActionBar and recyclerView by id and calls
 * init. IntentBuilder_ builds an intent for this class from a context or either kind of fragment,
 * then starts it, for a result where the caller allows.
 */
package com.peldelia.saiis.ui.my.functions;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.peldelia.saiis.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import per.goweii.actionbarex.SimpleActionBar;

public final class MusicSourceActivity_
    extends MusicSourceActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Making this activity's notifier current while init_ runs lets the static registration
        // inside it land in that notifier. The earlier notifier is put back before the layout is
        // set.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set only after super.onCreate, and this override triggers onViewChanged,
        // so init runs after the base onCreate.
        setContentView(R.layout.activity_music_source);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Lookups go through the activity's findViewById, so they search the content view set in
        // onCreate.
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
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

    public static MusicSourceActivity_.IntentBuilder_ intent(Context context) {
        return new MusicSourceActivity_.IntentBuilder_(context);
    }

    public static MusicSourceActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new MusicSourceActivity_.IntentBuilder_(fragment);
    }

    public static MusicSourceActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new MusicSourceActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Both fields must be assigned before init, which uses them.
        simpleActionBar = ((SimpleActionBar) hasViews.internalFindViewById(R.id.recent_title));
        recyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.rv_music_control));
        init();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<MusicSourceActivity_.IntentBuilder_>
    {

        private android.support.v4.app.Fragment fragmentSupport_;
        private Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, MusicSourceActivity_.class);
        }

        /**
         * Fragment builders use the fragment's activity as context and keep the fragment, so
         * startForResult can route through it.
         */
        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), MusicSourceActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), MusicSourceActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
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

    }

}

/*
 * Subclass of SaveListOfSongsOrSongListActivity that inflates its layout, finds its three views
 * and then runs the parent's init, plus a builder for starting it. onCreate makes this instance's
 * notifier the current one while init_ registers the activity as its listener and the parent's
 * onCreate runs, then restores the previous notifier and sets the content view. Each
 * setContentView overload fires the notifier, which calls onViewChanged to assign simpleActionBar,
 * slidingTabLayout and viewPager before init(). IntentBuilder_ records whether it was made from a
 * context, a framework fragment or a support fragment, so startForResult can launch from the
 * matching owner.
 */
package com.peldelia.saiis.ui.save.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.flyco.tablayout.SlidingTabLayout;
import com.peldelia.saiis.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import per.goweii.actionbarex.SimpleActionBar;

public final class SaveListOfSongsOrSongListActivity_ extends SaveListOfSongsOrSongListActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Listener registration goes to whichever notifier is current, so this instance's notifier
        // is swapped in first; the previous one is put back afterwards so the shared static state
        // is left as it was.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set only after the parent's onCreate has run, and the overridden
        // setContentView then triggers onViewChanged, so the view fields are filled at this point
        // and not earlier.
        setContentView(R.layout.activity_save_songs_songlist);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after the parent has inflated the layout means the lookups in onViewChanged
        // search the new view tree.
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

    public static SaveListOfSongsOrSongListActivity_.IntentBuilder_ intent(Context context) {
        return new SaveListOfSongsOrSongListActivity_.IntentBuilder_(context);
    }

    public static SaveListOfSongsOrSongListActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new SaveListOfSongsOrSongListActivity_.IntentBuilder_(fragment);
    }

    public static SaveListOfSongsOrSongListActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new SaveListOfSongsOrSongListActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        simpleActionBar = ((SimpleActionBar) hasViews.internalFindViewById(R.id.savelist_songlist_title));
        slidingTabLayout = ((SlidingTabLayout) hasViews.internalFindViewById(R.id.save_songlist_tab));
        viewPager = ((ViewPager) hasViews.internalFindViewById(R.id.vp_songlist_save));
        // init runs only after all three fields are assigned, so it can use them directly.
        init();
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<SaveListOfSongsOrSongListActivity_.IntentBuilder_> {

        private Fragment fragment;
        private android.support.v4.app.Fragment fragmentSupport;

        public IntentBuilder_(Context context) {
            super(context, SaveListOfSongsOrSongListActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's host activity serves as the context, and the fragment is kept so that
            // a result goes back to the fragment and not to the activity.
            super(fragment.getActivity(), SaveListOfSongsOrSongListActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), SaveListOfSongsOrSongListActivity_.class);
            fragmentSupport = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Checks the support fragment first, then the framework fragment, then the context;
            // only one of the two fragment fields is ever set, by the constructor used.
            if (fragmentSupport != null) {
                // lastOptions is not passed on this path.
                fragmentSupport.startActivityForResult(intent, requestCode);
            } else {
                if (fragment != null) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // With a context that is not an Activity there is nowhere to deliver a
                        // result, so this is a plain start and requestCode is not used.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

    }

}

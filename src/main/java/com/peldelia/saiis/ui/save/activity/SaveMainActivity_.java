/*
 * Subclass of SaveMainActivity that inflates its layout, finds its views, binds the three row
 * clicks and then runs the parent's init, plus a builder for starting it. onCreate makes this
 * instance's notifier the current one while init_ registers the activity as its listener and the
 * parent's onCreate runs, then restores the previous notifier and sets the layout. Each
 * setContentView overload fires the notifier, so onViewChanged runs after every layout change and
 * reassigns the six view fields. IntentBuilder_ remembers whether it came from a context, a
 * framework fragment or a support fragment, and startForResult launches from that owner so the
 * result goes back to it.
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
import android.widget.RelativeLayout;

import com.flyco.tablayout.SlidingTabLayout;
import com.peldelia.saiis.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import per.goweii.actionbarex.SimpleActionBar;

public final class SaveMainActivity_ extends SaveMainActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration in init_ goes to the current notifier, so this instance's notifier is
        // installed first and the previous one restored afterwards, leaving the shared static
        // state as it was.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout after super.onCreate triggers onViewChanged through the overridden
        // setContentView below, so the fields are null until this call returns.
        setContentView(R.layout.activity_save_main);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null when the id is not in the current layout; the caller's cast does not check
        // the type.
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after inflation lets onViewChanged find views in the layout that was just set.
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

    public static SaveMainActivity_.IntentBuilder_ intent(Context context) {
        return new SaveMainActivity_.IntentBuilder_(context);
    }

    public static SaveMainActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new SaveMainActivity_.IntentBuilder_(fragment);
    }

    public static SaveMainActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new SaveMainActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        simpleActionBar = ((SimpleActionBar) hasViews.internalFindViewById(R.id.save_main_title));
        rl_my_songlist = ((RelativeLayout) hasViews.internalFindViewById(R.id.rl_my_songlist));
        rl_autiobooks = ((RelativeLayout) hasViews.internalFindViewById(R.id.rl_autiobooks));
        rl_myskills = ((RelativeLayout) hasViews.internalFindViewById(R.id.rl_myskills));
        save_tab = ((SlidingTabLayout) hasViews.internalFindViewById(R.id.save_tab));
        save_viewpager = ((ViewPager) hasViews.internalFindViewById(R.id.save_viewpager));
        // A listener is attached only when the row exists in the layout; a missing row is left
        // without a click handler instead of causing a crash.
        if (rl_my_songlist != null) {
            rl_my_songlist.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    trunToSongList();
                }
            });
        }
        if (rl_autiobooks != null) {
            rl_autiobooks.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    turnToautioBooks();
                }
            });
        }
        if (rl_myskills != null) {
            rl_myskills.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    trunToMySkills();
                }
            });
        }
        // init runs last, after every field is assigned and every click is wired, so it can use
        // the tab layout and pager directly.
        init();
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<SaveMainActivity_.IntentBuilder_> {

        private Fragment fragment;
        private android.support.v4.app.Fragment fragmentSupport;

        public IntentBuilder_(Context context) {
            super(context, SaveMainActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's host activity is the context, and the fragment is kept so
            // startForResult delivers the result to it.
            super(fragment.getActivity(), SaveMainActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), SaveMainActivity_.class);
            fragmentSupport = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The support fragment is checked first, then the framework fragment, then the
            // context; the constructor that was used sets at most one of the two fragment fields.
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
                        // A context that is not an Activity cannot receive a result, so the
                        // activity is just started and requestCode is not used.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // Wraps the same context so that callers can chain more calls after the launch.
            return new PostActivityStarter(context);
        }

    }

}

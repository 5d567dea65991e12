/*
 * A subclass of RecentPlayActivity that fills in its view fields and supplies static intent
 * builders for opening the screen. In onCreate it installs its own OnViewChangedNotifier,
 * registers itself as a listener on it, and restores the previous notifier once super.onCreate
 * returns. The later setContentView then fires that notifier, which calls onViewChanged.
 * onViewChanged looks up the action bar, tab layout and pager and only then calls init(). The
 * nested IntentBuilder_ starts the screen from a Context, a framework Fragment or a support
 * Fragment.
 */
package com.peldelia.saiis.ui.my.functions;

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

public final class RecentPlayActivity_
    extends RecentPlayActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier makes onViewChangedNotifier_ the current notifier, so the registration
        // in init_ lands on this instance's notifier; the previous one comes back at the line
        // after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The content view is set only after super.onCreate. The setContentView override below
        // then triggers onViewChanged, so the three view fields are assigned before init() runs.
        setContentView(R.layout.activity_recent_play);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Delegates to findViewById; onViewChanged reaches it through the HasViews interface.
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // The notification comes after super.setContentView, so the views already exist when
        // onViewChanged looks them up. The other two overloads do the same.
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

    public static RecentPlayActivity_.IntentBuilder_ intent(Context context) {
        return new RecentPlayActivity_.IntentBuilder_(context);
    }

    public static RecentPlayActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new RecentPlayActivity_.IntentBuilder_(fragment);
    }

    public static RecentPlayActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment fragment) {
        return new RecentPlayActivity_.IntentBuilder_(fragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup is cast straight to the field's type; init() is called only after all three
        // fields are set.
        simpleActionBar = ((SimpleActionBar) hasViews.internalFindViewById(R.id.recent_title));
        slidingTabLayout = ((SlidingTabLayout) hasViews.internalFindViewById(R.id.recent_tab));
        viewPager = ((ViewPager) hasViews.internalFindViewById(R.id.vp_recent_save));
        init();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<RecentPlayActivity_.IntentBuilder_>
    {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, RecentPlayActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's activity serves as the builder's context, and the fragment is kept so
            // that startForResult can start the screen through it.
            super(fragment.getActivity(), RecentPlayActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), RecentPlayActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The starter is chosen in order: support fragment, then framework fragment, then an
            // Activity context, then any other context.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        Activity activity = ((Activity) context);
                        ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                    } else {
                        // A context that is not an Activity cannot receive a result, so on this
                        // path the screen is started without the request code.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

    }

}

/*
 * Concrete skills activity that binds the parent's three view fields, runs its init once they
 * exist, and builds intents that start it. onCreate installs its own OnViewChangedNotifier while
 * it registers itself as a listener, runs the parent onCreate, restores the previous notifier and
 * then sets the layout. Each setContentView overload notifies the listener, and onViewChanged
 * looks up the action bar, tab layout and pager before calling init.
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

public final class SaveListOfSkillsActivity_
    extends SaveListOfSkillsActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // registerOnViewChangedListener adds to whichever notifier is installed, so the swap must
        // wrap init_; restoring it afterwards keeps later registrations off this activity's
        // notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after the listener is registered, so this call triggers onViewChanged
        // on this activity.
        setContentView(R.layout.activity_savelist_skills);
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
        // Each content change rebinds the three fields and runs init again.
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

    public static SaveListOfSkillsActivity_.IntentBuilder_ intent(Context context) {
        return new SaveListOfSkillsActivity_.IntentBuilder_(context);
    }

    public static SaveListOfSkillsActivity_.IntentBuilder_ intent(android.app.Fragment fragment) {
        return new SaveListOfSkillsActivity_.IntentBuilder_(fragment);
    }

    public static SaveListOfSkillsActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment fragment) {
        return new SaveListOfSkillsActivity_.IntentBuilder_(fragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        simpleActionBar = ((SimpleActionBar) hasViews.internalFindViewById(R.id.savelist_skill_title));
        slidingTabLayout = ((SlidingTabLayout) hasViews.internalFindViewById(R.id.save_tab));
        viewPager = ((ViewPager) hasViews.internalFindViewById(R.id.vp_skill_save));
        // init is called only after all three fields are assigned, since it uses each of them.
        init();
    }

    /**
     * Builds the Intent for this activity from a context or from either kind of fragment; the
     * fragment constructors take the context from getActivity().
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<SaveListOfSkillsActivity_.IntentBuilder_>
    {

        private android.app.Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, SaveListOfSkillsActivity_.class);
        }

        public IntentBuilder_(android.app.Fragment fragment) {
            super(fragment.getActivity(), SaveListOfSkillsActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), SaveListOfSkillsActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Result starts go through the support fragment first, then the platform fragment,
            // then the context if it is an Activity. A plain Context can only start the activity,
            // so no result comes back in that case.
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

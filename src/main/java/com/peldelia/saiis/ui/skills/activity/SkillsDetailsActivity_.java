/*
 * Subclass of SkillsDetailsActivity that performs its field injection and offers a builder for
 * start intents. onCreate first reads the "skillinfo" extra into skillBean and then sets the
 * layout. Setting the content view notifies this class, which looks up each annotated view by its
 * ID and then calls init. That order lets init see both the bean and the views. IntentBuilder_
 * starts the activity from a context, an android.app.Fragment or a support fragment.
 */
package com.peldelia.saiis.ui.skills.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.peldelia.saiis.R;
import com.peldelia.saiis.bean.SkillBean;
import com.peldelia.saiis.views.NoScrollRecyclerView;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import per.goweii.actionbarex.SimpleActionBar;

public final class SkillsDetailsActivity_ extends SkillsDetailsActivity implements HasViews, OnViewChangedListener {
    public static final String SKILL_BEAN_EXTRA = "skillinfo";
    /**
     * Per-instance notifier that receives the listener registration made in init_.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier makes this instance's notifier the current one, so the
        // registerOnViewChangedListener call in init_ lands on it. The previous notifier is put
        // back right after super.onCreate, so registrations made elsewhere later are not captured.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Runs after the notifier is restored; the override below notifies onViewChangedNotifier_
        // directly, which leads to onViewChanged and so to init.
        setContentView(R.layout.activity_skills_details);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Lets the notifier's listeners look up views through this activity.
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each setContentView variant notifies the listeners after the new views exist, so calling
        // any of them rebinds the fields and runs init again.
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

    public static SkillsDetailsActivity_.IntentBuilder_ intent(Context context) {
        return new SkillsDetailsActivity_.IntentBuilder_(context);
    }

    public static SkillsDetailsActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new SkillsDetailsActivity_.IntentBuilder_(fragment);
    }

    public static SkillsDetailsActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new SkillsDetailsActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Fields are looked up by the same IDs as their @ViewById annotations, and init is called
        // only after all ten have been assigned.
        simpleActionBar = ((SimpleActionBar) hasViews.internalFindViewById(R.id.skill_title));
        skillTopSaid = ((TextView) hasViews.internalFindViewById(R.id.skill_top_said));
        skill_img = ((ImageView) hasViews.internalFindViewById(R.id.skill_img));
        skill_content = ((TextView) hasViews.internalFindViewById(R.id.skill_content));
        say_intro_title = ((TextView) hasViews.internalFindViewById(R.id.say_intro_title));
        skill_intro_title = ((TextView) hasViews.internalFindViewById(R.id.skill_intro_title));
        use_intro_title = ((TextView) hasViews.internalFindViewById(R.id.use_intro_title));
        use_intro = ((TextView) hasViews.internalFindViewById(R.id.use_intro));
        skill_details_rv1 = ((NoScrollRecyclerView) hasViews.internalFindViewById(R.id.skill_details_rv1));
        skill_details_rv2 = ((NoScrollRecyclerView) hasViews.internalFindViewById(R.id.skill_details_rv2));
        init();
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        // With no extras or no "skillinfo" key, skillBean keeps its previous value, which is null
        // on first creation.
        if (extras_!= null) {
            if (extras_.containsKey(SKILL_BEAN_EXTRA)) {
                skillBean = ((SkillBean) extras_.getSerializable(SKILL_BEAN_EXTRA));
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Reads the extra again whenever the intent is replaced, so skillBean follows the newest
        // intent; the views are not rebound here.
        injectExtras_();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<SkillsDetailsActivity_.IntentBuilder_>
    {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, SkillsDetailsActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // fragment.getActivity() serves as the context, so the fragment must be attached when
            // the builder is created.
            super(fragment.getActivity(), SkillsDetailsActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), SkillsDetailsActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Picks who starts the activity: a support fragment first, then an
            // android.app.Fragment, then an Activity context. Any other context gets a plain
            // startActivity, which cannot return a result and does not use requestCode.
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

        /**
         * Stores the bean under SKILL_BEAN_EXTRA and returns the builder so calls can be chained.
         */
        public SkillsDetailsActivity_.IntentBuilder_ skillBean(SkillBean skillBean) {
            return super.extra(SKILL_BEAN_EXTRA, skillBean);
        }

    }

}

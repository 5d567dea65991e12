/*
 * Launchable subclass of SearchResultActivity that finds its back row, search-details label,
 * search box, tab strip and pager once a content view is set, attaches the two clicks and then
 * calls init(). onCreate swaps in this instance's notifier around super.onCreate so the
 * registration in init_ reaches it, then sets the layout, which fires onViewChanged. No extras are
 * injected; IntentBuilder_ only starts the screen.
 */
package com.peldelia.saiis.ui.search;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.flyco.tablayout.SlidingTabLayout;
import com.peldelia.saiis.R;
import com.peldelia.saiis.views.ClearEditText;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Binds the SearchResultActivity views, attaches the back and search clicks, then calls init().
 */
public final class SearchResultActivity_ extends SearchResultActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Restoring the returned notifier afterwards keeps this instance's notifier current only
        // while init_ registers.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Set after super.onCreate, so view lookup and init() run once the base class's onCreate
        // has finished.
        setContentView(R.layout.activity_search_result);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // findViewById returns null when the id is not in the current layout; the click targets
        // below are checked for null before listeners are attached.
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each overload notifies after the layout is in place, so replacing the content view
        // re-finds the fields and reruns init().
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

    public static SearchResultActivity_.IntentBuilder_ intent(Context context) {
        return new SearchResultActivity_.IntentBuilder_(context);
    }

    public static SearchResultActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new SearchResultActivity_.IntentBuilder_(fragment);
    }

    public static SearchResultActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new SearchResultActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Fields are reassigned on every notification; a view missing from the new layout sets its
        // field to null.
        ivBack = ((RelativeLayout) hasViews.internalFindViewById(R.id.rl_back));
        tv_to_search_details = ((TextView) hasViews.internalFindViewById(R.id.tv_to_search_details));
        et_title_search = ((ClearEditText) hasViews.internalFindViewById(R.id.et_title_search));
        tabType = ((SlidingTabLayout) hasViews.internalFindViewById(R.id.tab_type));
        vpSearchContainer = ((ViewPager) hasViews.internalFindViewById(R.id.vp_search_container));
        if (ivBack != null) {
            ivBack.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    back();
                }
            });
        }
        if (tv_to_search_details != null) {
            tv_to_search_details.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    turnToSearchDetails();
                }
            });
        }
        // Runs after the fields and listeners are set, so init() can use any view found above.
        init();
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<SearchResultActivity_.IntentBuilder_> {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        /**
         * Each constructor targets SearchResultActivity_, so the Intent launches this subclass and
         * its view lookup runs.
         */
        public IntentBuilder_(Context context) {
            super(context, SearchResultActivity_.class);
        }

        /**
         * The fragment's activity becomes the context, so the fragment must be attached when the
         * builder is made.
         */
        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), SearchResultActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), SearchResultActivity_.class);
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
    }
}

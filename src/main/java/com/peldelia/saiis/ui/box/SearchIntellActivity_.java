/*
 * Subclass of SearchIntellActivity that performs its injection. In onCreate it registers itself
 * for view-change callbacks and copies the SEARCH_TYPE extra. Each setContentView then triggers
 * onViewChanged, which looks up the annotated views, attaches the click handlers and calls init.
 * IntentBuilder_ builds launch intents for this class, stores the search type under the key that
 * injectExtras_ reads, and chooses how to start the activity from the context or fragment it was
 * given.
 */
package com.peldelia.saiis.ui.box;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.peldelia.saiis.R;
import com.peldelia.saiis.views.ClearEditText;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SearchIntellActivity_
    extends SearchIntellActivity
    implements HasViews, OnViewChangedListener
{

    public final static String SEARCH_TYPE_EXTRA = "SEARCH_TYPE";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static notifier is swapped for this instance's notifier while init_ and the
        // superclass onCreate run, so listeners registered then attach to this activity. The
        // previous notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflating the layout here notifies onViewChanged, which binds the views and then calls
        // init.
        setContentView(R.layout.activity_search_intell);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every content change reruns onViewChanged, rebinding fields and listeners to the new
        // views and calling init again.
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

    public static SearchIntellActivity_.IntentBuilder_ intent(Context context) {
        return new SearchIntellActivity_.IntentBuilder_(context);
    }

    public static SearchIntellActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new SearchIntellActivity_.IntentBuilder_(fragment);
    }

    public static SearchIntellActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new SearchIntellActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast; a wrong target type fails only when the result is assigned.
        return ((T) findViewById(id));
    }

    /**
     * Looks up each view and attaches a listener only to views that were found, so a missing view
     * leaves its field null without failing. init is called last so that it sees every bound
     * field.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        ivBack = ((RelativeLayout) hasViews.internalFindViewById(R.id.rl_back));
        deleteHistory = ((ImageView) hasViews.internalFindViewById(R.id.iv_delete_search_history));
        etTitleSearch = ((ClearEditText) hasViews.internalFindViewById(R.id.et_title_search));
        tvToSearchDetails = ((TextView) hasViews.internalFindViewById(R.id.tv_to_search_details));
        mHistoryRecycleView = ((RecyclerView) hasViews.internalFindViewById(R.id.history_recycleview));
        mHotRecycleView = ((RecyclerView) hasViews.internalFindViewById(R.id.hot_recycleview));
        ivZhanwei = ((ImageView) hasViews.internalFindViewById(R.id.iv_zhanwei));
        slHistory = ((ScrollView) hasViews.internalFindViewById(R.id.sl_history));
        if (ivBack!= null) {
            ivBack.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    back();
                }

            }
            );
        }
        if (deleteHistory!= null) {
            deleteHistory.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    delete();
                }

            }
            );
        }
        if (ivZhanwei!= null) {
            ivZhanwei.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    toResult();
                }

            }
            );
        }
        if (tvToSearchDetails!= null) {
            tvToSearchDetails.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    search();
                }

            }
            );
        }
        init();
    }

    /**
     * Leaves searchType unchanged when there are no extras or the key is missing.
     */
    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(SEARCH_TYPE_EXTRA)) {
                searchType = extras_.getString(SEARCH_TYPE_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Re-injects extras so that searchType follows an intent that is replaced later.
        super.setIntent(newIntent);
        injectExtras_();
    }

    /**
     * Fluent builder; which fragment field is set depends on the constructor used.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<SearchIntellActivity_.IntentBuilder_>
    {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, SearchIntellActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), SearchIntellActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), SearchIntellActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * Prefers the support fragment, then the platform fragment, then an Activity context
         * through ActivityCompat. A plain Context can only start the activity, so requestCode is
         * ignored and no result comes back.
         */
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

        /**
         * Stores the value under SEARCH_TYPE, the key that injectExtras_ reads back.
         */
        public SearchIntellActivity_.IntentBuilder_ searchType(String searchType) {
            return super.extra(SEARCH_TYPE_EXTRA, searchType);
        }

    }

}

/*
 * Subclass of FavRadioActivity that is the class actually started. It wraps the parent's onCreate
 * with its own view-change notifier, then inflates the radio favourites layout. Each
 * setContentView overload notifies registered listeners after the views change. A nested builder,
 * obtained from the static intent methods, launches this class from a Context, a platform Fragment
 * or a support Fragment.
 */
package com.peldelia.saiis.ui.media;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;

import com.peldelia.saiis.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FavRadioActivity_
    extends FavRadioActivity
    implements HasViews
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this instance's notifier so listeners registered during init_ and the parent's
        // onCreate attach to it; the previous notifier is put back right after.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Runs after the restore; the overridden setContentView then fires notifyViewChanged.
        this.setContentView(R.layout.activity_fav_radio);
    }

    private void init_(Bundle savedInstanceState) {
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        // The cast is unchecked, so a mismatched T fails only where the result is assigned.
        return ((T) findViewById(id));
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Listeners are told only after the parent has installed the new views, so lookups inside
        // them find the views.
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

    public static FavRadioActivity_.IntentBuilder_ intent(Context context) {
        return new FavRadioActivity_.IntentBuilder_(context);
    }

    public static FavRadioActivity_.IntentBuilder_ intent(android.app.Fragment fragment) {
        return new FavRadioActivity_.IntentBuilder_(fragment);
    }

    public static FavRadioActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new FavRadioActivity_.IntentBuilder_(supportFragment);
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<FavRadioActivity_.IntentBuilder_>
    {

        /**
         * Only the field matching the constructor used is non-null.
         */
        private android.app.Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, FavRadioActivity_.class);
        }

        public IntentBuilder_(android.app.Fragment fragment) {
            // Uses the fragment's activity as context, so the fragment must be attached when the
            // builder is made.
            super(fragment.getActivity(), FavRadioActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), FavRadioActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The support fragment is checked first, then the platform fragment, then whether the
            // context is an Activity.
            if (fragmentSupport_!= null) {
                // Unlike the other branches, this call does not pass lastOptions.
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // With a non-Activity context no result can come back, so requestCode is
                        // ignored.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // Wraps the same context so the caller can chain calls after the launch.
            return new PostActivityStarter(context);
        }

    }

}

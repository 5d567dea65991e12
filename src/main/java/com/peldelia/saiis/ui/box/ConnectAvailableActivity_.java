/*
 * Subclass that binds this screen's views and starts it. onCreate installs its own
 * OnViewChangedNotifier around super.onCreate, then sets the layout, which fires onViewChanged.
 * onViewChanged looks up the four views into the parent's fields and then calls init, so init
 * always sees bound views. The static intent methods return an IntentBuilder_ that starts this
 * subclass from a Context, a platform Fragment or a support Fragment.
 */
package com.peldelia.saiis.ui.box;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.peldelia.saiis.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import per.goweii.actionbarex.SimpleActionBar;

public final class ConnectAvailableActivity_ extends ConnectAvailableActivity implements HasViews, OnViewChangedListener {


    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // init_ registers this object with whichever notifier is current, so swapping in
        // onViewChangedNotifier_ first ties the registration to it; the earlier notifier is
        // restored after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout after super.onCreate triggers notifyViewChanged, so the parent's init
        // runs here, once per onCreate.
        setContentView(R.layout.activity_connect_available);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T)findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    /**
     * All three setContentView overloads notify after calling super, so replacing the content view
     * binds the fields again and runs init again.
     */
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

    public static ConnectAvailableActivity_.IntentBuilder_ intent(Context context) {
        return new ConnectAvailableActivity_.IntentBuilder_(context);
    }

    public static ConnectAvailableActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new ConnectAvailableActivity_.IntentBuilder_(fragment);
    }

    public static ConnectAvailableActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new ConnectAvailableActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // All four fields are assigned before init is called, since init uses barTop and
        // rvAvailableBox immediately.
        barTop = ((SimpleActionBar) hasViews.internalFindViewById(R.id.bar_top));
        rvAvailableBox = ((RecyclerView) hasViews.internalFindViewById(R.id.rv_available_box));
        dialog_back = ((LinearLayout) hasViews.internalFindViewById(R.id.dialog_back_con));
        progressBar = ((ProgressBar) hasViews.internalFindViewById(R.id.progressBar_loading));
        init();
    }

    public static class IntentBuilder_
            extends ActivityIntentBuilder<ConnectAvailableActivity_.IntentBuilder_> {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ConnectAvailableActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), ConnectAvailableActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), ConnectAvailableActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * Prefers the support fragment, then the platform fragment, so the result returns to the
         * fragment that asked; an Activity context goes through ActivityCompat, and any other
         * Context falls back to startActivity, where requestCode is not used.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_!= null) {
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

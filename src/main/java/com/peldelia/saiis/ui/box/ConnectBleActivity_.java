/*
 * Subclass of ConnectBleActivity that binds the tv_connect_status and bar_top views and then calls
 * init(). It also offers an IntentBuilder_ that launches this screen from a Context, a platform
 * Fragment or a support Fragment. View binding is driven by an OnViewChangedNotifier: onCreate
 * registers this activity as a listener, and each setContentView call notifies it. onViewChanged
 * then assigns the fields and runs init.
 */
package com.peldelia.saiis.ui.box;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peldelia.saiis.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import per.goweii.actionbarex.SimpleActionBar;

public final class ConnectBleActivity_ extends ConnectBleActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in first so that the registration in init_ lands on this
        // instance's notifier; the previous one is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Views are bound and init runs only here, after the parent's onCreate has returned, so
        // the parent's onCreate runs while tvConnectStatus and bar_top are still null.
        setContentView(R.layout.activity_connect_ble);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // This is an unchecked cast to whatever view type the caller expects.
        return ((T)findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Each setContentView variant notifies listeners, so the fields are bound again whenever
        // the layout is replaced.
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

    public static ConnectBleActivity_.IntentBuilder_ intent(Context context) {
        return new ConnectBleActivity_.IntentBuilder_(context);
    }

    public static ConnectBleActivity_.IntentBuilder_ intent(android.app.Fragment fragment) {
        return new ConnectBleActivity_.IntentBuilder_(fragment);
    }

    public static ConnectBleActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new ConnectBleActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // This is called by the notifier after setContentView and finishes with init(), which
        // attaches the back-button listener.
        tvConnectStatus = ((TextView) hasViews.internalFindViewById(R.id.tv_connect_status));
        bar_top = ((SimpleActionBar) hasViews.internalFindViewById(R.id.bar_top));
        init();
    }

    /**
     * Builds an intent for ConnectBleActivity_ and remembers the fragment it was made from, so
     * results go back to that fragment.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<ConnectBleActivity_.IntentBuilder_>
    {

        private android.support.v4.app.Fragment fragmentSupport_;
        private Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, ConnectBleActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's activity serves as the intent's context.
            super(fragment.getActivity(), ConnectBleActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), ConnectBleActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Launch priority is the support fragment first, then the platform fragment, then an
            // Activity context via ActivityCompat. A non-Activity context can only start the
            // activity plainly, with no result delivered.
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

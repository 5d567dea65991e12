/*
 * Wires up SetWifiActivity's layout and view fields. onCreate registers this class as a view
 * listener on a private notifier; setting the content view then fires onViewChanged, which looks
 * up every view field and calls init. Each setContentView overload notifies again, so any later
 * layout change refreshes the fields and runs init again. The static intent methods return a
 * builder that launches this class from a context or from either kind of fragment.
 */
package com.peldelia.saiis.ui.box.set;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldelia.saiis.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import per.goweii.actionbarex.SimpleActionBar;

public final class SetWifiActivity_ extends SetWifiActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The registration in init_ goes to onViewChangedNotifier_ only while it is the installed
        // notifier. So it is swapped in first, and the previous one is restored after
        // super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Runs after the previous notifier is restored, but notifies through the private notifier
        // directly, which triggers onViewChanged and then init.
        setContentView(R.layout.activity_set_wifi);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast; a view of the wrong type fails with ClassCastException at the explicit
        // casts in onViewChanged.
        return (T) findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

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

    public static SetWifiActivity_.IntentBuilder_ intent(Context context) {
        return new SetWifiActivity_.IntentBuilder_(context);
    }

    public static SetWifiActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new SetWifiActivity_.IntentBuilder_(fragment);
    }

    public static SetWifiActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment fragmentSupport) {
        return new SetWifiActivity_.IntentBuilder_(fragmentSupport);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        barTop = ((SimpleActionBar) hasViews.internalFindViewById(R.id.bar_top));
        llWifiSelect = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_wifi_select_framelayout));
        edtWifiSelected = ((TextView) hasViews.internalFindViewById(R.id.edt_wifi_selected));
        ivExpandStatus = ((ImageView) hasViews.internalFindViewById(R.id.iv_expand_status));
        edtWifiPsd = ((EditText) hasViews.internalFindViewById(R.id.edt_wifi_psd));
        ivWifiSeeBt = ((ImageView) hasViews.internalFindViewById(R.id.iv_wifi_see_bt));
        ivIsSave = ((ImageView) hasViews.internalFindViewById(R.id.iv_is_save));
        tvConnectBt = ((TextView) hasViews.internalFindViewById(R.id.tv_connect_bt));
        llSelevtRemember = ((LinearLayout) hasViews.internalFindViewById(R.id.ly_select_remember));
        // Called only after every field is assigned, because init reads the intent and sets
        // listeners on these views.
        init();
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<SetWifiActivity_.IntentBuilder_> {

        private android.support.v4.app.Fragment fragmentSupport_;
        private Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, SetWifiActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // Uses the fragment's activity as the launching context, and keeps the fragment so the
            // result comes back to it.
            super(fragment.getActivity(), SetWifiActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), SetWifiActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Prefers a support fragment, then a platform fragment, then an activity context; only
            // these three can deliver a result. Any other context falls back to a plain start with
            // no request code.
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

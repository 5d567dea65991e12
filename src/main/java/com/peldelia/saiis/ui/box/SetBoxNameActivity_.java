/*
 * Subclass that wires SetBoxNameActivity to its layout at runtime through the AndroidAnnotations
 * API. onCreate registers this object as the view-change listener on its own notifier.
 * setContentView then fires that notifier, and onViewChanged looks up the name field, attaches
 * click handlers that call doSetName and doScape, and finally calls init. The nested
 * IntentBuilder_ builds intents that start this activity from a context or from either kind of
 * fragment.
 */
package com.peldelia.saiis.ui.box;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;

import com.peldelia.saiis.R;
import com.peldelia.saiis.views.ClearEditText;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SetBoxNameActivity_
    extends SetBoxNameActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier; each setContentView overload notifies it, so view binding and init
     * run again whenever the content is replaced.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static notifier is swapped in only around init_ and super.onCreate, so the
        // registration in init_ lands on this activity's notifier; the previous one is put back
        // afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Must follow the registration above, because this call triggers onViewChanged, which
        // binds the views and then runs init.
        setContentView(R.layout.activity_set_boxname);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Lets the listener fetch views by id from this activity through the HasViews interface.
        return findViewById(id);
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

    public static SetBoxNameActivity_ .IntentBuilder_ intent(Context context) {
        return new SetBoxNameActivity_ .IntentBuilder_(context);
    }

    public static SetBoxNameActivity_ .IntentBuilder_ intent(Fragment fragment) {
        return new SetBoxNameActivity_ .IntentBuilder_(fragment);
    }

    public static SetBoxNameActivity_ .IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new SetBoxNameActivity_ .IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup returns null if the layout lacks the id; the two buttons get listeners only
        // when found, while the field is stored as returned.
        cedBoxName = ((ClearEditText) hasViews.internalFindViewById(R.id.ced_box_name));
        View view_connect_bt = hasViews.internalFindViewById(R.id.tv_connect_bt);
        View view_second_bt = hasViews.internalFindViewById(R.id.tv_second_bt);
        if (view_connect_bt!= null) {
            view_connect_bt.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SetBoxNameActivity_ .this.doSetName();
                }

            });
        }
        if (view_second_bt!= null) {
            view_second_bt.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SetBoxNameActivity_ .this.doScape();
                }

            });
        }
        // Called last, after every view and click handler is in place, so init can rely on bound
        // views.
        init();
    }

    /**
     * Holds at most one fragment, since each constructor sets only one, so startForResult can send
     * the result back to whichever fragment started the launch.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<SetBoxNameActivity_ .IntentBuilder_>
    {

        private android.app.Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, SetBoxNameActivity_ .class);
        }

        public IntentBuilder_(android.app.Fragment fragment) {
            // The fragment's activity supplies the context, so the fragment must be attached when
            // the builder is created.
            super(fragment.getActivity(), SetBoxNameActivity_ .class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), SetBoxNameActivity_ .class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Tries the support fragment, then the platform fragment, then the activity, and the
            // support fragment path passes no launch options. For example, from an Application
            // context none of these match, so it falls back to plain startActivity; the request
            // code is dropped and no result comes back.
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
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // The returned starter wraps the same context for calls chained after the launch.
            return new PostActivityStarter(context);
        }

    }

}

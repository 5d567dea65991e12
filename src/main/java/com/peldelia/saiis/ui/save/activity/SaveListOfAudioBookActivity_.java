/*
 * Concrete audiobook activity that binds the parent's view fields, runs its init, and builds
 * intents that start it. onCreate installs its own OnViewChangedNotifier while it registers itself
 * as a listener, runs the parent onCreate, restores the previous notifier and then sets the
 * layout. Each setContentView overload notifies the listener, and onViewChanged looks up the
 * views, hooks the more icon to editSongList and calls init. So init runs after the views are
 * found and after the parent has registered with EventBus.
 */
package com.peldelia.saiis.ui.save.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import com.peldelia.saiis.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import per.goweii.actionbarex.SimpleActionBar;

public final class SaveListOfAudioBookActivity_
    extends SaveListOfAudioBookActivity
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
        // Setting the layout last fires onViewChanged, which binds the fields and calls init.
        setContentView(R.layout.activity_savelist_audiobook);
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
        // Each content change rebinds the fields and runs init again.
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

    public static SaveListOfAudioBookActivity_.IntentBuilder_ intent(Context context) {
        return new SaveListOfAudioBookActivity_.IntentBuilder_(context);
    }

    public static SaveListOfAudioBookActivity_.IntentBuilder_ intent(android.app.Fragment fragment) {
        return new SaveListOfAudioBookActivity_.IntentBuilder_(fragment);
    }

    public static SaveListOfAudioBookActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment fragment) {
        return new SaveListOfAudioBookActivity_.IntentBuilder_(fragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        simpleActionBar = ((SimpleActionBar) hasViews.internalFindViewById(R.id.savelist_title));
        countString = ((TextView) hasViews.internalFindViewById(R.id.tv_savelist_count_string));
        more = ((ImageView) hasViews.internalFindViewById(R.id.iv_save_audiolist_more));
        recyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.rv_save_audiolist));
        mVsEmpty = ((ViewStub) hasViews.internalFindViewById(R.id.vs_no_data));
        // The null check lets a layout without the more icon still bind; when the icon is present
        // its click goes to editSongList.
        if (more != null) {
            more.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SaveListOfAudioBookActivity_.this.editSongList();
                }

            }
            );
        }
        // init is called only after the fields are assigned, since it dereferences the action bar,
        // list and stub.
        init();
    }

    /**
     * Builds the Intent for this activity from a context or from either kind of fragment; the
     * fragment constructors take the context from getActivity().
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<SaveListOfAudioBookActivity_.IntentBuilder_>
    {

        private android.app.Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, SaveListOfAudioBookActivity_.class);
        }

        public IntentBuilder_(android.app.Fragment fragment) {
            super(fragment.getActivity(), SaveListOfAudioBookActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), SaveListOfAudioBookActivity_.class);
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

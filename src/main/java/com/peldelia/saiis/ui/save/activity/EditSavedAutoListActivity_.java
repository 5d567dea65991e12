/*
 * Drives the annotated editing screen. It reads the SAVE_EDIT extra into saveEdit, looks up the
 * annotated views once the layout is set, wires the delete click and then calls init. While
 * registering, onCreate swaps in this activity's view-change notifier, so every setContentView
 * override reaches onViewChanged. IntentBuilder_ builds the launching intent from a context or
 * from either kind of fragment, and starts the screen through the matching caller.
 */
package com.peldelia.saiis.ui.save.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.peldelia.saiis.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import per.goweii.actionbarex.SimpleActionBar;

public final class EditSavedAutoListActivity_ extends EditSavedAutoListActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Key shared by injectExtras_ and the builder's saveEdit method; it equals the key named on
     * the saveEdit field.
     */
    public final static String SAVE_EDIT_EXTRA = "SAVE_EDIT";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier swap makes the registration in init_ land on this activity's notifier.
        // Extras are injected before super.onCreate, and the previous notifier is restored
        // afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout here fires onViewChanged, which binds the views and runs init, so
        // init sees a bound action bar, list and delete button.
        setContentView(R.layout.activity_edit_saved_songlist);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        // The cast is unchecked, so a wrong type at the caller fails only where the result is
        // used.
        return ((T)findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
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

    public static EditSavedAutoListActivity_.IntentBuilder_ intent(Context context) {
        return new EditSavedAutoListActivity_.IntentBuilder_(context);
    }

    public static EditSavedAutoListActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new EditSavedAutoListActivity_.IntentBuilder_(fragment);
    }

    public static EditSavedAutoListActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new EditSavedAutoListActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A view missing from the layout comes back null; only the delete click is guarded against
        // that.
        simpleActionBar = ((SimpleActionBar) hasViews.internalFindViewById(R.id.bar_edit_savedsonglist));
        recyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.rv_edit_songlist));
        delete = ((RelativeLayout) hasViews.internalFindViewById(R.id.rl_delete_savedsonglist));
        if (delete!= null) {
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(android.view.View view) {
                    EditSavedAutoListActivity_ .this.delete();
                }
            });
        }
        // Runs init on each layout change, after all three view fields are assigned.
        init();
    }

    private void injectExtras_() {
        Bundle extras_ = this.getIntent().getExtras();
        // saveEdit keeps its prior value when there are no extras or no SAVE_EDIT key.
        if (extras_!= null) {
            if (extras_.containsKey(SAVE_EDIT_EXTRA)) {
                this.saveEdit = extras_.getString(SAVE_EDIT_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reads SAVE_EDIT so that saveEdit follows the newest intent.
        injectExtras_();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<EditSavedAutoListActivity_.IntentBuilder_>
    {

        private android.support.v4.app.Fragment fragmentSupport_;
        private Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, EditSavedAutoListActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), EditSavedAutoListActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), EditSavedAutoListActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The support fragment is used first, then the framework fragment, so the result
            // returns to that fragment. Otherwise an Activity context starts the screen for a
            // result, and any other context starts it plainly, where no result can come back.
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
            return new PostActivityStarter(context);
        }

        /**
         * Stores the string under SAVE_EDIT on the intent being built.
         */
        public EditSavedAutoListActivity_.IntentBuilder_ saveEdit(String saveEdit) {
            return super.extra(SAVE_EDIT_EXTRA, saveEdit);
        }

    }

}

/*
 * Subclass of AllCategoriesActivity that copies the integer MAIN_TURN_TO_SUB extra into type and
 * finds the views named by the parent's fields once the layout is set. It forwards the back and
 * three tile clicks to the parent's handlers and then runs init(). onCreate registers this
 * activity with its own OnViewChangedNotifier, and each setContentView override fires that
 * notifier, which is what calls onViewChanged. IntentBuilder_ creates launch intents for this
 * activity from a Context or a Fragment and writes type under the key that injectExtras_ reads.
 */
package com.peldelia.saiis.ui.main.activity.allCategories;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.peldelia.saiis.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AllCategoriesActivity_
    extends AllCategoriesActivity
    implements HasViews, OnViewChangedListener
{

    public final static String TYPE_EXTRA = "MAIN_TURN_TO_SUB";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The listener registration in init_ goes to the current notifier, so this instance's
        // notifier is current only during init_ and super.onCreate, and the earlier one is
        // restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // type is set before super.onCreate, so the parent sees it during its own onCreate.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This call fires onViewChanged; because the listener was registered above, binding and
        // init() happen here, after the extra is in place.
        setContentView(R.layout.activity_all_categories);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked, so a view of another class fails at the caller's assignment, and
        // an id not in the layout gives null.
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Any later content change rebinds every field and calls init() again, which re-sets the
        // title and the scene tile.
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

    public static AllCategoriesActivity_.IntentBuilder_ intent(Context context) {
        return new AllCategoriesActivity_.IntentBuilder_(context);
    }

    public static AllCategoriesActivity_.IntentBuilder_ intent(android.app.Fragment fragment) {
        return new AllCategoriesActivity_.IntentBuilder_(fragment);
    }

    public static AllCategoriesActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new AllCategoriesActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The picture and text views are bound but get no listeners; only back and the three tiles
        // are clickable.
        this.title = ((TextView) hasViews.internalFindViewById(R.id.tv_title));
        this.back = ((RelativeLayout) hasViews.internalFindViewById(R.id.rl_back));
        this.daily = ((RelativeLayout) hasViews.internalFindViewById(R.id.rl_daily));
        this.rinking = ((RelativeLayout) hasViews.internalFindViewById(R.id.rl_rinking));
        this.scene = ((RelativeLayout) hasViews.internalFindViewById(R.id.rl_scene));
        this.iv_scene_pic = ((ImageView) hasViews.internalFindViewById(R.id.iv_scene_pic));
        this.tv_scene_content = ((TextView) hasViews.internalFindViewById(R.id.tv_scene_content));
        this.iv_rinking_pic = ((ImageView) hasViews.internalFindViewById(R.id.iv_rinking_pic));
        this.tv_ranking_content = ((TextView) hasViews.internalFindViewById(R.id.tv_ranking_content));
        this.iv_daily_pic = ((ImageView) hasViews.internalFindViewById(R.id.iv_daily_pic));
        this.tv_daily_content = ((TextView) hasViews.internalFindViewById(R.id.tv_daily_content));
        // A view missing from the layout leaves its field null and is simply not wired.
        if (back!= null) {
            back.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    AllCategoriesActivity_.this.back();
                }
            });
        }
        if (daily!= null) {
            daily.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    AllCategoriesActivity_.this.turn2Daily();
                }
            });
        }
        if (rinking!= null) {
            rinking.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    AllCategoriesActivity_.this.turn2Rinking();
                }
            });
        }
        if (scene!= null) {
            scene.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    AllCategoriesActivity_.this.turn2Scene();
                }
            });
        }
        // init() uses title and, for types 3 and 7, the scene views without null checks, so it is
        // called only after every lookup above.
        init();
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            // Without the key, type keeps its current value, which is the int default 0 on first
            // creation.
            if (extras_.containsKey(TYPE_EXTRA)) {
                this.type = extras_.getInt(TYPE_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // A replacement intent updates type, but the title and tiles already set by init() stay as
        // they were.
        injectExtras_();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<AllCategoriesActivity_.IntentBuilder_>
    {

        private android.app.Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, AllCategoriesActivity_.class);
        }

        public IntentBuilder_(android.app.Fragment fragment) {
            super(fragment.getActivity(), AllCategoriesActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), AllCategoriesActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Target order: support fragment (without lastOptions), then platform fragment, then
            // Activity context. A non-Activity context falls back to startActivity, which ignores
            // requestCode and returns no result.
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

        public AllCategoriesActivity_.IntentBuilder_ type(int type) {
            // Stores the value that AllCategoriesActivity compares with 3 and 7.
            return super.extra("MAIN_TURN_TO_SUB", type);
        }

    }

}

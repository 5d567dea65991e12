/*
 * Subclass of RegesterAndBackPsdActivity that reads the "type" string extra into the inherited
 * type field and finds the screen's views once the layout is set. It then attaches click handlers
 * that forward to the parent's methods and runs the parent's init(). View binding is driven by an
 * OnViewChangedNotifier: onCreate registers this activity with it, and every setContentView
 * override fires it, which calls onViewChanged. IntentBuilder_ builds intents for this activity
 * from a Context or either kind of Fragment, and it writes type under the key that injectExtras_
 * reads.
 */
package com.peldelia.saiis.ui.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.peldelia.saiis.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RegesterAndBackPsdActivity_
    extends RegesterAndBackPsdActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Extra key read by injectExtras_; IntentBuilder_.type writes the same literal, so the two
     * must change together.
     */
    public final static String TYPE_EXTRA = "type";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // registerOnViewChangedListener adds to whichever notifier is current, so this instance's
        // notifier is made current while init_ runs. The previous one is put back after
        // super.onCreate, so later registrations are unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Extras are injected before super.onCreate, so type is already set when the parent's
        // onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout last fires onViewChanged through the override below, so views are
        // bound and init() runs only after the listener is registered; moving this above init_
        // would leave the fields unbound.
        setContentView(R.layout.activity_register);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked: a caller asking for the wrong view class gets a
        // ClassCastException at its own assignment, and an id missing from the layout yields null.
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        // Each content change re-runs onViewChanged, so the fields are rebound and init() runs
        // again whenever any setContentView overload is called.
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

    public static RegesterAndBackPsdActivity_.IntentBuilder_ intent(Context context) {
        return new RegesterAndBackPsdActivity_.IntentBuilder_(context);
    }

    public static RegesterAndBackPsdActivity_.IntentBuilder_ intent(android.app.Fragment fragment) {
        return new RegesterAndBackPsdActivity_.IntentBuilder_(fragment);
    }

    public static RegesterAndBackPsdActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new RegesterAndBackPsdActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A lookup that misses returns null, and the null checks below then skip wiring that view
        // instead of failing.
        this.back = ((RelativeLayout) hasViews.internalFindViewById(R.id.rl_back));
        this.et_username = ((EditText) hasViews.internalFindViewById(R.id.et_username));
        this.et_input_smscode = ((EditText) hasViews.internalFindViewById(R.id.et_input_smscode));
        this.et_input_psd = ((EditText) hasViews.internalFindViewById(R.id.et_input_psd));
        this.rl_get_code = ((RelativeLayout) hasViews.internalFindViewById(R.id.rl_get_code));
        this.tv_get_code = ((TextView) hasViews.internalFindViewById(R.id.tv_get_code));
        this.rl_regester_or_backpsd = ((RelativeLayout) hasViews.internalFindViewById(R.id.rl_regester_or_backpsd));
        this.tv_regester_or_backpsd = ((TextView) hasViews.internalFindViewById(R.id.tv_regester_or_backpsd));
        this.ll_notice = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_notice));
        this.cb_is_agree = ((CheckBox) hasViews.internalFindViewById(R.id.cb_is_agree));
        this.tv_read_notice = ((TextView) hasViews.internalFindViewById(R.id.tv_read_notice));
        this.showOrHidePassWord = ((ImageView) hasViews.internalFindViewById(R.id.show_or_hide_pass));
        // The agreement view is needed only for its click handler, so it is kept in a local rather
        // than a field.
        View view_agreement_text = hasViews.internalFindViewById(R.id.ll_agreement);
        if (showOrHidePassWord!= null) {
            showOrHidePassWord.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    RegesterAndBackPsdActivity_.this.showOrHidePass();
                }
            });
        }
        if (rl_regester_or_backpsd!= null) {
            rl_regester_or_backpsd.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    RegesterAndBackPsdActivity_.this.regesterOrBackPass();
                }
            });
        }
        if (rl_get_code!= null) {
            rl_get_code.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    RegesterAndBackPsdActivity_.this.getCode();
                }
            });
        }
        if (back!= null) {
            back.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    RegesterAndBackPsdActivity_.this.back();
                }
            });
        }
        if (view_agreement_text!= null) {
            view_agreement_text.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    RegesterAndBackPsdActivity_.this.privacyPolicy();
                }
            });
        }
        // init() comes last so that every field and click handler is in place before the parent's
        // setup code uses them.
        init();
    }

    private void injectExtras_() {
        // With no extras or no "type" key, type keeps whatever value it already had.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(TYPE_EXTRA)) {
                this.type = extras_.getString(TYPE_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reads the extras so type follows the replacement intent; the views and init() are not
        // rerun here.
        injectExtras_();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<RegesterAndBackPsdActivity_.IntentBuilder_>
    {

        private android.app.Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, RegesterAndBackPsdActivity_.class);
        }

        public IntentBuilder_(android.app.Fragment fragment) {
            // The fragment's activity becomes the context, so the fragment should be attached when
            // the builder is created.
            super(fragment.getActivity(), RegesterAndBackPsdActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), RegesterAndBackPsdActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The launch target is chosen in this order: support fragment, platform fragment,
            // Activity context, then any other Context. The support fragment path does not pass
            // lastOptions. The last path uses startActivity, so no result comes back and
            // requestCode is ignored.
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

        public RegesterAndBackPsdActivity_.IntentBuilder_ type(String type) {
            // Stored under the same key that injectExtras_ reads into the type field.
            return super.extra("type", type);
        }

    }

}

/*
 * Concrete LoginActivity subclass that performs the view lookups and click wiring its annotated
 * parent declares. onCreate registers this object with an OnViewChangedNotifier, runs the parent's
 * onCreate, then sets the layout. Every setContentView overload fires that notifier, which calls
 * onViewChanged. onViewChanged assigns the fields, attaches the click listeners and finally calls
 * the parent's init. IntentBuilder_ starts this activity from a Context or from either kind of
 * Fragment, and picks how to start it for a result.
 */
package com.peldelia.saiis.ui.login;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.peldelia.saiis.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LoginActivity_
    extends LoginActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Notifier owned by this instance, with this activity registered as its listener. Each
     * setContentView overload fires it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static registration in init_ goes to whichever notifier is current. This one is
        // therefore swapped in around init_ and the parent's onCreate, and the previous notifier
        // is put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set only after registration so that the notification reaches
        // onViewChanged. As a result, the parent's onCreate runs before any @ViewById field is
        // assigned.
        setContentView(R.layout.activity_login);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: the caller's expected type decides T. A view of the wrong type fails
        // with ClassCastException at the cast in onViewChanged.
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        // The parent call comes first so the views exist before onViewChanged looks them up.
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

    public static LoginActivity_ .IntentBuilder_ intent(Context context) {
        return new LoginActivity_ .IntentBuilder_(context);
    }

    public static LoginActivity_ .IntentBuilder_ intent(android.app.Fragment supportFragment) {
        return new LoginActivity_ .IntentBuilder_(supportFragment);
    }

    public static LoginActivity_ .IntentBuilder_ intent(android.support.v4.app.Fragment fragment) {
        return new LoginActivity_ .IntentBuilder_(fragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Fields are assigned from the current content view. Any id that is absent from the layout
        // leaves its field null.
        iv_head_icon = ((RoundedImageView) hasViews.internalFindViewById(R.id.iv_head_icon));
        et_username = ((EditText) hasViews.internalFindViewById(R.id.et_username));
        et_psd = ((EditText) hasViews.internalFindViewById(R.id.et_psd));
        rl_login = ((RelativeLayout) hasViews.internalFindViewById(R.id.rl_login));
        tv_regester = ((TextView) hasViews.internalFindViewById(R.id.tv_regester));
        rl_back_psd = ((RelativeLayout) hasViews.internalFindViewById(R.id.rl_back_psd));
        showOrHidePassWord = ((ImageView) hasViews.internalFindViewById(R.id.show_or_hide_pass));
        // Each listener is attached only when its view was found, and it forwards to the matching
        // parent handler.
        if (showOrHidePassWord!= null) {
            showOrHidePassWord.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    LoginActivity_.this.showOrHidePass();
                }

            }
            );
        }
        if (rl_login!= null) {
            rl_login.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    LoginActivity_.this.loginToMain();
                }

            }
            );
        }
        if (tv_regester!= null) {
            tv_regester.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    LoginActivity_.this.turnToRegester();
                }

            }
            );
        }
        if (rl_back_psd!= null) {
            rl_back_psd.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    LoginActivity_.this.turnTobackPsd();
                }

            }
            );
        }
        // init runs last, after every field is assigned, because it adds watchers to et_username
        // and et_psd and disables rl_login.
        init();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<LoginActivity_.IntentBuilder_>
    {

        /**
         * At most one of these two fields is set, depending on which constructor was used.
         */
        private android.support.v4.app.Fragment fragmentSupport_;
        private android.app.Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, LoginActivity_.class);
        }

        public IntentBuilder_(android.app.Fragment fragment) {
            // Uses the fragment's activity as the context, but keeps the fragment so that a result
            // is delivered to it.
            super(fragment.getActivity(), LoginActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), LoginActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Order of choice: support fragment, then platform fragment, then an Activity context.
            // A plain Context cannot receive a result, so the request code is dropped and
            // startActivity is used.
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

/*
 * Completes BoxSearchActivity: it binds the annotated views, connects tv_connect_bt to doConnect,
 * runs init once the layout exists, and provides static intent builders. onCreate makes its own
 * notifier current, lets init_ register this activity as a listener, runs super.onCreate, restores
 * the previous notifier and then inflates activity_search_box. Each setContentView overload
 * notifies listeners, which leads to onViewChanged. That method assigns the fields before calling
 * init, so init sees the views. IntentBuilder_ launches through whichever fragment or context
 * created it.
 */
package com.peldelia.saiis.ui.box;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldelia.saiis.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import per.goweii.actionbarex.SimpleActionBar;

public final class BoxSearchActivity_
  extends BoxSearchActivity
  implements HasViews, OnViewChangedListener
{

  /**
   * Holds the listener that init_ registers; it belongs to this activity instance.
   */
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // registerOnViewChangedListener adds to whichever notifier is current, so this swap must
    // happen before init_.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Goes through the overridden setContentView and so triggers onViewChanged. This happens after
    // super.onCreate, so BaseBleActivity's creation steps run before views are bound and before
    // init is called.
    setContentView(R.layout.activity_search_box);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    return ((T) findViewById(id));
  }

  private void init_(Bundle savedInstanceState) {
    // Makes onViewChanged run on every later content view change of this activity.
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

  public static BoxSearchActivity_ .IntentBuilder_ intent(Context context) {
    return new BoxSearchActivity_ .IntentBuilder_(context);
  }

  public static BoxSearchActivity_ .IntentBuilder_ intent(android.app.Fragment fragment) {
    return new BoxSearchActivity_ .IntentBuilder_(fragment);
  }

  public static BoxSearchActivity_ .IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
    return new BoxSearchActivity_ .IntentBuilder_(supportFragment);
  }

  /**
   * Assigns each field by id, and a missing id leaves that field null. The click listener is
   * attached before init runs. A second setContentView call runs this method again, including
   * init.
   */
  @Override
  public void onViewChanged(HasViews hasViews) {
    tvSearchPoint = ((TextView) hasViews.internalFindViewById(R.id.tv_point));
    lyFindResult = ((LinearLayout) hasViews.internalFindViewById(R.id.ly_seacrh_fail));
    barTop = ((SimpleActionBar) hasViews.internalFindViewById(R.id.bar_top));
    {
      View view = hasViews.internalFindViewById(R.id.tv_connect_bt);
      // If the layout has no tv_connect_bt, no click listener is attached.
      if (view!= null) {
        view.setOnClickListener(new View.OnClickListener() {

          @Override
          public void onClick(View view) {
            doConnect();
          }

        });
      }
    }
    init();
  }

  public static class IntentBuilder_
      extends ActivityIntentBuilder<IntentBuilder_>
  {

    private android.app.Fragment fragment_;
    private android.support.v4.app.Fragment fragmentSupport_;

    public IntentBuilder_(Context context) {
      super(context, BoxSearchActivity_.class);
    }

    public IntentBuilder_(android.app.Fragment fragment) {
      super(fragment.getActivity(), BoxSearchActivity_.class);
      fragment_ = fragment;
    }

    public IntentBuilder_(android.support.v4.app.Fragment fragment) {
      super(fragment.getActivity(), BoxSearchActivity_.class);
      fragmentSupport_ = fragment;
    }

    /**
     * The mechanism to start the activity, handling both Fragment and Activity
     * cases.
     */
    @Override
    public PostActivityStarter startForResult(int requestCode) {
      // Delivers the result to the support fragment, then to the platform fragment, then to an
      // Activity context, and otherwise starts the activity without a request code.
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

/*
 * Completes BoxSetActivity: it binds the action bar, the tab layout and the pager, calls init once
 * the layout exists, and provides static intent builders. onCreate makes its own notifier current
 * while init_ registers this activity and super.onCreate runs, then restores the previous notifier
 * and inflates activity_box_set. Each setContentView overload notifies listeners, which leads to
 * onViewChanged. That method assigns the three fields before init reads the intent and builds the
 * tabs. IntentBuilder_ launches through whichever fragment or context created it.
 */
package com.peldelia.saiis.ui.box;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.flyco.tablayout.SlidingTabLayout;
import com.peldelia.saiis.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import per.goweii.actionbarex.SimpleActionBar;

public final class BoxSetActivity_
  extends BoxSetActivity
  implements HasViews, OnViewChangedListener
{

  /**
   * Holds the listener that init_ registers; it belongs to this activity instance.
   */
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Must happen before init_, because registration adds to whichever notifier is current at that
    // moment.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    // BoxSetActivity.onCreate registers on EventBus here, before the layout is inflated and before
    // init builds the tabs.
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Goes through the overridden setContentView, so onViewChanged and then init run only after
    // super.onCreate has finished.
    setContentView(R.layout.activity_box_set);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    // The cast is unchecked; a view of the wrong type fails with ClassCastException where the
    // result is assigned.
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

  public static BoxSetActivity_ .IntentBuilder_ intent(Context context) {
    return new BoxSetActivity_ .IntentBuilder_(context);
  }

  public static BoxSetActivity_ .IntentBuilder_ intent(android.app.Fragment fragment) {
    return new BoxSetActivity_ .IntentBuilder_(fragment);
  }

  public static BoxSetActivity_ .IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
    return new BoxSetActivity_ .IntentBuilder_(supportFragment);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    barTop = ((SimpleActionBar) hasViews.internalFindViewById(R.id.bar_top));
    tabBoxList = ((SlidingTabLayout) hasViews.internalFindViewById(R.id.tab_box_list));
    vpContent = ((ViewPager) hasViews.internalFindViewById(R.id.vp_content));
    init();
  }

  public static class IntentBuilder_
      extends ActivityIntentBuilder<IntentBuilder_>
  {

    private android.app.Fragment fragment_;
    private android.support.v4.app.Fragment fragmentSupport_;

    public IntentBuilder_(Context context) {
      super(context, BoxSetActivity_.class);
    }

    public IntentBuilder_(android.app.Fragment fragment) {
      // The context is read from fragment.getActivity() at construction, and the fragment is kept
      // so that results are delivered to it.
      super(fragment.getActivity(), BoxSetActivity_.class);
      fragment_ = fragment;
    }

    public IntentBuilder_(android.support.v4.app.Fragment fragment) {
      super(fragment.getActivity(), BoxSetActivity_.class);
      fragmentSupport_ = fragment;
    }

    /**
     * The mechanism to start the activity, handling both Fragment and Activity
     * cases.
     */
    @Override
    public PostActivityStarter startForResult(int requestCode) {
      // Delivers the result to the support fragment, then to the platform fragment, then to an
      // Activity context. Only the support-fragment path omits lastOptions, and a non-Activity
      // context is started without the request code.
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

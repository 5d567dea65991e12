/*
 * Extends BoxDetailActivity with the AndroidAnnotations view-change mechanism and static builders
 * for launching it. onCreate makes this activity's notifier the current one while init_ and
 * super.onCreate run, puts the previous notifier back, and then inflates activity_box_detail. Each
 * setContentView overload calls the base version and then notifies listeners, which can look views
 * up through internalFindViewById. init_ registers no listener here. IntentBuilder_ records
 * whether a context, a platform fragment or a support fragment created it, and starts the activity
 * through that same caller.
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

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BoxDetailActivity_
  extends BoxDetailActivity
  implements HasViews
{
  
  /**
   * Belongs to this instance and holds any listeners registered while it is the current notifier;
   * it is notified after each content view change.
   */
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // replaceNotifier returns the notifier that was current, so it can be put back once
    // super.onCreate has run; registrations made in between go to this instance.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Called after the previous notifier is restored and through the overridden method, so the
    // notification still fires on this activity's own notifier.
    setContentView(R.layout.activity_box_detail);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    // The cast is unchecked, so a view of the wrong type fails with ClassCastException where the
    // result is assigned.
    return ((T) findViewById(id));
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

  /**
   * Returns a builder bound to the caller; the launch happens only when start or startForResult is
   * called on it.
   */
  public static BoxDetailActivity_ .IntentBuilder_ intent(Context context) {
    return new BoxDetailActivity_ .IntentBuilder_(context);
  }

  public static BoxDetailActivity_ .IntentBuilder_ intent(android.app.Fragment fragment) {
    return new BoxDetailActivity_ .IntentBuilder_(fragment);
  }

  public static BoxDetailActivity_ .IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
    return new BoxDetailActivity_ .IntentBuilder_(supportFragment);
  }

  private void init_(Bundle savedInstanceState) {
  }

  public static class IntentBuilder_
      extends ActivityIntentBuilder<BoxDetailActivity_ .IntentBuilder_>
  {

    private android.app.Fragment fragment_;
    private android.support.v4.app.Fragment fragmentSupport_;

    public IntentBuilder_(Context context) {
      super(context, BoxDetailActivity_.class);
    }

    /**
     * The context is read from fragment.getActivity() at construction, and the fragment is kept so
     * that results are delivered to it.
     */
    public IntentBuilder_(android.app.Fragment fragment) {
      super(fragment.getActivity(), BoxDetailActivity_.class);
      fragment_ = fragment;
    }

    public IntentBuilder_(android.support.v4.app.Fragment fragment) {
      super(fragment.getActivity(), BoxDetailActivity_.class);
      fragmentSupport_ = fragment;
    }

    /**
     * The mechanism to start the activity, handling both Fragment and Activity
     * cases.
     */
    @Override
    public PostActivityStarter startForResult(int requestCode) {
      // The support fragment is checked first, then the platform fragment, then the context, so
      // the result goes back to whichever object built the builder. The support-fragment call is
      // made without lastOptions. A context that is not an Activity is started with plain
      // startActivity, and requestCode is not passed on that path.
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

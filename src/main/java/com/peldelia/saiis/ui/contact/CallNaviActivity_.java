/*
 * Subclass of CallNaviActivity that carries out the view lookups and click wiring its annotations
 * declare, and offers static builders for intents that start it. onCreate makes this activity's
 * notifier current just long enough to register itself as a listener, then restores the previous
 * notifier. Each setContentView overload fires that notifier, which calls onViewChanged to find
 * every view, attach the voice and video click handlers and finally run initView. As a result the
 * fields are assigned only after content is set, not during super.onCreate.
 */
package com.peldelia.saiis.ui.contact;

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

import de.hdodenhof.circleimageview.CircleImageView;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import per.goweii.actionbarex.SimpleActionBar;

public final class CallNaviActivity_ extends CallNaviActivity
    implements HasViews, OnViewChangedListener {

  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // While this notifier is current, the registration done in init_ attaches to
    // onViewChangedNotifier_ rather than to whatever notifier was active before.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Runs after the previous notifier is restored; the override below then triggers onViewChanged
    // and initView.
    setContentView(R.layout.activity_call_navi);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    // Unchecked cast: the caller's expected type decides, and a mismatch fails with
    // ClassCastException where the result is assigned.
    return (T) findViewById(id);
  }

  private void init_(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    // Each overload notifies, so the fields are looked up again whenever the layout is replaced.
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
   * The builders target CallNaviActivity_ itself, because the base class does no view binding on
   * its own.
   */
  public static CallNaviActivity_.IntentBuilder_ intent(Context context) {
    return new CallNaviActivity_.IntentBuilder_(context);
  }

  public static CallNaviActivity_.IntentBuilder_ intent(Fragment fragment) {
    return new CallNaviActivity_.IntentBuilder_(fragment);
  }

  public static CallNaviActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
    return new CallNaviActivity_.IntentBuilder_(supportFragment);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // findViewById returns null for an ID missing from the layout, so a field can be null here.
    cvHead = (CircleImageView) hasViews.internalFindViewById(R.id.cv_head);
    barTop = (SimpleActionBar) hasViews.internalFindViewById(R.id.bar_top);
    tvBoxName = (TextView) hasViews.internalFindViewById(R.id.tv_box_name);
    tvBoxMaster = (TextView) hasViews.internalFindViewById(R.id.tv_box_master);
    lyVoice = (LinearLayout) hasViews.internalFindViewById(R.id.ly_voice);
    lyVideo = (LinearLayout) hasViews.internalFindViewById(R.id.ly_video);
    vZhanwei = hasViews.internalFindViewById(R.id.v_zhanwei);
    tvVoice = (TextView) hasViews.internalFindViewById(R.id.tv_voice);
    {
      View view = hasViews.internalFindViewById(R.id.ly_voice);
      // Skipped when the layout has no ly_voice view, leaving that option without a click handler.
      if (view != null) {
        view.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            CallNaviActivity_.this.makeVoice();
          }
        });
      }
    }
    {
      View view = hasViews.internalFindViewById(R.id.ly_video);
      if (view != null) {
        view.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            CallNaviActivity_.this.makeVideo();
          }
        });
      }
    }
    // Runs last so every field initView reads is already assigned; it also reads CALL_FROM, so an
    // intent built here needs that extra.
    initView();
  }

  public static class IntentBuilder_ extends ActivityIntentBuilder<CallNaviActivity_.IntentBuilder_> {

    /**
     * At most one of the two fragment fields is set, depending on which constructor was used.
     */
    private Fragment fragment;

    private android.support.v4.app.Fragment fragmentSupport;

    public IntentBuilder_(Context context) {
      super(context, CallNaviActivity_.class);
    }

    public IntentBuilder_(Fragment fragment) {
      // Takes the fragment's activity as the context, so the fragment must already be attached.
      super(fragment.getActivity(), CallNaviActivity_.class);
      this.fragment = fragment;
    }

    public IntentBuilder_(android.support.v4.app.Fragment fragment) {
      super(fragment.getActivity(), CallNaviActivity_.class);
      fragmentSupport = fragment;
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
      // A support fragment comes first, then a platform fragment, so the result goes to that
      // fragment's onActivityResult; only the platform fragment path passes lastOptions.
      if (fragmentSupport != null) {
        fragmentSupport.startActivityForResult(intent, requestCode);
      } else if (fragment != null) {
        fragment.startActivityForResult(intent, requestCode, lastOptions);
      } else {
        // With a non-Activity context the intent is started without asking for a result, so
        // requestCode has no effect.
        if (context instanceof Activity) {
          ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
        } else {
          context.startActivity(intent, lastOptions);
        }
      }
      return new PostActivityStarter(context);
    }
  }
}

/*
 * Extends the search-to-add-song activity so that its view fields are looked up and its click
 * handlers attached once a layout is set, and supplies builders for intents that start it. In
 * onCreate this instance's notifier is made the current one only while init_ runs, so init_
 * registers this object as its listener. Each setContentView override then calls
 * notifyViewChanged, which runs onViewChanged. That method assigns the fields, binds the back and
 * search clicks, and calls init(). IntentBuilder_ chooses how the start-for-result request is
 * sent, based on what it was built from.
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
import android.widget.RelativeLayout;

import com.peldelia.saiis.R;
import com.peldelia.saiis.views.ClearEditText;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SearchToAddSongActivity_ extends SearchToAddSongActivity
    implements HasViews, OnViewChangedListener {

  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The swap must wrap init_ because the static registration goes to whichever notifier is
    // currently installed; restoring the previous one afterwards leaves the global notifier as it
    // was before onCreate.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Setting the layout after super.onCreate goes through the override below, so the views are
    // bound and init() runs only once super.onCreate has finished.
    setContentView(R.layout.activity_search_add_song_tosave);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    // The cast is unchecked: a view of the wrong type fails with ClassCastException where the
    // caller assigns it, not here.
    return (T) findViewById(id);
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

  public static IntentBuilder_ intent(Context context) {
    return new IntentBuilder_(context);
  }

  public static IntentBuilder_ intent(Fragment supportFragment) {
    return new IntentBuilder_(supportFragment);
  }

  public static IntentBuilder_ intent(android.support.v4.app.Fragment fragment) {
    return new IntentBuilder_(fragment);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // A lookup returns null when the layout lacks that id, which is why the listeners are attached
    // only under null checks; init() is called last so it sees every field already assigned.
    ivBack = (RelativeLayout) hasViews.internalFindViewById(R.id.rl_back);
    recyclerView = (RecyclerView) hasViews.internalFindViewById(R.id.rv_add_song_saved);
    et_title_search = (ClearEditText) hasViews.internalFindViewById(R.id.et_title_search);
    rl_search = (RelativeLayout) hasViews.internalFindViewById(R.id.rl_search);
    defaultVS = (ViewStub) hasViews.internalFindViewById(R.id.vs_default);
    if (ivBack != null) {
      ivBack.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          SearchToAddSongActivity_.this.back();
        }
      });
    }
    if (rl_search != null) {
      rl_search.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          SearchToAddSongActivity_.this.search();
        }
      });
    }
    init();
  }

  public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_> {

    private android.support.v4.app.Fragment fragmentSupport_;

    private Fragment fragment_;

    public IntentBuilder_(Context context) {
      super(context, SearchToAddSongActivity_.class);
    }

    public IntentBuilder_(Fragment fragment) {
      super(fragment.getActivity(), SearchToAddSongActivity_.class);
      fragment_ = fragment;
    }

    public IntentBuilder_(android.support.v4.app.Fragment fragment) {
      super(fragment.getActivity(), SearchToAddSongActivity_.class);
      fragmentSupport_ = fragment;
    }

    /**
     * The support fragment is tried first, then the platform fragment, then an Activity context;
     * the support fragment call passes no options. With any other context, requestCode is dropped
     * and plain startActivity is used, so no result comes back.
     */
    @Override
    public PostActivityStarter startForResult(int requestCode) {
      if (fragmentSupport_ != null) {
        fragmentSupport_.startActivityForResult(intent, requestCode);
      } else {
        if (fragment_ != null) {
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

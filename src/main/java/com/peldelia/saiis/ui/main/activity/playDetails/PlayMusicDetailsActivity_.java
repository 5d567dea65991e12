/*
 * Hosts the music-details screen and binds its views, click handlers and intent extra to the
 * superclass fields and methods. onCreate makes this instance's notifier current, registers itself
 * on it, copies the AUDIO_PLAY_STATUS extra, runs the superclass onCreate, restores the earlier
 * notifier and then sets the layout. Every setContentView call fires onViewChanged, which looks up
 * the views, wires their clicks and finally calls initUI. The static intent(...) factories return
 * an IntentBuilder_ that carries the status extra and launches the screen from a support fragment,
 * a framework fragment, an activity or a bare context, checked in that order.
 */
package com.peldelia.saiis.ui.main.activity.playDetails;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.peldelia.saiis.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PlayMusicDetailsActivity_ extends PlayMusicDetailsActivity implements HasViews, OnViewChangedListener {

  public static final String AUDIO_PLAY_STATUS_EXTRA = "AUDIO_PLAY_STATUS";
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Making this instance's notifier current first means the registration inside init_ lands on
    // onViewChangedNotifier_, which is the notifier the setContentView overrides fire.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    // Puts back whatever notifier was current before, so registrations made elsewhere after this
    // point do not go to this activity.
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // The layout is set only after super.onCreate, so the view fields stay unbound until this call
    // reaches onViewChanged.
    setContentView(R.layout.activity_play_music_details);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    // Unchecked cast: if the view is not of the type the caller expects, the ClassCastException
    // surfaces at the caller's assignment, not here.
    return (T) findViewById(id);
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

  public static IntentBuilder_ intent(Context context) {
    return new IntentBuilder_(context);
  }

  public static IntentBuilder_ intent(Fragment fragment) {
    return new IntentBuilder_(fragment);
  }

  public static IntentBuilder_ intent(android.support.v4.app.Fragment fragment) {
    return new IntentBuilder_(fragment);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // Any id missing from the layout yields null, and each listener below is attached only when
    // its view is non-null.
    back = ((RelativeLayout) hasViews.internalFindViewById(R.id.rl_back));
    title = ((TextView) hasViews.internalFindViewById(R.id.tv_title));
    rlSave = ((RelativeLayout) hasViews.internalFindViewById(R.id.rl_save));
    ivSave = ((ImageView) hasViews.internalFindViewById(R.id.iv_play_save));
    songPic = ((ImageView) hasViews.internalFindViewById(R.id.iv_song_pic));
    setOrder = ((ImageView) hasViews.internalFindViewById(R.id.iv_set_order));
    lastSong = ((ImageView) hasViews.internalFindViewById(R.id.iv_last_song));
    playOrStop = ((ImageView) hasViews.internalFindViewById(R.id.iv_play_stop));
    nextSong = ((ImageView) hasViews.internalFindViewById(R.id.iv_next_song));
    songList = ((ImageView) hasViews.internalFindViewById(R.id.iv_song_list));
    voice = ((SeekBar) hasViews.internalFindViewById(R.id.sk_voice));
    tvSinger = ((TextView) hasViews.internalFindViewById(R.id.singer_info));
    if (back != null) {
      back.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          PlayMusicDetailsActivity_.this.back();
        }
      });
    }
    if (rlSave != null) {
      rlSave.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          PlayMusicDetailsActivity_.this.save();
        }
      });
    }
    if (setOrder != null) {
      setOrder.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          PlayMusicDetailsActivity_.this.setOrder();
        }
      });
    }
    if (lastSong != null) {
      lastSong.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          PlayMusicDetailsActivity_.this.lastSong();
        }
      });
    }
    if (nextSong != null) {
      nextSong.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          PlayMusicDetailsActivity_.this.nextSong();
        }
      });
    }
    if (playOrStop != null) {
      playOrStop.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          PlayMusicDetailsActivity_.this.playStop();
        }
      });
    }
    if (songList != null) {
      songList.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          PlayMusicDetailsActivity_.this.songList();
        }
      });
    }
    // iv_play_save and ivSave share the id R.id.iv_play_save, so both refer to the same view.
    iv_play_save = ((ImageView) ivSave);
    // initUI runs only after every view is looked up and every listener is attached, and it runs
    // again on each later setContentView.
    initUI();
  }

  private void injectExtras_() {
    Bundle extras_ = getIntent().getExtras();
    if (extras_!= null) {
      // The field changes only when the key is present, so an intent without it keeps the earlier
      // value.
      if (extras_.containsKey("AUDIO_PLAY_STATUS")) {
        audioPlayStatus = extras_.getString("AUDIO_PLAY_STATUS");
      }
    }
  }

  @Override
  public void setIntent(Intent newIntent) {
    super.setIntent(newIntent);
    // Re-reading the extras here keeps audioPlayStatus in step with any intent that is set later.
    injectExtras_();
  }

  public static class IntentBuilder_
      extends ActivityIntentBuilder<IntentBuilder_> {

    private Fragment fragment_;
    private android.support.v4.app.Fragment fragmentSupport_;

    public IntentBuilder_(Context context) {
      super(context, PlayMusicDetailsActivity_.class);
    }

    public IntentBuilder_(Fragment fragment) {
      super(fragment.getActivity(), PlayMusicDetailsActivity_.class);
      fragment_ = fragment;
    }

    public IntentBuilder_(android.support.v4.app.Fragment fragment) {
      super(fragment.getActivity(), PlayMusicDetailsActivity_.class);
      fragmentSupport_ = fragment;
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
      // A support fragment wins over a framework fragment, which wins over an Activity context, so
      // the result goes back to the most specific caller.
      if (fragmentSupport_!= null) {
        fragmentSupport_.startActivityForResult(intent, requestCode);
      } else {
        if (fragment_!= null) {
          fragment_.startActivityForResult(intent, requestCode, lastOptions);
        } else {
          if (context instanceof Activity) {
            ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
          } else {
            // A non-Activity context cannot receive a result, so requestCode is dropped and this
            // becomes a plain start.
            context.startActivity(intent, lastOptions);
          }
        }
      }
      return new PostActivityStarter(context);
    }

    public IntentBuilder_ audioPlayStatus(String audioPlayStatus) {
      // Uses the same key that injectExtras_ reads on the receiving side.
      return super.extra("AUDIO_PLAY_STATUS", audioPlayStatus);
    }

  }

}

/*
 * A subclass of PlayNewDetailsActivity that reads the audio play status extra, looks up the
 * screen's views and hooks their clicks to the parent's handlers. During onCreate it installs its
 * own OnViewChangedNotifier as the current one, so init_ can register this activity as a listener
 * and inject extras before super.onCreate runs. It then puts the previous notifier back. Each
 * setContentView overload fires that notifier, which calls onViewChanged to fill the view fields,
 * attach the listeners and call initUI. The nested IntentBuilder_ builds an intent carrying the
 * status extra and starts the activity from a Context, a framework Fragment or a support Fragment.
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

public final class PlayNewDetailsActivity_ extends PlayNewDetailsActivity implements HasViews, OnViewChangedListener {
   /**
    * The key under which audioPlayStatus travels in the intent; injectExtras_ and
    * IntentBuilder_.audioPlayStatus both use this same literal.
    */
   public static final String AUDIO_PLAY_STATUS_EXTRA = "AUDIO_PLAY_STATUS";
   
   /**
    * Collects the listeners registered during init_; every setContentView overload calls
    * notifyViewChanged on it.
    */
   private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

   public void onCreate(Bundle savedInstanceState) {
      // replaceNotifier makes this notifier the current one, so the registration in init_ lands
      // here, and it returns the old one so it can be put back once super.onCreate is done.
      OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
      // Extras are injected before super.onCreate, so the parent's onCreate already sees
      // audioPlayStatus.
      init_(savedInstanceState);
      super.onCreate(savedInstanceState);
      OnViewChangedNotifier.replaceNotifier(previousNotifier);
      // The layout is set only after super.onCreate, so every view field is still unset while the
      // parent's onCreate runs; this call is what triggers onViewChanged.
      setContentView(R.layout.activity_play_details);
   }

   /**
    * Lookup used by onViewChanged through HasViews; it yields null when the id is absent from the
    * current content.
    */
   public <T extends View> T internalFindViewById(int id) {
      return this.findViewById(id);
   }

   private void init_(Bundle savedInstanceState) {
      OnViewChangedNotifier.registerOnViewChangedListener(this);
      injectExtras_();
   }

   /**
    * The overloads notify only after the content is replaced, so each new call re-runs
    * onViewChanged, finds the views again, attaches fresh listeners and calls initUI once more.
    */
   public void setContentView(int layoutResID) {
      super.setContentView(layoutResID);
      onViewChangedNotifier_.notifyViewChanged(this);
   }

   public void setContentView(View view, ViewGroup.LayoutParams params) {
      super.setContentView(view, params);
      onViewChangedNotifier_.notifyViewChanged(this);
   }

   public void setContentView(View view) {
      super.setContentView(view);
      onViewChangedNotifier_.notifyViewChanged(this);
   }

   public static PlayNewDetailsActivity_.IntentBuilder_ intent(Context context) {
      return new PlayNewDetailsActivity_.IntentBuilder_(context);
   }

   public static PlayNewDetailsActivity_.IntentBuilder_ intent(Fragment fragment) {
      return new PlayNewDetailsActivity_.IntentBuilder_(fragment);
   }

   public static PlayNewDetailsActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
      return new PlayNewDetailsActivity_.IntentBuilder_(supportFragment);
   }

   /**
    * Any lookup may be null if the layout lacks that id; listeners are attached only to non-null
    * views, but initUI runs either way. voice, songPic, title and tvSinger are assigned here but
    * get no click listener.
    */
   public void onViewChanged(HasViews hasViews) {
      back = (RelativeLayout) hasViews.internalFindViewById(R.id.rl_back);
      title = (TextView) hasViews.internalFindViewById(R.id.tv_title);
      rlSave = (RelativeLayout) hasViews.internalFindViewById(R.id.rl_save);
      ivSave = (ImageView) hasViews.internalFindViewById(R.id.iv_play_save);
      songPic = (ImageView) hasViews.internalFindViewById(R.id.iv_song_pic);
      setOrder = (ImageView) hasViews.internalFindViewById(R.id.iv_set_order);
      lastSong = (ImageView) hasViews.internalFindViewById(R.id.iv_last_song);
      playOrStop = (ImageView) hasViews.internalFindViewById(R.id.iv_play_stop);
      nextSong = (ImageView) hasViews.internalFindViewById(R.id.iv_next_song);
      songList = (ImageView) hasViews.internalFindViewById(R.id.iv_song_list);
      voice = (SeekBar) hasViews.internalFindViewById(R.id.sk_voice);
      tvSinger = (TextView) hasViews.internalFindViewById(R.id.singer_info);
      if (back != null) {
         back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
               PlayNewDetailsActivity_.this.back();
            }
         });
      }

      if (rlSave != null) {
         rlSave.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
               PlayNewDetailsActivity_.this.save();
            }
         });
      }

      if (setOrder != null) {
         setOrder.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
               PlayNewDetailsActivity_.this.setOrder();
            }
         });
      }

      if (lastSong != null) {
         lastSong.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
               PlayNewDetailsActivity_.this.lastSong();
            }
         });
      }

      if (nextSong != null) {
         nextSong.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
               PlayNewDetailsActivity_.this.nextSong();
            }
         });
      }

      if (playOrStop != null) {
         playOrStop.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
               PlayNewDetailsActivity_.this.playStop();
            }
         });
      }

      if (songList != null) {
         songList.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
               PlayNewDetailsActivity_.this.songList();
            }
         });
      }

      // Both ivSave and iv_play_save end up holding the same ImageView reference, or both null.
      this.iv_play_save = ivSave;
      // Runs last, after every field is assigned and every listener is set.
      this.initUI();
   }

   /**
    * With no extras, or without the key, audioPlayStatus keeps whatever value it already had. A
    * key stored with a null value sets the field to null.
    */
   private void injectExtras_() {
      Bundle extras_ = this.getIntent().getExtras();
      if (extras_ != null) {
         if (extras_.containsKey("AUDIO_PLAY_STATUS")) {
            this.audioPlayStatus = extras_.getString("AUDIO_PLAY_STATUS");
         }
      }

   }

   /**
    * Re-reads the extras so audioPlayStatus follows the replacement intent; a new intent without
    * the key leaves the old value in place.
    */
   public void setIntent(Intent newIntent) {
      super.setIntent(newIntent);
      injectExtras_();
   }

   public static class IntentBuilder_ extends ActivityIntentBuilder<PlayNewDetailsActivity_.IntentBuilder_> {
      private android.support.v4.app.Fragment fragmentSupport_;
      private Fragment fragment_;

      public IntentBuilder_(Context context) {
         super(context, PlayNewDetailsActivity_.class);
      }

      public IntentBuilder_(Fragment fragment) {
         super(fragment.getActivity(), PlayNewDetailsActivity_.class);
         fragment_ = fragment;
      }

      public IntentBuilder_(android.support.v4.app.Fragment fragment) {
         super(fragment.getActivity(), PlayNewDetailsActivity_.class);
         fragmentSupport_ = fragment;
      }

      /**
       * The starter is chosen in order: support fragment, framework fragment, Activity context,
       * then any other Context. In the last branch plain startActivity is used, so no result comes
       * back and requestCode goes unused.
       */
      public PostActivityStarter startForResult(int requestCode) {
         if (fragmentSupport_ != null) {
            fragmentSupport_.startActivityForResult(intent, requestCode);
         } else if (fragment_ != null) {
            fragment_.startActivityForResult(intent, requestCode, lastOptions);
         } else if (context instanceof Activity) {
            ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
         } else {
            context.startActivity(intent, lastOptions);
         }

         return new PostActivityStarter(context);
      }

      /**
       * Stores the value under the same key that injectExtras_ reads on the receiving side.
       */
      public PlayNewDetailsActivity_.IntentBuilder_ audioPlayStatus(String audioPlayStatus) {
         return ((PlayNewDetailsActivity_.IntentBuilder_) super.extra("AUDIO_PLAY_STATUS", audioPlayStatus));
      }
   }
}

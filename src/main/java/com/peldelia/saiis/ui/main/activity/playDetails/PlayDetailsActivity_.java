/*
 * Subclass of PlayDetailsActivity that fills its view fields and click handlers once a layout is
 * set, and copies the TYPE and AUDIO_PLAY_STATUS intent extras into its type and audioPlayStatus
 * fields. onCreate makes this instance's notifier current while init_ registers the activity as
 * listener and reads the extras, then restores the previous notifier before setContentView fires
 * onViewChanged. onViewChanged looks up each view by id, binds clicks to the inherited back, save,
 * setOrder, lastSong, nextSong, playStop and songList methods, and ends by calling init(). The
 * nested IntentBuilder_ builds the Intent that starts this activity with those extras, from a
 * Context or either kind of Fragment.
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

public final class PlayDetailsActivity_
    extends PlayDetailsActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Extra keys shared by IntentBuilder_, which writes under them, and injectExtras_, which reads
     * from them, so both sides stay in step through these constants.
     */
    public final static String TYPE_EXTRA = "TYPE";
    public final static String AUDIO_PLAY_STATUS_EXTRA = "AUDIO_PLAY_STATUS";
    /**
     * Holds the listeners registered during init_; each setContentView override notifies them once
     * the new layout is in place.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Making this instance's notifier current first means the static
        // registerOnViewChangedListener call in init_ attaches this activity to
        // onViewChangedNotifier_; the previous notifier is restored once super.onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        // Extras are injected before super.onCreate, so type and audioPlayStatus already hold the
        // intent's values while the superclass's onCreate runs.
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout reaches onViewChanged through the override below, which binds the
        // views and calls init(); until this line the view fields are not set.
        setContentView(R.layout.activity_play_details);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Lets onViewChanged look up views through the HasViews interface.
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each setContentView variant notifies after the superclass call, so lookups in
        // onViewChanged see the new view hierarchy.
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
     * Entry point for callers, e.g. intent(ctx).type(2).audioPlayStatus("PlaybackStarted") puts
     * both extras on the Intent, and injectExtras_ reads them back when the activity starts.
     */
    public static PlayDetailsActivity_.IntentBuilder_ intent(Context context) {
        return new PlayDetailsActivity_.IntentBuilder_(context);
    }

    public static PlayDetailsActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new PlayDetailsActivity_.IntentBuilder_(fragment);
    }

    public static PlayDetailsActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment fragment) {
        return new PlayDetailsActivity_.IntentBuilder_(fragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each cast assumes the layout uses that widget class for the id; an id absent from the
        // layout leaves the field null.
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
        View view_back = hasViews.internalFindViewById(R.id.rl_back);
        // Click listeners are attached only when the id exists in the current layout, so a layout
        // without one skips that binding instead of failing.
        if (view_back!= null) {
            view_back.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    PlayDetailsActivity_ .this. back();
                }

            }
            );
        }
        View view_save = hasViews.internalFindViewById(R.id.rl_save);
        if (view_save!= null) {
            view_save.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    PlayDetailsActivity_ .this. save();
                }

            }
            );
        }
        View view_setOrder = hasViews.internalFindViewById(R.id.iv_set_order);
        if (view_setOrder!= null) {
            view_setOrder.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    PlayDetailsActivity_ .this. setOrder();
                }

            }
            );
        }
        View view_lastSong = hasViews.internalFindViewById(R.id.iv_last_song);
        if (view_lastSong!= null) {
            view_lastSong.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    PlayDetailsActivity_ .this. lastSong();
                }

            }
            );
        }
        View view_nextSong = hasViews.internalFindViewById(R.id.iv_next_song);
        if (view_nextSong!= null) {
            view_nextSong.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    PlayDetailsActivity_ .this. nextSong();
                }

            }
            );
        }
        View view_playOrStop = hasViews.internalFindViewById(R.id.iv_play_stop);
        if (view_playOrStop!= null) {
            view_playOrStop.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    PlayDetailsActivity_ .this. playStop();
                }

            }
            );
        }
        View view_songList = hasViews.internalFindViewById(R.id.iv_song_list);
        if (view_songList!= null) {
            view_songList.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    PlayDetailsActivity_ .this. songList();
                }

            }
            );
        }
        // iv_play_save receives the same view already found for ivSave; init() runs last so it
        // sees every field and listener set above.
        iv_play_save = ivSave;
        init();
    }

    private void injectExtras_() {
        // Reads whatever intent getIntent currently returns; the fields keep their previous values
        // when the bundle is null or a key is absent.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(TYPE_EXTRA)) {
                type = extras_.getInt(TYPE_EXTRA);
            }
            if (extras_.containsKey(AUDIO_PLAY_STATUS_EXTRA)) {
                audioPlayStatus = extras_.getString(AUDIO_PLAY_STATUS_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reading the extras keeps type and audioPlayStatus in step with an intent replaced
        // after creation.
        injectExtras_();
    }

    /**
     * Builder around an Intent that targets PlayDetailsActivity_; the Fragment constructors
     * remember the fragment so a result started from it is delivered back to that fragment.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<PlayDetailsActivity_ .IntentBuilder_>
    {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, PlayDetailsActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's host activity becomes the builder's context, so the fragment has to
            // be attached to an activity when the builder is created.
            super(fragment.getActivity(), PlayDetailsActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), PlayDetailsActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The start path prefers the support fragment, then the framework fragment, then an
            // Activity context; the support-fragment call passes no options bundle, and a
            // non-Activity context uses plain startActivity, where requestCode plays no part.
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

        public PlayDetailsActivity_.IntentBuilder_ type(int type) {
            // Stores the int under TYPE_EXTRA, which injectExtras_ reads back with getInt.
            return super.extra(TYPE_EXTRA, type);
        }

        public PlayDetailsActivity_.IntentBuilder_ audioPlayStatus(String audioPlayStatus) {
            return super.extra(AUDIO_PLAY_STATUS_EXTRA, audioPlayStatus);
        }

    }

}

/*
 * Generated AndroidAnnotations subclass that does the wiring the base activity's annotations ask
 * for. onCreate registers this object as view listener, injects the AUDIO_PLAY_STATUS extra, runs
 * the base onCreate and then sets the layout. Every setContentView variant fires onViewChanged,
 * which looks up the views, binds the click handlers and calls initUI last. IntentBuilder_ builds
 * intents for this class from a Context or from either kind of Fragment, and starts it.
 */
package com.peldelia.saiis.ui.main.activity.playDetails;

import android.app.Activity;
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

public final class PlayAudioBookDetailsActivity_
        extends PlayAudioBookDetailsActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Extra key used both by injectExtras_ and by the builder's audioPlayStatus setter.
     */
    public final static String AUDIO_PLAY_STATUS_EXTRA = "AUDIO_PLAY_STATUS";
    /**
     * Per-instance notifier; the setContentView overrides tell it that views changed.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this instance's notifier so the registration inside init_ lands on it. The
        // previous notifier is put back after the base onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Set after super.onCreate, so the base onCreate, which registers the broadcast receiver,
        // runs before the views exist and before initUI.
        setContentView(R.layout.activity_play_details);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast to whichever view type the caller assigns the result to.
        return (T) findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after inflation is what triggers onViewChanged; the two other overloads do the
        // same.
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
     * Three intent factories for a Context, a platform Fragment or a support Fragment, each
     * returning a fresh builder.
     */
    public static PlayAudioBookDetailsActivity_.IntentBuilder_ intent(Context context) {
        return new PlayAudioBookDetailsActivity_.IntentBuilder_(context);
    }

    public static PlayAudioBookDetailsActivity_.IntentBuilder_ intent(android.app.Fragment fragment) {
        return new PlayAudioBookDetailsActivity_.IntentBuilder_(fragment);
    }

    public static PlayAudioBookDetailsActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment fragment) {
        return new PlayAudioBookDetailsActivity_.IntentBuilder_(fragment);
    }

    @Override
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
                @Override
                public void onClick(View view) {
                    PlayAudioBookDetailsActivity_.this.back();
                }
            });
        }
        if (rlSave != null) {
            rlSave.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PlayAudioBookDetailsActivity_.this.save();
                }
            });
        }
        if (setOrder != null) {
            setOrder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PlayAudioBookDetailsActivity_.this.setOrder();
                }
            });
        }
        if (lastSong != null) {
            lastSong.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PlayAudioBookDetailsActivity_.this.lastSong();
                }
            });
        }
        if (nextSong != null) {
            nextSong.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PlayAudioBookDetailsActivity_.this.nextSong();
                }
            });
        }
        if (playOrStop != null) {
            playOrStop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PlayAudioBookDetailsActivity_.this.playStop();
                }
            });
        }
        if (songList != null) {
            songList.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PlayAudioBookDetailsActivity_.this.songList();
                }
            });
        }
        // Reached only through setContentView, so initUI runs once per layout set, after every
        // view field above is assigned.
        initUI();
    }

    /**
     * Only a present key overwrites audioPlayStatus, so extras without it keep the old value.
     */
    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey(AUDIO_PLAY_STATUS_EXTRA)) {
                audioPlayStatus = extras_.getString(AUDIO_PLAY_STATUS_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras_();
    }

    public static class IntentBuilder_
            extends ActivityIntentBuilder<PlayAudioBookDetailsActivity_.IntentBuilder_> {

        private android.app.Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, PlayAudioBookDetailsActivity_.class);
        }

        /**
         * The fragment constructors take the context from the fragment's activity and keep the
         * fragment, so startForResult can deliver the result to it.
         */
        public IntentBuilder_(android.app.Fragment fragment) {
            super(fragment.getActivity(), PlayAudioBookDetailsActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), PlayAudioBookDetailsActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else if (fragment_!= null) {
                fragment_.startActivityForResult(intent, requestCode, lastOptions);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent, lastOptions);
                }
            }
            return new PostActivityStarter(context);
        }

        /**
         * Puts the status under the same key that injectExtras_ reads back.
         */
        public PlayAudioBookDetailsActivity_.IntentBuilder_ audioPlayStatus(String audioPlayStatus) {
            return super.extra(AUDIO_PLAY_STATUS_EXTRA, audioPlayStatus);
        }

    }

}

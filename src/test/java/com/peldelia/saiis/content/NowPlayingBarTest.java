/*
 * Drives the home screen's now-playing bar under Robolectric: a logged-in home with one bound
 * speaker starts a song, and the test checks that the bar appears, toggles pause and resume, saves
 * the song to favourites and opens the play details screen. A local broadcast receiver writes the
 * data of each received Event into the shared field reported. playState waits until both that
 * value and the status saved through SpHelper match the expected one, so each tap is checked
 * against what the app stored and what it broadcast. Screens.mqtt runs the MQTT service before the
 * song is tapped.
 */
package com.peldelia.saiis.content;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.evraria.axframe.helper.SpHelper;
import com.peldelia.saiis.AppDriver;
import com.peldelia.saiis.R;
import com.peldelia.saiis.stub.backend.Backend;
import com.peldelia.saiis.ui.box.bluetoothLeGatt.Event;
import com.peldelia.saiis.ui.box.bluetoothLeGatt.LocalBroadcastUtils;
import com.peldelia.saiis.ui.main.activity.playDetails.PlayNewDetailsActivity_;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class NowPlayingBarTest {
    @BeforeClass
    public static void standIns() {
        AppDriver.startStandIns();
    }

    /**
     * Volatile because the receiver callback writes it while the waitUntil condition reads it.
     */
    private static volatile Object reported;

    /** Waits until the speaker's state has been saved and broadcast, then lets the bar bind it again. */
    private static void playState(String status) {
        // Both checks are needed: the SpHelper value shows the status was saved, and reported
        // shows the broadcast arrived. The 100 ms idle afterwards gives the bar time to bind the
        // new state before the next tap.
        AppDriver.waitUntil(() -> status.equals(SpHelper.getData(AppDriver.app(), "AUDIO_PLAY_STATUS", "AUDIO_PLAY_STATUS", ""))
                && status.equals(reported));
        AppDriver.idleFor(100);
    }

    @Test
    public void barShowsPausesContinuesSavesAndOpensWhatTheSpeakerPlays() {
        Activity main = Screens.home("13910000901", "卧室音箱");
        // The first bound speaker, which home waited to become active.
        String speaker = Screens.devices[0];
        // Registered before the MQTT service is started, so no status event is missed.
        LocalBroadcastUtils.registerLocalBroadCast(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                reported = ((Event<?>) intent.getSerializableExtra("KEY_EVENT")).getData();
            }
        });
        Screens.mqtt();
        // Before anything has played, the bar container is not in the hierarchy, so findViewById
        // returns null.
        assertNull(main.findViewById(R.id.stick_buttom_container));
        Screens.tap(Screens.text(main, "月光旅人"));
        // Leaves the play screen that the tap opened, so the test carries on from the home.
        AppDriver.next().onBackPressed();
        playState("PlaybackStarted");
        // The speaker's queue starts with the id of the tapped song.
        assertEquals("m002", Screens.queue(speaker).get(0));

        // Back on the home, nothing was played when it opened; scrolling up brings the bar back.
        RecyclerView list = main.findViewById(R.id.rcy_main);
        // A 300 px scroll down and then 100 px up: the net scroll is downward, but the last
        // movement is upward.
        list.scrollBy(0, 300);
        list.scrollBy(0, -100);
        AppDriver.waitUntil(() -> main.findViewById(R.id.stick_buttom_container) != null);
        assertEquals("月光旅人", ((TextView) main.findViewById(R.id.tv_now_song_name)).getText().toString());
        assertEquals("程远", ((TextView) main.findViewById(R.id.tv_now_singer)).getText().toString());

        // iv_now_play toggles, so three taps go Paused, Resumed, Paused, and playState waits for
        // each one before the next tap.
        Screens.tap(main.findViewById(R.id.iv_now_play));
        playState("PlaybackPaused");
        Screens.tap(main.findViewById(R.id.iv_now_play));
        playState("PlaybackResumed");
        Screens.tap(main.findViewById(R.id.iv_now_play));
        playState("PlaybackPaused");
        // The backend's record of the speaker agrees with the final pause.
        assertEquals("PlaybackPaused", Screens.status(speaker));

        Screens.tap(main.findViewById(R.id.iv_now_save));
        // The favourites must equal a list of exactly this one id, so an extra or duplicated save
        // fails the wait.
        AppDriver.waitUntil(() -> Backend.favourites(Screens.userId, "music").equals(Collections.singletonList("m002")));

        // Tapping the bar container itself opens the play details screen for the current song.
        Screens.tap(main.findViewById(R.id.stick_buttom_container));
        Activity play = AppDriver.next();
        assertTrue(play instanceof PlayNewDetailsActivity_);
        assertTrue(AppDriver.texts(play).containsAll(Arrays.asList("月光旅人", "程远")));
    }
}

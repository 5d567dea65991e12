/*
 * Tests that PlayMusicClient, bound through Robolectric to a real MediaPlayerService instance,
 * plays, pauses, resumes, skips, stops and drops tracks, with ShadowMediaPlayer standing in for
 * media. Each song carries a listen URL under the backend base address, and that URL is registered
 * with a fixed duration before the service is built. The service's binder is handed to the shadow
 * application so the client's init binds to it. An Events listener records each callback as a
 * short word in a shared list, which the test polls, clears between phases and compares.
 */
package com.peldelia.saiis.music;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import com.google.gson.Gson;
import com.peldelia.saiis.AppDriver;
import com.peldelia.saiis.stub.backend.Backend;
import com.rich.czlylibary.bean.MusicInfo;
import com.rich.player.playservice.MediaPlayerService;
import com.rich.player.sdk.IPlayEventListener;
import com.rich.player.sdk.PlayMusicClient;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Phone-side playback: a caller of com.rich.player's PlayMusicClient drives Android's MediaPlayer. */
@RunWith(RobolectricTestRunner.class)
public class PhonePlaybackTest {

    @BeforeClass
    public static void standIns() {
        // Runs once for the class, before any test, so every test here shares what it starts.
        AppDriver.startStandIns();
    }

    @Test
    public void clientPlaysPausesSkipsAndStopsWithEventsToItsListener() throws InterruptedException {
        Application app = AppDriver.app();
        String base = System.getProperty("saiis.backend");
        LinkedList<MusicInfo> songs = new LinkedList<>();
        for (String id : new String[]{"m001", "m002"}) {
            // Gson fills musicId from JSON, and the setters then add the name and the listen URL
            // that the media registration uses.
            MusicInfo song = new Gson().fromJson("{\"musicId\": \"" + id + "\"}", MusicInfo.class);
            song.setMusicName(id);
            song.setListenUrl(base + "/audio/" + id + ".wav");
            songs.add(song);
            // The duration is 215000 ms for m001 and 242000 ms for m002, with a 100 ms preparation
            // delay; awaitPlaying later compares getDuration against these values.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(song.getListenUrl()),
                    new ShadowMediaPlayer.MediaInfo("m001".equals(id) ? 215000 : 242000, 100));
        }
        // Registering this instance's binder for MediaPlayerService must come before init, so the
        // client's bindService receives it.
        MediaPlayerService service = Robolectric.buildService(MediaPlayerService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MediaPlayerService.class),
                service.onBind(new Intent(app, MediaPlayerService.class)));
        List<String> events = new ArrayList<>();
        List<String> init = new ArrayList<>();
        // Init reports through the callback, and play is only called once INIT_SERVICE_SUCCESS has
        // arrived.
        PlayMusicClient client = PlayMusicClient.getInstance().setInitCallback((code, msg) -> init.add(code)).init(app, true);
        client.registerPlayEventListener(new Events(events));
        AppDriver.waitUntil(() -> init.contains(PlayMusicClient.INIT_SERVICE_SUCCESS));

        MusicInfo first = songs.get(0), second = songs.get(1);
        client.play(songs, first, 0);
        awaitPlaying(client, events, 215000);
        client.pause();
        AppDriver.waitUntil(() -> events.contains("pause"));
        assertFalse(client.isPlaying());
        client.play();
        AppDriver.waitUntil(() -> client.isPlaying());
        // Clearing here leaves only the events that follow next(true) for the assertion below.
        events.clear();
        // This is a real sleep rather than looper idling, and 5100 ms gives a margin above the
        // five listened seconds the report must carry.
        Thread.sleep(5100);
        client.next(true);
        awaitPlaying(client, events, 242000);
        // The five seconds listened to the first track are reported under its id.
        AppDriver.waitUntil(() -> Backend.reports().stream().anyMatch(r -> "m001".equals(r.get("contentId").getAsString())));
        assertEquals(1, client.getPlayPos());
        // Exactly one change and then one playing event, with no pause or stop between them.
        assertEquals(Arrays.asList("change", "playing"), events);
        client.stop();
        assertFalse(client.isPlaying());
        assertTrue(client.getPlayingMusic().isEmpty());

        // A stop while the track is still preparing keeps it from starting.
        events.clear();
        client.play(new LinkedList<>(Collections.singletonList(first)), first, 0);
        AppDriver.waitUntil(() -> events.contains("change"));
        client.stop();
        // 500 ms is well past the 100 ms preparation delay, so a start that the stop did not
        // prevent would have had time to report playing.
        AppDriver.idleFor(500);
        assertFalse(client.isPlaying());
        assertFalse(events.contains("playing"));

        // The track removed while it prepares plays to its end, then the one left follows.
        events.clear();
        client.play(new LinkedList<>(Arrays.asList(first, second)), first, 0);
        AppDriver.waitUntil(() -> events.contains("change"));
        assertTrue(client.removeMusic(first));
        // 216000 ms covers the first track's 215000 ms plus a margin, so it completes and the
        // remaining track starts; that track is recognised by its 242000 ms duration.
        AppDriver.idleFor(216000);
        awaitPlaying(client, events, 242000);
    }

    /**
     * Each poll idles the looper for 100 ms so player callbacks run, then waits for both the event
     * and the client's state before checking the duration.
     */
    private static void awaitPlaying(PlayMusicClient client, List<String> events, long duration) {
        AppDriver.waitUntil(() -> {
            AppDriver.idleFor(100);
            return events.contains("playing") && client.isPlaying();
        });
        assertEquals(duration, client.getDuration());
    }

    /**
     * Buffer changes are ignored. Errors and other messages keep their reason text, so an
     * unexpected one shows up in a failing comparison of the events list.
     */
    private static final class Events implements IPlayEventListener {
        private final List<String> out;

        Events(List<String> out) {
            this.out = out;
        }

        public void onPlayChange() { out.add("change"); }
        public void onPlaying() { out.add("playing"); }
        public void onPlayPause() { out.add("pause"); }
        public void onBufferChange(String reason) { }
        public void onPlayError(String errorCode, String reason) { out.add("error " + reason); }
        public void onStopPlay() { out.add("stop"); }
        public void onResumePlay() { out.add("resume"); }
        public void onOtherMessage(String errorCode, String errorDescription) { out.add("warning " + errorDescription); }
    }
}

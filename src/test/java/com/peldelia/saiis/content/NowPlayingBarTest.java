package com.peldelia.saiis.content;

import android.app.Activity;

import com.evraria.axframe.helper.SpHelper;
import com.peldelia.saiis.AppDriver;
import com.peldelia.saiis.R;
import com.peldelia.saiis.stub.backend.Backend;
import com.peldelia.saiis.ui.main.activity.playDetails.PlayNewDetailsActivity_;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class NowPlayingBarTest {
    @BeforeClass
    public static void standIns() {
        AppDriver.startStandIns();
    }

    private static void playState(String status) {
        AppDriver.waitUntil(() -> status.equals(SpHelper.getData(AppDriver.app(), "AUDIO_PLAY_STATUS", "AUDIO_PLAY_STATUS", "")));
    }

    @Test
    public void barShowsPausesContinuesSavesAndOpensWhatTheSpeakerPlays() {
        Activity first = Screens.home("13910000901", "卧室音箱");
        String speaker = Screens.devices[0];
        Screens.mqtt();
        Screens.tap(Screens.text(first, "月光旅人"));
        AppDriver.next();
        playState("PlaybackStarted");
        assertEquals("m002", Screens.queue(speaker).get(0));

        // The bar leaves the home while nothing was played; the app opened again shows it.
        AppDriver.launch();
        AppDriver.next();
        AppDriver.idleFor(3000);
        Activity main = AppDriver.next();
        AppDriver.waitUntil(() -> AppDriver.texts(main).containsAll(Arrays.asList("月光旅人", "程远")));

        Screens.tap(main.findViewById(R.id.iv_now_play));
        playState("PlaybackPaused");
        Screens.tap(main.findViewById(R.id.iv_now_play));
        playState("PlaybackResumed");
        Screens.tap(main.findViewById(R.id.iv_now_play));
        playState("PlaybackPaused");
        assertEquals("PlaybackPaused", Screens.status(speaker));

        Screens.tap(main.findViewById(R.id.iv_now_save));
        AppDriver.waitUntil(() -> Backend.favourites(Screens.userId, "music").equals(Collections.singletonList("m002")));

        Screens.tap(main.findViewById(R.id.stick_buttom_container));
        Activity play = AppDriver.next();
        assertTrue(play instanceof PlayNewDetailsActivity_);
        assertTrue(AppDriver.texts(play).containsAll(Arrays.asList("月光旅人", "程远")));
    }
}

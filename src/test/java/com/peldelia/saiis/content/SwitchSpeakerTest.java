/*
 * Checks that picking another speaker from the home title makes it the active device in the
 * backend and that a song tapped afterwards is queued on that speaker only. active scans the
 * user's devices for the one flagged active and returns null if none is flagged.
 */
package com.peldelia.saiis.content;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.peldelia.saiis.AppDriver;
import com.peldelia.saiis.R;
import com.peldelia.saiis.stub.backend.Backend;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class SwitchSpeakerTest {
    @BeforeClass
    public static void standIns() {
        AppDriver.startStandIns();
    }

    private static String active() {
        for (JsonObject d : Backend.devices(Screens.userId)) if (d.get("active").getAsBoolean()) return d.get("deviceId").getAsString();
        return null;
    }

    @Test
    public void switchingTheSpeakerFromTheHomeTitleSendsPlayingToIt() {
        // More speakers than the picker shows at once, so some rows are never bound.
        Activity main = Screens.home("13910001001", "客厅音箱", "儿童房音箱", "书房音箱", "厨房音箱", "卧室音箱", "阳台音箱", "餐厅音箱", "车库音箱");
        String[] speakers = Screens.devices;
        // Screens.home binds the speakers in order, and the first one is active after login.
        assertEquals(speakers[0], active());

        main.findViewById(R.id.ll_change_equipment).performClick();
        // popup idles 300 ms and returns the picker's content, where the second speaker's row is
        // tapped.
        Screens.tap(Screens.text(Screens.popup(), "儿童房音箱"));
        AppDriver.waitUntil(() -> speakers[1].equals(active()) && AppDriver.texts(main).contains("儿童房音箱"));

        Screens.tap(Screens.text(main, "城市灯火"));
        AppDriver.next();
        AppDriver.waitUntil(() -> !Screens.queue(speakers[1]).isEmpty());
        assertEquals("m004", Screens.queue(speakers[1]).get(0));
        // Nothing has been played on the first speaker, so the backend holds no player for it.
        assertNull(Backend.player(speakers[0]));
    }
}

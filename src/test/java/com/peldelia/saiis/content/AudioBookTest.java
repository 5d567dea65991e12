/*
 * Checks the audiobook tab and one of its category lists, and the play queue that each tap sets on
 * the speaker. Screens.home gives the main screen for the number and speaker name, and
 * Screens.devices[0] the speaker id whose queue Screens.queue reads.
 */
package com.peldelia.saiis.content;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;

import com.peldelia.saiis.AppDriver;
import com.peldelia.saiis.R;
import com.peldelia.saiis.ui.main.activity.autobook.AutoBookListActivity;
import com.peldelia.saiis.ui.main.activity.playDetails.PlayAudioBookDetailsActivity_;
import com.peldelia.saiis.ui.main.fragment.MainAutoBookNewFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AudioBookTest {
    @BeforeClass
    public static void standIns() {
        // Runs once, before the test.
        AppDriver.startStandIns();
    }

    @Test
    public void audiobookHomeAndListsPlayOnTheSpeaker() {
        FragmentActivity main = Screens.home("13910000801", "书房音箱");
        String speaker = Screens.devices[0];
        Screens.tap(Screens.text(main, "有声书"));
        MainAutoBookNewFragment books = Screens.fragment(main, MainAutoBookNewFragment.class);
        // The fragment's view and its recycler can be absent at first, so the test waits for the
        // recycler before reading it.
        AppDriver.waitUntil(() -> books.getView().findViewById(R.id.rcy_music_main) != null);
        RecyclerView home = books.getView().findViewById(R.id.rcy_music_main);
        AppDriver.waitUntil(() -> Screens.texts(home).containsAll(Arrays.asList("三只小猪", "小王子 第1章", "相声：夸住宅")));

        // Tapping this title in row 4 opens the audiobook detail screen and starts a queue on the
        // speaker.
        Screens.tap(Screens.text(Screens.row(home, 4), "海底两万里 第1章"));
        Activity play = AppDriver.next();
        assertTrue(play instanceof PlayAudioBookDetailsActivity_);
        AppDriver.waitUntil(() -> !Screens.queue(speaker).isEmpty());
        // The whole queue is compared, so both its members and their order must match.
        assertEquals(Arrays.asList("a005", "a004", "a001", "a003", "a002", "a006"), Screens.queue(speaker));
        assertTrue(AppDriver.texts(play).containsAll(Arrays.asList("海底两万里 第1章", "程远")));

        // The 相声 entry in row 0 opens the category list.
        Screens.tap(Screens.text(Screens.row(home, 0), "相声"));
        Activity list = AppDriver.next();
        assertTrue(list instanceof AutoBookListActivity);
        AppDriver.waitUntil(() -> AppDriver.texts(list).contains("评书：说岳 第1回"));
        Screens.tap(Screens.text(list, "相声：打灯谜"));
        AppDriver.next();
        // Waits until c002 heads the queue in place of the earlier a005.
        AppDriver.waitUntil(() -> Screens.queue(speaker).get(0).equals("c002"));
        assertEquals(Arrays.asList("c002", "c001", "c003", "c004"), Screens.queue(speaker));
    }
}

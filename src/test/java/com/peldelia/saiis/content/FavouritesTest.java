/*
 * Checks the saved-items screens: empty states first, then songs added through search, and lists,
 * audiobooks and skills seeded directly with Backend.favour. Each unsave goes through an edit
 * screen and is confirmed against Backend's favourites for the matching type. Screens.userId is
 * the signed-in user whose favourites are read, and the songs screen's fragments are reached by
 * index, 0 for songs and 1 for lists.
 */
package com.peldelia.saiis.content;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.peldelia.saiis.AppDriver;
import com.peldelia.saiis.R;
import com.peldelia.saiis.stub.backend.Backend;
import com.peldelia.saiis.ui.save.activity.SaveMainActivity_;
import com.peldelia.saiis.ui.save.activity.SearchToAddSongActivity_;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashSet;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class FavouritesTest {
    @BeforeClass
    public static void standIns() {
        // Runs once, before the test.
        AppDriver.startStandIns();
    }

    /**
     * Selects the item, taps the given delete button and confirms in the popup's tv_pic entry,
     * then waits until Backend holds exactly left, in order, and the item is gone from the screen.
     */
    private static void unsave(Activity edit, String item, int delete, String type, String... left) {
        Screens.tap(Screens.text(edit, item));
        edit.findViewById(delete).performClick();
        Screens.tap(Screens.popup().findViewById(R.id.tv_pic));
        AppDriver.waitUntil(() -> Backend.favourites(Screens.userId, type).equals(Arrays.asList(left)) && !AppDriver.texts(edit).contains(item));
    }

    /** From the saved songs' menu, 添加歌曲, a search for the word, to the add-song list. */
    private static Activity searchToAdd(Activity songs, String word) {
        songs.findViewById(R.id.iv_song_more).performClick();
        Screens.tap(Screens.popup().findViewById(R.id.ll_add_song));
        Activity search = AppDriver.next();
        ((TextView) search.findViewById(R.id.et_title_search)).setText(word);
        search.findViewById(R.id.tv_to_search_details).performClick();
        return AppDriver.next();
    }

    @Test
    public void savedItemsShowEmptyViewsWhenNoneAndEditScreensUnsaveThem() {
        Activity main = Screens.home("13910001201", "客厅音箱");
        String user = Screens.userId;
        main.findViewById(R.id.iv_main_title_save).performClick();
        Activity empty = AppDriver.next();
        assertTrue(empty instanceof SaveMainActivity_);
        // With nothing saved, the saved screen shows the empty-songs text, and the songs screen
        // shows the no-data text.
        AppDriver.waitUntil(() -> AppDriver.texts(empty).contains("还没有收藏歌曲"));
        empty.findViewById(R.id.rl_my_songlist).performClick();
        Activity noSongs = AppDriver.next();
        AppDriver.waitUntil(() -> AppDriver.texts(noSongs).contains("暂无数据"));

        Activity add = searchToAdd(noSongs, "苏晴");
        assertTrue(add instanceof SearchToAddSongActivity_);
        AppDriver.waitUntil(() -> AppDriver.texts(add).contains("雨后彩虹"));
        // Taps the add button in the same row as each title.
        Screens.tap(Screens.beside(Screens.text(add, "春日序曲"), R.id.iv_add_to_save));
        Screens.tap(Screens.beside(Screens.text(add, "雨后彩虹"), R.id.iv_add_to_save));
        // Compared as sets, so the order in which the two adds are stored does not matter.
        AppDriver.waitUntil(() -> new HashSet<>(Backend.favourites(user, "music")).equals(new HashSet<>(Arrays.asList("m005", "m006"))));
        // A second search from the same songs screen; the song already saved is not offered again.
        Activity again = searchToAdd(noSongs, "晚风");
        AppDriver.waitUntil(() -> AppDriver.texts(again).contains("晚风小镇"));
        assertFalse(AppDriver.texts(again).contains("雨后彩虹"));
        // Lists, audiobooks and a skill are seeded through Backend rather than through the
        // screens.
        Backend.favour(user, "musiclist", "r01", "r02");
        Backend.favour(user, "audiobook", "a003", "a006");
        Backend.favour(user, "skill", "闹钟");

        main.findViewById(R.id.iv_main_title_save).performClick();
        Activity saved = AppDriver.next();
        AppDriver.waitUntil(() -> AppDriver.texts(saved).containsAll(Arrays.asList("春日序曲", "雨后彩虹")));
        Screens.tap(Screens.text(saved, "我的歌单"));
        AppDriver.waitUntil(() -> AppDriver.texts(saved).containsAll(Arrays.asList("热歌榜", "新歌榜")));

        saved.findViewById(R.id.rl_my_songlist).performClick();
        FragmentActivity songs = AppDriver.next();
        // The play-all header counts the two saved songs.
        AppDriver.waitUntil(() -> AppDriver.texts(songs).contains("全部播放 (2)"));
        songs.findViewById(R.id.iv_song_more).performClick();
        Screens.tap(Screens.popup().findViewById(R.id.ll_edit_song));
        // Only m006 remains, so 春日序曲 was m005, and the header then drops to one song.
        unsave(AppDriver.next(), "春日序曲", R.id.rl_delete_savedsongs, "music", "m006");
        assertTrue(AppDriver.texts(songs).contains("全部播放 (1)"));
        Screens.tap(Screens.text(songs, "歌单"));
        AppDriver.waitUntil(() -> AppDriver.texts(songs).contains("2个歌单"));
        // Fragment 1 is the list tab; its own more button opens the list edit screen.
        songs.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.iv_song_more).performClick();
        // Removing 热歌榜 leaves r02, so 热歌榜 was r01.
        unsave(AppDriver.next(), "热歌榜", R.id.rl_delete_savedsonglist, "musiclist", "r02");
        assertTrue(AppDriver.texts(songs).contains("1个歌单"));
        // The songs tab keeps its own header and list after the list tab was used.
        assertTrue(AppDriver.texts(songs).contains("全部播放 (1)"));
        Screens.tap(Screens.text(songs, "单曲"));
        // Fragment 0 is the songs tab; its edit screen still lists the remaining song.
        songs.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.iv_song_more).performClick();
        Screens.tap(Screens.popup().findViewById(R.id.ll_edit_song));
        assertTrue(AppDriver.texts(AppDriver.next()).contains("雨后彩虹"));

        saved.findViewById(R.id.rl_autiobooks).performClick();
        Activity books = AppDriver.next();
        AppDriver.waitUntil(() -> AppDriver.texts(books).containsAll(Arrays.asList("2个有声读物", "三只小猪", "成语故事：守株待兔")));
        books.findViewById(R.id.iv_save_audiolist_more).performClick();
        // The audiobook edit screen uses the same delete id as the list edit screen; a006 remains,
        // so 三只小猪 was a003.
        unsave(AppDriver.next(), "三只小猪", R.id.rl_delete_savedsonglist, "audiobook", "a006");
        assertFalse(AppDriver.texts(books).contains("三只小猪"));

        saved.findViewById(R.id.rl_myskills).performClick();
        Activity skills = AppDriver.next();
        // The skill seeded above shows on the skills screen.
        AppDriver.waitUntil(() -> AppDriver.texts(skills).contains("闹钟"));
    }
}

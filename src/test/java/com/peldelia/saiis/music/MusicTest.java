package com.peldelia.saiis.music;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.evraria.axframe.helper.SpHelper;
import com.google.gson.JsonObject;
import com.peldelia.saiis.AppDriver;
import com.peldelia.saiis.R;
import com.peldelia.saiis.dao.PlayListDao;
import com.peldelia.saiis.service.MQTTService;
import com.peldelia.saiis.stub.backend.Backend;
import com.peldelia.saiis.stub.backend.Broker;
import com.peldelia.saiis.ui.main.activity.allCategories.AllCategoriesActivity_;
import com.peldelia.saiis.ui.main.activity.dailyRecommend.DailyRecommendDetailsActivity;
import com.peldelia.saiis.ui.main.activity.dailyRecommend.DailyRecommendListActivity;
import com.peldelia.saiis.ui.main.activity.playDetails.PlayMusicDetailsActivity_;
import com.peldelia.saiis.ui.main.activity.playDetails.PlayNewDetailsActivity_;
import com.peldelia.saiis.ui.main.activity.rankingList.RankingListMoreActivity;
import com.peldelia.saiis.ui.media.SenceActivity;
import com.peldelia.saiis.ui.my.functions.RecentPlayActivity_;
import com.peldelia.saiis.utils.EncryUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Music on the speaker: from the launcher, logged in with a bound speaker. */
@RunWith(RobolectricTestRunner.class)
public class MusicTest {
    /**
     * Overwritten by home at the start of each test and read by current, waitStatus, speaker and
     * the assertions.
     */
    private static String deviceId, userId, token;

    @BeforeClass
    public static void standIns() {
        AppDriver.startStandIns();
    }

    @Test
    public void homeShowsCatalogueAndFunctionCellsOpenTheirScreens() {
        Activity main = home("13710100001");
        List<String> texts = AppDriver.texts(main);
        // Using texts.toString() as the message shows what was rendered when the check fails.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("晚风小镇", "雨后彩虹", "热歌榜", "1 晚风小镇", "-林夏",
                "新歌榜", "原创榜", "学习", "运动", "睡前", "亲子")));
        // A song that belongs to no list on the home must not appear.
        assertFalse(texts.contains("星河入梦"));
        // The pager row under the tabs has the lists' height: its cells are on screen, its songs once the home scrolls.
        View root = main.getWindow().getDecorView();
        // getGlobalVisibleRect returns true only when some part of the view is on screen.
        assertTrue(find(root, "每日推荐").getGlobalVisibleRect(new Rect()));
        ViewPager banner = (ViewPager) ((ViewGroup) main.findViewById(R.id.banner)).getChildAt(0);
        // The first child of the banner container is its ViewPager, which has three pages.
        assertEquals(3, banner.getAdapter().getCount());
        Class<?>[] screens = {DailyRecommendListActivity.class, RankingListMoreActivity.class, SenceActivity.class, AllCategoriesActivity_.class};
        String[] cells = {"每日推荐", "排行榜", "场景电台", "全部分类"};
        // Cell i must open its screen with MAIN_TURN_TO_SUB equal to i; for example, the third
        // cell opens SenceActivity with 2. The -1 default makes a missing extra fail the check.
        for (int i = 0; i < cells.length; i++) {
            tap(main, cells[i]);
            // startedIntent consumes the recorded start, so the next iteration only sees its own.
            Intent started = startedIntent();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
            assertEquals(i, started.getIntExtra("MAIN_TURN_TO_SUB", -1));
        }
        // After a 300 px scroll, the recommended songs come on screen.
        main.findViewById(R.id.rcy_main).scrollBy(0, 300);
        AppDriver.idleFor(100);
        assertTrue(find(root, "晚风小镇").getGlobalVisibleRect(new Rect()));
    }

    @Test
    public void recommendedSongPlaysOnTheSpeakerFirst() {
        Activity main = home("13710100002");
        tap(main, "月光旅人");
        // open builds the recorded activity and takes it through setup.
        Activity play = open().get();
        assertEquals(PlayNewDetailsActivity_.class, play.getClass());
        // The player record appears only once the app's play request has reached the backend.
        AppDriver.waitUntil(() -> Backend.player(deviceId) != null);
        JsonObject player = Backend.player(deviceId);
        assertEquals("PlaybackStarted", player.get("status").getAsString());
        // Tapping one recommended song sends the whole recommend list of 12 as the queue.
        assertEquals(12, player.getAsJsonArray("queue").size());
        assertEquals("月光旅人", current());
        assertEquals("为您播放月光旅人", player.get("answer").getAsString());
        assertEquals("月光旅人", text(play, R.id.tv_title));
        assertEquals("程远", text(play, R.id.singer_info));
        ImageView cover = play.findViewById(R.id.iv_song_pic);
        // The cover starts as default_img and changes once the song's picture has loaded.
        AppDriver.waitUntil(() -> shadowOf(cover.getDrawable()).getCreatedFromResId() != R.mipmap.default_img);
        // PlayListDao's first row is the song now playing; on this path it is stored with types 0,
        // while the song-list test below expects 3.
        assertEquals("月光旅人", PlayListDao.searchFirst().getTitle());
        assertEquals(0, PlayListDao.searchFirst().getTypes());
    }

    @Test
    public void searchResultAndSavedSongPlayWithTheirOwnListOnTheSpeaker() {
        Activity main = home("13710100009");
        // Two songs are saved beforehand, so the saved screen's list has exactly these two.
        Backend.favour(userId, "music", "m005", "m009");
        main.findViewById(R.id.iv_main_title_search).performClick();
        Activity search = AppDriver.next();
        ((TextView) search.findViewById(R.id.et_title_search)).setText("林夏");
        search.findViewById(R.id.tv_to_search_details).performClick();
        Activity results = AppDriver.next();
        AppDriver.waitUntil(() -> AppDriver.texts(results).contains("海边的信"));
        tap(results, "海边的信");
        AppDriver.next();
        AppDriver.waitUntil(() -> Backend.player(deviceId) != null);
        assertEquals("海边的信", current());
        // The search result plays with the result list of two songs as its queue, not the whole
        // catalogue.
        assertEquals(2, Backend.player(deviceId).getAsJsonArray("queue").size());

        main.findViewById(R.id.iv_main_title_save).performClick();
        Activity saved = AppDriver.next();
        AppDriver.waitUntil(() -> AppDriver.texts(saved).contains("春日序曲"));
        tap(saved, "春日序曲");
        Activity play = AppDriver.next();
        // The wait is on the current title because the earlier queue is replaced.
        AppDriver.waitUntil(() -> "春日序曲".equals(current()));
        assertEquals(2, Backend.player(deviceId).getAsJsonArray("queue").size());
        // The saved songs form the queue in order, with the other saved song second.
        assertEquals("Night Drive", Backend.player(deviceId).getAsJsonArray("queue").get(1).getAsJsonObject().get("title").getAsString());
        assertEquals("春日序曲", text(play, R.id.tv_title));
    }

    @Test
    public void playScreenControlsDriveTheSpeaker() {
        Activity main = home("13710100003");
        tap(main, "晚风小镇");
        ActivityController<Activity> controller = open();
        Activity play = controller.get();
        AppDriver.waitUntil(() -> Backend.player(deviceId) != null);
        // The shared control check leaves the player playing, at a different index.
        pauseContinueNextPrevious(play);

        SeekBar voice = play.findViewById(R.id.sk_voice);
        // setProgress alone sends nothing. Calling the listener's onStopTrackingTouch, as happens
        // when the thumb is released, makes the app send 35 to the speaker and save it under the
        // SpHelper key "volume".
        voice.setProgress(35);
        shadowOf(voice).getOnSeekBarChangeListener().onStopTrackingTouch(voice);
        AppDriver.waitUntil(() -> Backend.player(deviceId).get("volume").getAsInt() == 35 && "35".equals(SpHelper.getData(play, "volume", "volume", "")));

        // Each click on iv_set_order moves the mode one step through this cycle and ends on order,
        // whose toast is checked below.
        String[] modes = {"listloop", "singleloop", "random", "order"};
        for (String mode : modes) {
            play.findViewById(R.id.iv_set_order).performClick();
            AppDriver.waitUntil(() -> mode.equals(Backend.player(deviceId).get("mode").getAsString()));
        }
        assertEquals("已切换为顺序播放", ShadowToast.getTextOfLatestToast());

        // The id is read before saving, so the favourite check matches the track that was playing.
        String musicId = Backend.player(deviceId).getAsJsonObject("current").get("id").getAsString();
        ImageView save = play.findViewById(R.id.iv_play_save);
        play.findViewById(R.id.rl_save).performClick();
        // The save button toggles: the first click adds the id and shows the clicked icon, and the
        // second removes it, leaving the favourites empty.
        AppDriver.waitUntil(() -> Backend.favourites(userId, "music").contains(musicId) && icon(save) == R.mipmap.play_collection_click);
        play.findViewById(R.id.rl_save).performClick();
        AppDriver.waitUntil(() -> Backend.favourites(userId, "music").isEmpty() && icon(save) == R.mipmap.play_collection);

        play.findViewById(R.id.iv_song_list).performClick();
        // 500 ms lets the song-list popup show before its content is read.
        AppDriver.idleFor(500);
        View list = shadowOf(AppDriver.app()).getLatestPopupWindow().getContentView();
        tap(list, "春日序曲");
        // The popup tap records a start of the play screen. Passing that intent to
        // controller.newIntent delivers it through onNewIntent to the existing activity, which
        // then plays the chosen song at index 0.
        controller.newIntent(startedIntent());
        AppDriver.waitUntil(() -> "春日序曲".equals(current()) && Backend.player(deviceId).get("index").getAsInt() == 0);
        assertEquals("春日序曲", text(play, R.id.tv_title));

        play.finish();
        tap(main, "城市灯火");
        // A play screen opened afterwards for another song shows 35, the volume set earlier.
        assertEquals(35, ((SeekBar) open().get().findViewById(R.id.sk_voice)).getProgress());
    }

    @Test
    public void audiobookSongListAndSavedAudiobookScreensHaveTheSameControls() {
        Activity main = home("13710100008");
        tap(main, "热歌榜");
        Activity list = AppDriver.next();
        AppDriver.waitUntil(() -> AppDriver.texts(list).contains("海边的信"));
        // Tapping a row of the opened song list plays it on the speaker.
        tap(list, "城市灯火");
        Activity music = AppDriver.next();
        AppDriver.waitUntil(() -> Backend.player(deviceId) != null);
        pauseContinueNextPrevious(music);

        tap(main, "有声书");
        // The audiobook tab loads its list asynchronously.
        AppDriver.waitUntil(() -> AppDriver.texts(main).contains("三只小猪"));
        tap(main, "三只小猪");
        Activity book = AppDriver.next();
        AppDriver.waitUntil(() -> "三只小猪".equals(current()));
        pauseContinueNextPrevious(book);
        book.findViewById(R.id.rl_save).performClick();
        // After the save, the audiobook favourites hold exactly one entry.
        AppDriver.waitUntil(() -> Backend.favourites(userId, "audiobook").size() == 1);

        main.findViewById(R.id.iv_main_title_save).performClick();
        // The saved screen's audiobook row opens the saved-audiobook list.
        AppDriver.next().findViewById(R.id.rl_autiobooks).performClick();
        Activity saved = AppDriver.next();
        // The title is read from the book screen after its next and previous steps, because that
        // is the track that was saved.
        AppDriver.waitUntil(() -> find(saved.getWindow().getDecorView(), text(book, R.id.tv_title)) != null);
        tap(saved, text(book, R.id.tv_title));
        Activity details = AppDriver.next();
        // Opening a saved audiobook queues only that one item, so pauseContinueNextPrevious takes
        // its n == 1 branch.
        AppDriver.waitUntil(() -> Backend.player(deviceId).getAsJsonArray("queue").size() == 1);
        assertEquals(text(book, R.id.tv_title), current());
        pauseContinueNextPrevious(details);
    }

    /** Pause, continue, next (three times) and previous on a play screen, the title following the speaker. */
    private static void pauseContinueNextPrevious(Activity play) {
        ImageView playStop = play.findViewById(R.id.iv_play_stop);
        playStop.performClick();
        waitStatus("PlaybackPaused");
        // Paused shows play_playing and resumed shows play_suspend; the icon is compared by the
        // resource id it was created from.
        assertEquals(R.mipmap.play_playing, icon(playStop));
        playStop.performClick();
        waitStatus("PlaybackResumed");
        assertEquals(R.mipmap.play_suspend, icon(playStop));
        int n = Backend.player(deviceId).getAsJsonArray("queue").size();
        // With a single item, only one next step is tried, which wraps back to index 0; otherwise
        // there are three next steps and one previous.
        for (int step : n == 1 ? new int[]{1} : new int[]{1, 1, 1, -1}) {
            // floorMod keeps the expected index within 0..n-1 and wraps it. For example, with n =
            // 12, index 11 plus 1 gives 0, and index 0 minus 1 gives 11.
            int index = Math.floorMod(Backend.player(deviceId).get("index").getAsInt() + step, n);
            play.findViewById(step > 0 ? R.id.iv_next_song : R.id.iv_last_song).performClick();
            // Waiting on both the index and PlaybackStarted makes sure the title check runs after
            // the new track has started.
            AppDriver.waitUntil(() -> Backend.player(deviceId).get("index").getAsInt() == index
                    && "PlaybackStarted".equals(Backend.player(deviceId).get("status").getAsString()));
            assertEquals(current(), text(play, R.id.tv_title));
        }
        // The stored now-playing track is the current one alone.
        assertEquals(1, PlayListDao.searchAll().size());
        // This row is the track that is current after the last step.
        assertEquals(current(), PlayListDao.searchFirst().getTitle());
    }

    @Test
    public void speakerPlayStateReachesThePlayScreenThroughMqtt() throws Exception {
        Activity main = home("13710100004");
        Intent service;
        // Skips other recorded service starts until the MQTTService start, whose intent is then
        // used to create and start the service.
        do {
            service = shadowOf(AppDriver.app()).getNextStartedService();
        } while (!MQTTService.class.getName().equals(service.getComponent().getClassName()));
        Robolectric.buildService(MQTTService.class, service).create().startCommand(0, 1);
        // The broker subscription on the speaker's topic shows that the service is listening.
        AppDriver.waitUntil(() -> Broker.subscribed(MQTTService.topic(deviceId)));
        tap(main, "海边的信");
        Activity play = open().get();
        ImageView playStop = play.findViewById(R.id.iv_play_stop);
        // The status that the app saves through SpHelper follows reports pushed over MQTT.
        AppDriver.waitUntil(() -> "PlaybackStarted".equals(SpHelper.getData(play, "AUDIO_PLAY_STATUS", "AUDIO_PLAY_STATUS", "")));
        // A stop sent to the backend, not tapped in the app, must still reach the screen and
        // switch the icon to play_playing.
        speaker("stop");
        AppDriver.waitUntil(() -> "PlaybackPaused".equals(SpHelper.getData(play, "AUDIO_PLAY_STATUS", "AUDIO_PLAY_STATUS", ""))
                && icon(playStop) == R.mipmap.play_playing);
        // The app's own tap resumes; the following stop and continue come from outside again.
        playStop.performClick();
        waitStatus("PlaybackResumed");
        speaker("stop");
        AppDriver.waitUntil(() -> icon(playStop) == R.mipmap.play_playing);
        speaker("continue");
        AppDriver.waitUntil(() -> icon(playStop) == R.mipmap.play_suspend);

        tap(main, "我的");
        // The "my" tab has to be shown so that ly_user_info exists for the exit at the end.
        AppDriver.waitUntil(() -> main.findViewById(R.id.ly_user_info) != null);
        // The play screen that a recent row opens follows the speaker too, and a tap then pauses.
        tap(AppDriver.start(new Intent(AppDriver.app(), RecentPlayActivity_.class)), "歌曲1");
        ImageView recentPlayStop = AppDriver.next().findViewById(R.id.iv_play_stop);
        speaker("stop");
        // SpHelper data is read through the first play screen's context, yet it reflects the
        // status reported while the recent-play screen is open.
        AppDriver.waitUntil(() -> "PlaybackPaused".equals(SpHelper.getData(play, "AUDIO_PLAY_STATUS", "AUDIO_PLAY_STATUS", "")));
        speaker("continue");
        AppDriver.waitUntil(() -> icon(recentPlayStop) == R.mipmap.play_suspend);
        recentPlayStop.performClick();
        waitStatus("PlaybackPaused");
        main.findViewById(R.id.ly_user_info).performClick();
        // The user info screen's tv_exit click must end with MQTTService recorded as stopped.
        open().get().findViewById(R.id.tv_exit).performClick();
        AppDriver.waitUntil(() -> {
            // Each poll consumes one stopped-service record, so other stopped services are passed
            // over on the way.
            Intent stopped = shadowOf(AppDriver.app()).getNextStoppedService();
            return stopped != null && MQTTService.class.getName().equals(stopped.getComponent().getClassName());
        });
    }

    @Test
    public void dailyRankingAndCategoryListsRefreshAndLoadMore() {
        Activity main = home("13710100005");
        tap(main, "全部分类");
        Activity all = AppDriver.next();
        assertEquals("全部分类", text(all, R.id.tv_title));
        all.findViewById(R.id.rl_daily).performClick();
        Activity daily = AppDriver.next();
        assertEquals(DailyRecommendListActivity.class, daily.getClass());
        RecyclerView songs = daily.findViewById(R.id.rv_refresh);
        AppDriver.waitUntil(() -> AppDriver.texts(daily).containsAll(Arrays.asList("每日推荐", "晚风小镇", "城市灯火")));
        // The daily recommend list shows 12 rows after its first load.
        assertEquals(12, songs.getAdapter().getItemCount());
        // A one-element array, so the anonymous observer can increment it.
        int[] changes = {0};
        songs.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                changes[0]++;
            }
        });
        ((SmartRefreshLayout) daily.findViewById(R.id.srl_refresh)).autoLoadMore();
        AppDriver.waitUntil(() -> changes[0] == 1);
        ((SmartRefreshLayout) daily.findViewById(R.id.srl_refresh)).autoRefresh();
        AppDriver.waitUntil(() -> changes[0] == 2);
        assertEquals(12, songs.getAdapter().getItemCount());

        all.findViewById(R.id.rl_rinking).performClick();
        Activity ranking = AppDriver.next();
        assertEquals(RankingListMoreActivity.class, ranking.getClass());
        RecyclerView cards = ranking.findViewById(R.id.rv_refresh);
        AppDriver.waitUntil(() -> AppDriver.texts(ranking).containsAll(Arrays.asList("热歌榜", "1 晚风小镇", "-林夏", "新歌榜", "原创榜", "3 月光旅人")));
        // Refreshing the ranking screen installs a new adapter, so the wait compares identity with
        // the first one.
        RecyclerView.Adapter<?> first = cards.getAdapter();
        ((SmartRefreshLayout) ranking.findViewById(R.id.srl_refresh)).autoRefresh();
        AppDriver.waitUntil(() -> cards.getAdapter() != first);
        assertEquals(3, cards.getAdapter().getItemCount());

        all.findViewById(R.id.rl_scene).performClick();
        Intent scenes = startedIntent();
        assertEquals(SenceActivity.class.getName(), scenes.getComponent().getClassName());
        // The scenes cell passes 2 as MAIN_TURN_TO_SUB.
        assertEquals(2, scenes.getIntExtra("MAIN_TURN_TO_SUB", -1));
    }

    @Test
    public void songListPlaysOnTheSpeakerAndSavesTheListAndASong() {
        Activity main = home("13710100006");
        tap(main, "热歌榜");
        Activity list = AppDriver.next();
        assertEquals(DailyRecommendDetailsActivity.class, list.getClass());
        AppDriver.waitUntil(() -> AppDriver.texts(list).contains("Night Drive"));
        assertTrue(AppDriver.texts(list).containsAll(Arrays.asList("热歌榜", "1", "晚风小镇", "林夏", "6", "海边的信")));

        ImageView status = list.findViewById(R.id.iv_save_status);
        list.findViewById(R.id.ll_save_bt).performClick();
        // Saving the sheet adds its id to the musiclist favourites and shows the success toast
        // from the string resource.
        AppDriver.waitUntil(() -> Backend.favourites(userId, "musiclist").contains("r01")
                && list.getString(R.string.toast_succeed_add_save).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(R.drawable.col_songs_save_white_click, icon(status));
        list.findViewById(R.id.ll_save_bt).performClick();
        // A second click removes the sheet and restores the white icon.
        AppDriver.waitUntil(() -> Backend.favourites(userId, "musiclist").isEmpty() && icon(status) == R.drawable.col_songs_save_white);

        View row = find(list.getWindow().getDecorView(), "星河入梦");
        while (row.getId() != R.id.ll_daily_container) row = (View) row.getParent();
        row.findViewById(R.id.play_more).performClick();
        // The dialog's save button saves this one song.
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_dialog_save).performClick();
        AppDriver.waitUntil(() -> Backend.favourites(userId, "music").contains("m007"));
        // The sheet's button still saves the sheet, not the song saved last.
        list.findViewById(R.id.ll_save_bt).performClick();
        AppDriver.waitUntil(() -> Backend.favourites(userId, "musiclist").contains("r01"));
        // The song saved earlier stays saved.
        assertTrue(Backend.favourites(userId, "music").contains("m007"));

        // Tapping the row opens PlayMusicDetailsActivity_ and queues the sheet's 6 songs.
        row.performClick();
        Activity play = AppDriver.next();
        assertEquals(PlayMusicDetailsActivity_.class, play.getClass());
        AppDriver.waitUntil(() -> Backend.player(deviceId) != null);
        assertEquals("星河入梦", current());
        assertEquals(6, Backend.player(deviceId).getAsJsonArray("queue").size());
        assertEquals("星河入梦", text(play, R.id.tv_title));
        assertEquals(3, PlayListDao.searchFirst().getTypes());
    }

    @Test
    public void searchResultAndSavedSongListsOpenTheirSongs() {
        Activity main = home("13710100010");
        // A song list is saved beforehand, so it appears under the saved lists.
        Backend.favour(userId, "musiclist", "l04");
        main.findViewById(R.id.iv_main_title_search).performClick();
        Activity search = AppDriver.next();
        ((TextView) search.findViewById(R.id.et_title_search)).setText("深夜");
        search.findViewById(R.id.tv_to_search_details).performClick();
        Activity results = AppDriver.next();
        AppDriver.waitUntil(() -> AppDriver.texts(results).contains("深夜书桌"));
        tap(results, "深夜书桌");
        Activity found = AppDriver.next();
        AppDriver.waitUntil(() -> AppDriver.texts(found).containsAll(Arrays.asList("深夜书桌", "月光旅人", "星河入梦")));

        main.findViewById(R.id.iv_main_title_save).performClick();
        Activity saved = AppDriver.next();
        // Switches the saved screen to its song-list tab.
        tap(saved, "我的歌单");
        AppDriver.waitUntil(() -> find(saved.getWindow().getDecorView(), "安眠曲") != null);
        tap(saved, "安眠曲");
        Activity list = AppDriver.next();
        AppDriver.waitUntil(() -> AppDriver.texts(list).containsAll(Arrays.asList("安眠曲", "摇篮曲", "月光旅人")));
    }

    @Test
    public void scenesListTheirSongListsWhichPlayOnTheSpeaker() {
        Activity main = home("13710100007");
        tap(main, "场景电台");
        Activity scenes = AppDriver.next();
        assertEquals(SenceActivity.class, scenes.getClass());
        assertTrue(AppDriver.texts(scenes).containsAll(Arrays.asList("场景", "学习", "运动", "睡前", "亲子")));
        tap(scenes, "学习");
        Activity scene = AppDriver.next();
        AppDriver.waitUntil(() -> AppDriver.texts(scene).contains("深夜书桌"));
        assertTrue(AppDriver.texts(scene).containsAll(Arrays.asList("学习", "专注学习")));
        // The scene shows only its own lists, so a list from another scene is absent.
        assertFalse(AppDriver.texts(scene).contains("安眠曲"));
        tap(scene, "深夜书桌");
        Activity list = AppDriver.next();
        AppDriver.waitUntil(() -> AppDriver.texts(list).contains("星河入梦"));
        tap(list, "星河入梦");
        AppDriver.next();
        AppDriver.waitUntil(() -> Backend.player(deviceId) != null);
        assertEquals("星河入梦", current());
        // The queue is the two songs of the chosen list.
        assertEquals(2, Backend.player(deviceId).getAsJsonArray("queue").size());
    }

    // ---- helpers ----

    /** A speaker command from elsewhere (another phone, the speaker's own buttons), to the backend stand-in. */
    private static void speaker(String action) throws Exception {
        // The base URL comes from the saiis.backend system property, and the path ends in the
        // action, for example /audioplayer/stop.
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("saiis.backend") + "/v1/surrogate/audioplayer/" + action).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        // The token from home authorizes the call for this user.
        c.setRequestProperty("Authorization", token);
        // The JSON body names the speaker by deviceId.
        c.getOutputStream().write(("{\"deviceId\":\"" + deviceId + "\"}").getBytes("UTF-8"));
        // getResponseCode sends the request and reads the status, and anything but 200 fails the
        // test.
        assertEquals(200, c.getResponseCode());
        c.disconnect();
    }

    private static Activity home(String phone) {
        // The account call returns the user id first and the token second.
        String[] account = Backend.account(phone, EncryUtils.md5Decode("secret1"));
        userId = account[0];
        token = account[1];
        // Binds one speaker per phone, with the serial "SN" followed by the phone number.
        deviceId = Backend.bind(userId, "SN" + phone, "minidot", "客厅");
        Activity main = AppDriver.loginAs(phone, "secret1");
        // Waits both for the home's lists and for the app to store the bound speaker as DEVICE_ID,
        // so the later player lookups use this id.
        AppDriver.waitUntil(() -> AppDriver.texts(main).contains("原创榜")
                && deviceId.equals(SpHelper.getData(main, "DEVICE_ID", "DEVICE_ID", "")));
        return main;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String current() {
        // This needs a player record for deviceId, so callers wait for Backend.player to be
        // non-null first.
        return Backend.player(deviceId).getAsJsonObject("current").get("title").getAsString();
    }

    private static void waitStatus(String status) {
        AppDriver.waitUntil(() -> status.equals(Backend.player(deviceId).get("status").getAsString()));
    }

    private static int icon(ImageView view) {
        // Returns the resource id the drawable was created from, so icons can be compared as ids.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /** Taps the first shown text through its nearest clickable container. */
    private static void tap(Activity a, String text) {
        tap(a.getWindow().getDecorView(), text);
    }

    private static void tap(View root, String text) {
        View v = find(root, text);
        assertNotNull("no " + text, v);
        // Climbs to the nearest ancestor with a click listener; unlike Screens.tap, it does not
        // idle afterwards.
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    private static View find(View v, String text) {
        // Views that are not VISIBLE are skipped along with everything under them; the search is
        // depth-first, so the first match in child order wins.
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    private static Intent startedIntent() {
        Intent[] found = new Intent[1];
        // The assignment inside the condition keeps the intent once a start is recorded, and each
        // call consumes one start.
        AppDriver.waitUntil(() -> (found[0] = shadowOf(AppDriver.app()).getNextStartedActivity()) != null);
        return found[0];
    }

    /** Like AppDriver.next(), keeping the controller (for onNewIntent). */
    @SuppressWarnings("unchecked")
    private static ActivityController<Activity> open() {
        Intent intent = startedIntent();
        try {
            // Builds the activity class named in the intent and takes it through setup; a
            // ClassNotFoundException is rethrown unchecked.
            return Robolectric.buildActivity((Class<Activity>) Class.forName(intent.getComponent().getClassName()), intent).setup();
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }
}

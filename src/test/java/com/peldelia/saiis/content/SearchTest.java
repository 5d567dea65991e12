/*
 * Covers search from the home and from the skills tab: the keyword box, hot chips, history, skill
 * search with its details and favourite button, and the empty views when nothing matches. Both
 * tests run with the PhoneStateGranted application, which prepares permission and telephony state
 * before the app's own onCreate. The search helper types a keyword, waits out the button's tap
 * guard, taps the button and returns the activity that the tap started. empties counts the
 * empty-data labels shown on a screen.
 */
package com.peldelia.saiis.content;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.peldelia.saiis.AppDriver;
import com.peldelia.saiis.MyApplication;
import com.peldelia.saiis.R;
import com.peldelia.saiis.stub.backend.Backend;
import com.peldelia.saiis.ui.search.SearchMainActivity;
import com.peldelia.saiis.ui.search.SearchResultActivity_;
import com.peldelia.saiis.ui.search.SkillSearchDetailsActivity_;
import com.peldelia.saiis.ui.skills.activity.SkillsDetailsActivity_;

import com.selritec.azero.Richard;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    /** The app once the phone-state permission is granted, so its speaker-cloud SDK (the skill search) starts. */
    public static class PhoneStateGranted extends MyApplication {
        @Override
        public void onCreate() {
            Richard.release();
            // The permission grant and the telephony device id come before super.onCreate, so the
            // app starts up seeing both.
            shadowOf(this).grantPermissions(Manifest.permission.READ_PHONE_STATE);
            shadowOf(getSystemService(TelephonyManager.class)).setDeviceId("c10-phone");
            super.onCreate();
        }
    }

    @BeforeClass
    public static void standIns() {
        AppDriver.startStandIns();
    }

    private static Activity search(Activity search, String keyword) {
        ((TextView) search.findViewById(R.id.et_title_search)).setText(keyword);
        // 600 ms leaves a 100 ms margin over the half-second guard. The wait polls
        // System.currentTimeMillis because the guard is measured on the wall clock, not the
        // scheduler's.
        long calm = System.currentTimeMillis() + 600; // the button ignores taps within half a second (wall clock) of the last
        AppDriver.waitUntil(() -> System.currentTimeMillis() > calm);
        search.findViewById(R.id.tv_to_search_details).performClick();
        // The result screen the button started.
        return AppDriver.next();
    }

    @Test
    @Config(application = PhoneStateGranted.class)
    public void searchMusicAudiobooksAndSkillsFromTheBoxChipsAndHistory() {
        Activity main = Screens.home("13910001101", "客厅音箱");
        main.findViewById(R.id.iv_main_title_search).performClick();
        Activity entry = AppDriver.next();
        assertTrue(entry instanceof SearchMainActivity);
        // The entry screen shows its suggestion chips and hot lists once they have loaded.
        AppDriver.waitUntil(() -> AppDriver.texts(entry).containsAll(Arrays.asList("晚风", "林夏", "热歌榜", "相声", "童年")));

        Activity result = search(entry, "程远");
        assertTrue(result instanceof SearchResultActivity_);
        // One keyword brings both songs and an audiobook chapter into the results.
        AppDriver.waitUntil(() -> AppDriver.texts(result).containsAll(Arrays.asList("月光旅人", "星河入梦", "海底两万里 第1章")));

        main.findViewById(R.id.iv_main_title_search).performClick();
        Activity again = AppDriver.next();
        RecyclerView history = again.findViewById(R.id.history_recycleview);
        // The history must equal exactly the one earlier keyword, so a keyword recorded twice, or
        // not at all, fails.
        AppDriver.waitUntil(() -> Screens.texts(history).equals(Collections.singletonList("程远"))
                && Screens.texts(again.findViewById(R.id.hot_recycleview)).contains("相声"));
        // Tapping a hot chip runs a search for the chip's own text.
        Screens.tap(Screens.text(again.findViewById(R.id.hot_recycleview), "相声"));
        Activity chip = AppDriver.next();
        AppDriver.waitUntil(() -> AppDriver.texts(chip).containsAll(Arrays.asList("相声：卖布头", "相声：夸住宅")));
        // The delete icon clears the history; the same RecyclerView is then polled until it shows
        // no text.
        again.findViewById(R.id.iv_delete_search_history).performClick();
        AppDriver.waitUntil(() -> Screens.texts(history).isEmpty());

        Screens.tap(Screens.text(main, "技能"));
        // The skills title search icon only exists once the skills tab's content is shown, hence
        // the wait for it to be non-null.
        AppDriver.waitUntil(() -> main.findViewById(R.id.iv_skill_title_search) != null);
        main.findViewById(R.id.iv_skill_title_search).performClick();
        Activity skillEntry = AppDriver.next();
        AppDriver.waitUntil(() -> AppDriver.texts(skillEntry).containsAll(Arrays.asList("天气", "闹钟", "讲故事", "英语")));
        // Tapping a skill suggestion opens the skill search details for that word.
        Screens.tap(Screens.text(skillEntry, "天气"));
        Activity skills = AppDriver.next();
        assertTrue(skills instanceof SkillSearchDetailsActivity_);
        AppDriver.waitUntil(() -> AppDriver.texts(skills).contains("天气查询"));
        // Only matching skills are listed, so another suggestion's name is absent.
        assertFalse(AppDriver.texts(skills).contains("闹钟"));
        Screens.tap(Screens.text(skills, "天气查询"));
        Activity details = AppDriver.next();
        assertTrue(details instanceof SkillsDetailsActivity_);
        assertTrue(AppDriver.texts(details).containsAll(Arrays.asList("天气查询", "今天天气怎么样", "明天北京会下雨吗")));
        // The action bar's right image is the favourite toggle; one tap saves exactly this skill
        // for the user.
        Screens.tap(((per.goweii.actionbarex.SimpleActionBar) details.findViewById(R.id.skill_title)).getRightImageView());
        AppDriver.waitUntil(() -> Backend.favourites(Screens.userId, "skill").equals(Collections.singletonList("天气查询")));
    }

    private static long empties(Activity screen) {
        // Counts every visible TextView whose text equals the empty-data label.
        return AppDriver.texts(screen).stream().filter("暂无数据"::equals).count();
    }

    @Test
    @Config(application = PhoneStateGranted.class)
    public void aKeywordThatFindsNothingShowsTheEmptyView() {
        Activity main = Screens.home("13910001102", "客厅音箱");
        main.findViewById(R.id.iv_main_title_search).performClick();
        Activity entry = AppDriver.next();
        Activity none = search(entry, "没有这首歌");
        // With no match at all, two areas show their empty label.
        AppDriver.waitUntil(() -> empties(none) == 2);

        Activity listOnly = search(entry, "新歌榜");
        // A keyword that matches one list name shows that list, and only one area stays empty.
        AppDriver.waitUntil(() -> AppDriver.texts(listOnly).contains("新歌榜") && empties(listOnly) == 1);

        // Opened with SEARCH_TYPE_SKILL, the entry screen sends its search to the skill details
        // screen, which shows a single empty label here.
        Intent skillSearch = new Intent(AppDriver.app(), SearchMainActivity.class).putExtra("SEARCH_TYPE", "SEARCH_TYPE_SKILL");
        Activity skills = search(AppDriver.start(skillSearch), "没有这个技能");
        assertTrue(skills instanceof SkillSearchDetailsActivity_);
        AppDriver.waitUntil(() -> empties(skills) == 1);
    }
}

package com.peldelia.saiis.content;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.evraria.axframe.mvp.presenter.IPresenter;
import com.peldelia.saiis.AppDriver;
import com.peldelia.saiis.R;
import com.peldelia.saiis.adapter.HomeAdapter;
import com.peldelia.saiis.bean.main.MainSelectBean;
import com.peldelia.saiis.bean.song.SubTitleBean;
import com.peldelia.saiis.data.model.MiguModel;
import com.peldelia.saiis.ui.main.activity.autobook.AutoBookListActivity;
import com.peldelia.saiis.ui.main.activity.dailyRecommend.DailyRecommendDetialsActivity;
import com.peldelia.saiis.ui.main.fragment.MainAutoBookFragment_;
import com.peldelia.saiis.ui.media.FavMusicActivity_;
import com.peldelia.saiis.ui.media.FavRadioActivity_;
import com.peldelia.saiis.ui.media.FavSkillActivity_;
import com.peldelia.saiis.ui.media.MainSearchActivity_;
import com.peldelia.saiis.ui.skills.SubSkillsFragment1;
import com.peldelia.saiis.ui.skills.activity.SkillsDetailsActivity_;
import com.peldelia.saiis.views.CustomScrollViewPager;
import com.peldelia.saiis.views.NoScrollRecyclerView;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OlderScreensTest {
    @BeforeClass
    public static void standIns() {
        AppDriver.startStandIns();
    }

    private static FragmentActivity host(Fragment fragment) {
        // setup() takes the activity through create, start and resume, so its fragment manager
        // accepts a transaction straight away.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow rather than commit, so the fragment's view exists when this returns; the 100
        // ms idle then lets loads posted by the fragment finish.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        AppDriver.idleFor(100);
        return host;
    }

    @Test
    public void olderScreensOpenFromTheHostAndWorkAgainstTheStandIns() {
        // Logs in an account with a bound speaker before the model makes its requests.
        Screens.home("13910001501", "客厅音箱");
        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MiguModel migu = new MiguModel();
        List<String> loaded = new ArrayList<>();
        // The presenter only records the tag of each successful load and ignores failures and
        // errors, so a failed load shows up as the wait below timing out.
        migu.attachPresenter(new IPresenter() {
            public void onSuccess(String tag) { loaded.add(tag); }
            public void onFailure(String tag, String code, String message) { }
            public void onError(String tag, Throwable e) { }
        }, AndroidLifecycleScopeProvider.from(home));
        migu.findRecommendSong("recommend");
        migu.getMiguRankInfo("rank");
        migu.getRadio("radio");
        // Three distinct tags were requested, so a size of 3 means each of the three loads
        // succeeded.
        AppDriver.waitUntil(() -> loaded.size() == 3);
        RecyclerView rows = new NoScrollRecyclerView(home);
        VirtualLayoutManager layout = new VirtualLayoutManager(home);
        rows.setLayoutManager(layout);
        // Three section titles and one menu cell come first, then the model's recommend, rank and
        // radio lists, in that order.
        rows.setAdapter(new HomeAdapter(layout, home, new SubTitleBean("每日推荐", "", "更多", 0), new SubTitleBean("排行榜", "", "更多", 1),
                new SubTitleBean("场景", "", "更多", 2), Collections.singletonList(new MainSelectBean(R.mipmap.home_ranking, "排行榜", 1)),
                migu.getRecommendMusics(), migu.getRankSubList(), migu.getRadioList()));
        home.setContentView(rows);
        AppDriver.idleFor(100);
        // Texts from the recommend list and from the radio list must both be among the rendered
        // rows.
        assertTrue(AppDriver.texts(home).containsAll(Arrays.asList("晚风小镇", "雨后彩虹", "专注学习", "安眠曲")));
        assertEquals(3, migu.getRankSubList().size());
        // A radio row opens a detail list activity, which loads its songs asynchronously; hence
        // the wait below.
        Screens.tap(Screens.text(home, "安眠曲"));
        Activity radio = AppDriver.next();
        assertTrue(radio instanceof DailyRecommendDetialsActivity);
        AppDriver.waitUntil(() -> AppDriver.texts(radio).containsAll(Arrays.asList("安眠曲", "摇篮曲", "小葵合唱团", "星河入梦", "月光旅人")));

        FragmentActivity books = host(MainAutoBookFragment_.builder().build());
        assertTrue(AppDriver.texts(books).containsAll(Arrays.asList("每日推荐", "排行榜", "相声", "全部分类")));
        Screens.tap(Screens.text(books, "相声"));
        Activity crossTalk = AppDriver.next();
        assertTrue(crossTalk instanceof AutoBookListActivity);
        AppDriver.waitUntil(() -> AppDriver.texts(crossTalk).contains("相声：卖布头"));

        // The skills page fragment is constructed with the pager it is given, and its entries are
        // labelled 1 to 4.
        FragmentActivity skills = host(new SubSkillsFragment1(new CustomScrollViewPager(AppDriver.app())));
        assertTrue(AppDriver.texts(skills).containsAll(Arrays.asList("1", "2", "3", "4")));
        Screens.tap(Screens.text(skills, "1"));
        // getNextStartedActivity reads the recorded start without building the details screen.
        assertEquals(SkillsDetailsActivity_.class.getName(), shadowOf(AppDriver.app()).getNextStartedActivity().getComponent().getClassName());

        // Each favourites activity is built and started, and its decor view must be shown.
        for (Class<?> fav : new Class<?>[]{FavMusicActivity_.class, FavRadioActivity_.class, FavSkillActivity_.class})
            assertTrue(AppDriver.start(new Intent(AppDriver.app(), fav)).getWindow().getDecorView().isShown());
        Activity search = AppDriver.start(new Intent(AppDriver.app(), MainSearchActivity_.class));
        ImageView bg = search.findViewById(R.id.iv_bg);
        // Each click on the search button swaps the background drawable. Two clicks show both
        // images in turn, compared by the resource id each drawable was created from.
        search.findViewById(R.id.search).performClick();
        assertEquals(R.drawable.main_search, shadowOf(bg.getDrawable()).getCreatedFromResId());
        search.findViewById(R.id.search).performClick();
        assertEquals(R.drawable.search_result, shadowOf(bg.getDrawable()).getCreatedFromResId());
    }
}

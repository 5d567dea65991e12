/*
 * Checks the skills tab: each category page lists only its own skills, a banner slide opens a
 * skill screen, and the details screen's favourite button first saves and then removes the skill
 * in the backend, each step followed by its toast. page looks up a category's child fragment under
 * the shown SkillsFragment by its "number" argument and returns that fragment's view. Pages are
 * read before their tabs are selected, as the education page is here.
 */
package com.peldelia.saiis.content;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;

import com.peldelia.saiis.AppDriver;
import com.peldelia.saiis.R;
import com.peldelia.saiis.stub.backend.Backend;
import com.peldelia.saiis.ui.fragment.SkillsFragment;
import com.peldelia.saiis.ui.skills.activity.SkillsDetailsActivity_;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import per.goweii.actionbarex.SimpleActionBar;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SkillsTest {
    @BeforeClass
    public static void standIns() {
        AppDriver.startStandIns();
    }

    private static View page(FragmentActivity main, String category) {
        // Walks the direct child fragments of the shown SkillsFragment and matches the category
        // against each one's "number" argument.
        for (Fragment f : Screens.fragment(main, SkillsFragment.class).getChildFragmentManager().getFragments())
            if (category.equals(f.getArguments().getString("number"))) return f.getView();
        // Fails with the category name when no page carries it.
        throw new AssertionError(category);
    }

    @Test
    public void skillsTabListsEachCategoryAndDetailsSubscribeAndUnsubscribe() {
        FragmentActivity main = Screens.home("13910001301", "客厅音箱");
        Screens.tap(Screens.text(main, "技能"));
        // The page whose argument is empty is waited on until its visible texts total 20.
        AppDriver.waitUntil(() -> Screens.texts(page(main, "")).size() == 20);
        View education = page(main, "教育");
        List<String> shown = Screens.texts(education);
        assertTrue(shown.containsAll(Arrays.asList("英语学习", "古诗词", "背一首李白的诗")));
        // A skill from another category must be absent from this page.
        assertFalse(shown.contains("天气查询"));

        // Clicking the first child of the first child under uitra_vp opens a screen showing a
        // skill name.
        ViewGroup banner = (ViewGroup) ((ViewGroup) page(main, "生活").findViewById(R.id.uitra_vp)).getChildAt(0);
        banner.getChildAt(0).performClick();
        assertTrue(AppDriver.texts(AppDriver.next()).contains("天气查询"));

        // Selects the education tab so that its rows are visible, which Screens.text requires.
        Screens.tap(Screens.text(main, "教育"));
        Screens.tap(Screens.text(education, "古诗词"));
        Activity details = AppDriver.next();
        assertTrue(details instanceof SkillsDetailsActivity_);
        assertTrue(AppDriver.texts(details).containsAll(Arrays.asList("古诗词", "背一首李白的诗", "床前明月光的下一句", "朗读古诗，说出上一句或下一句。")));
        View subscribe = ((SimpleActionBar) details.findViewById(R.id.skill_title)).getRightImageView();
        subscribe.performClick();
        // The first tap leaves exactly this skill saved, and the second tap leaves the list empty.
        AppDriver.waitUntil(() -> Backend.favourites(Screens.userId, "skill").equals(Collections.singletonList("古诗词")));
        AppDriver.waitUntil(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        subscribe.performClick();
        AppDriver.waitUntil(() -> Backend.favourites(Screens.userId, "skill").isEmpty());
        AppDriver.waitUntil(() -> "已取消收藏".equals(ShadowToast.getTextOfLatestToast()));
    }
}

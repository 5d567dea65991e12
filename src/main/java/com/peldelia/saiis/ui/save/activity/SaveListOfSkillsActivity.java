/*
 * Shows saved skills in two swipeable tabs, each backed by its own SavedSkillsListSubFragment_
 * with no arguments, and makes the action bar's back icon close the screen.
 */
package com.peldelia.saiis.ui.save.activity;

import android.graphics.Typeface;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.flyco.tablayout.SlidingTabLayout;
import com.peldelia.saiis.R;
import com.peldelia.saiis.base.BaseActivity;
import com.peldelia.saiis.ui.save.fragment.SavedSkillsListSubFragment_;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import per.goweii.actionbarex.SimpleActionBar;

@EActivity(R.layout.activity_savelist_skills)
public class SaveListOfSkillsActivity extends BaseActivity {

    @ViewById(R.id.savelist_skill_title)
    SimpleActionBar simpleActionBar;
    @ViewById(R.id.save_tab)
    SlidingTabLayout slidingTabLayout;
    @ViewById(R.id.vp_skill_save)
    ViewPager viewPager;

    private ArrayList<Fragment> fragments = new ArrayList<>();

    /**
     * Runs once the views are bound, since it uses all three view fields.
     */
    @AfterViews
    void init() {
        // Titles and fragments are matched by index, so the first title labels the first fragment.
        String[] titles = {"常用技能", "已购技能"};
        fragments.add(new SavedSkillsListSubFragment_());
        fragments.add(new SavedSkillsListSubFragment_());

        simpleActionBar.getTitleTextView().setTypeface(Typeface.DEFAULT_BOLD);
        simpleActionBar.getLeftImageView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // With two pages, a limit of 2 keeps both fragments alive while the user swipes between
        // them.
        viewPager.setOffscreenPageLimit(2);
        slidingTabLayout.setViewPager(viewPager, titles, this, fragments);

    }
}

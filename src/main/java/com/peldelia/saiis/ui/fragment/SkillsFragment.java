/*
 * Builds the skills screen as one RecyclerView whose virtual layout stacks four sections: a title,
 * a banner, a sticky tab strip, and a container holding a pager of six skill categories. The tab
 * strip and the pager are created inside their adapters and handed back through callbacks. The
 * pager callback then fills the pager and links it to the tab strip, which therefore has to be
 * delivered first. A banner request is sent in init, and its success re-binds the banner row.
 */
package com.peldelia.saiis.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.alibaba.android.vlayout.layout.StickyLayoutHelper;
import com.evraria.axframe.mvp.model.IModel;
import com.evraria.axframe.mvp.view.base.IViewManager;
import com.flyco.tablayout.SlidingTabLayout;
import com.peldelia.saiis.R;
import com.peldelia.saiis.adapter.SkillBannerSingleAdapter;
import com.peldelia.saiis.adapter.SkillContainerAdapter;
import com.peldelia.saiis.adapter.SkillStickyLayoutAdapter;
import com.peldelia.saiis.adapter.SkillTitleSingleAdapter;
import com.peldelia.saiis.adapter.VpAdapter;
import com.peldelia.saiis.base.BaseFragment;
import com.peldelia.saiis.bean.banner.BannerInfo;
import com.peldelia.saiis.interfacee.GetCustomViewPager;
import com.peldelia.saiis.interfacee.GetTabAndSearch;
import com.peldelia.saiis.newdata.model.BannerModel;
import com.peldelia.saiis.ui.skills.SubSkillsFragment;
import com.peldelia.saiis.views.CustomScrollViewPager;

import java.util.ArrayList;
import java.util.List;

public class SkillsFragment extends BaseFragment {
    @BindView(R.id.container)
    LinearLayout container;
    @BindView(R.id.rv_skill)
    RecyclerView recyclerView;
    private List<Integer> images = new ArrayList<>();
    private DelegateAdapter adapters;
    /**
     * Set by the sticky adapter's callback; initTab links the pager to it only if it is already
     * set.
     */
    private SlidingTabLayout skillTab;
    /**
     * The pager set for this instance; it is released together with this fragment.
     */
    private CustomScrollViewPager customScrollViewPager;
    private SubSkillsFragment subSkillsFragment;
    private SubSkillsFragment subSkillsFragment1;
    private SubSkillsFragment subSkillsFragment2;
    private SubSkillsFragment subSkillsFragment3;
    private SubSkillsFragment subSkillsFragment4;
    private SubSkillsFragment subSkillsFragment5;
    /**
     * Pages in tab order; initTab appends the six category fragments.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    /**
     * Tab titles, one per page and in the same order; the first five equal the category string
     * given to the matching page.
     */
    private String[] mTitles = {"娱乐", "教育", "生活", "儿童", "工具", "全部"};
    private BannerModel bannerModel = new BannerModel();
    /**
     * The list the banner adapter displays; initBanner takes it from the model.
     */
    private List<BannerInfo> bannerInfoList = new ArrayList<>();

    public CustomScrollViewPager getCustomScrollViewPager() {
        return customScrollViewPager;
    }

    public void setCustomScrollViewPager(CustomScrollViewPager customScrollViewPager) {
        this.customScrollViewPager = customScrollViewPager;
    }

    @Override
    protected IViewManager initViewManager() {
        return new IViewManager(R.layout.fragment_skills);
    }

    @Override
    protected void init() {
        // The outer container claims focus when the screen opens, in both normal and touch mode.
        container.setFocusable(true);
        container.setFocusableInTouchMode(true);
        container.requestFocus();
        container.requestFocusFromTouch();

        RecyclerView.RecycledViewPool recycledViewPool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(recycledViewPool);
        // Keeps up to 10 views of view type 0 for reuse instead of the pool's default of 5.
        recycledViewPool.setMaxRecycledViews(0,10);

        // The tag "BannerModel" comes back in onSuccess, which then refreshes the banner row.
        bannerModel.getSkillBannerInfo("BannerModel");

        VirtualLayoutManager virtualLayoutManager1 = new VirtualLayoutManager(getActivity());
        recyclerView.setLayoutManager(virtualLayoutManager1);

        adapters = new DelegateAdapter(virtualLayoutManager1, true);

        SingleLayoutHelper titleLayoutHelper = new SingleLayoutHelper();
        SkillTitleSingleAdapter titleSingleAdapter = new SkillTitleSingleAdapter(getActivity(), titleLayoutHelper);
        // Each of these helpers lays out a single item, so adapter order fixes positions: the
        // title is 0 and the banner is 1.
        adapters.addAdapter(titleSingleAdapter);

        // Must run before the banner adapter is built, because that adapter receives the list
        // fetched here.
        initBanner();
        SingleLayoutHelper singleLayoutHelper = new SingleLayoutHelper();
        SkillBannerSingleAdapter singleAdapter = new SkillBannerSingleAdapter(getActivity(), singleLayoutHelper,bannerInfoList);
        adapters.addAdapter(singleAdapter);

        // The tab strip sticks to the top of the list once scrolled up to it.
        StickyLayoutHelper stickyLayoutHelper = new StickyLayoutHelper(true);
        SkillStickyLayoutAdapter stickyLayoutAdapter = new SkillStickyLayoutAdapter(getActivity(), stickyLayoutHelper, new GetTabAndSearch() {
            @Override
            public void getTabAndSearch(SlidingTabLayout slidingTabLayout, ImageView iv_tag, ImageView iv_machine) {
                // Only the tab layout is kept; the two image views are not stored.
                skillTab = slidingTabLayout;
            }
        });
        adapters.addAdapter(stickyLayoutAdapter);

        SingleLayoutHelper containerLayoutHelper = new SingleLayoutHelper();
        SkillContainerAdapter containerAdapter = new SkillContainerAdapter(getActivity(), containerLayoutHelper, new GetCustomViewPager() {
            @Override
            public void getViewPager(CustomScrollViewPager viewPager) {
                // Stores the pager for getCustomScrollViewPager, then fills it and links the tabs.
                setCustomScrollViewPager(viewPager);
                initTab(viewPager);
            }
        });
        adapters.addAdapter(containerAdapter);

        recyclerView.setAdapter(adapters);
    }

    @Override
    protected IModel[] loadModel() {
        return new IModel[] {bannerModel};
    }

    private void initTab(CustomScrollViewPager viewPager) {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Each selected page makes the pager recompute its height for that page.
                viewPager.resetHeight(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Each page gets its index, the shared pager and a category string under "number". The
        // sixth page's string is empty, while its tab title is the last entry of mTitles.
        subSkillsFragment = new SubSkillsFragment(0,viewPager);
        Bundle mBundle = new Bundle();
        mBundle.putString("number", "娱乐");
        subSkillsFragment.setArguments(mBundle);

        subSkillsFragment1 = new SubSkillsFragment(1,viewPager);
        Bundle mBundle1 = new Bundle();
        mBundle1.putString("number", "教育");
        subSkillsFragment1.setArguments(mBundle1);

        subSkillsFragment2 = new SubSkillsFragment(2,viewPager);
        Bundle mBundle2 = new Bundle();
        mBundle2.putString("number", "生活");
        subSkillsFragment2.setArguments(mBundle2);

        subSkillsFragment3 = new SubSkillsFragment(3,viewPager);
        Bundle mBundle3 = new Bundle();
        mBundle3.putString("number", "儿童");
        subSkillsFragment3.setArguments(mBundle3);

        subSkillsFragment4 = new SubSkillsFragment(4,viewPager);
        Bundle mBundle4 = new Bundle();
        mBundle4.putString("number", "工具");
        subSkillsFragment4.setArguments(mBundle4);

        subSkillsFragment5 = new SubSkillsFragment(5,viewPager);
        Bundle mBundle5 = new Bundle();
        mBundle5.putString("number", "");
        subSkillsFragment5.setArguments(mBundle5);

        if (subSkillsFragment != null) {
            fragmentList.add(subSkillsFragment);
        }

        if (subSkillsFragment1 != null) {
            fragmentList.add(subSkillsFragment1);
        }

        if (subSkillsFragment2 != null) {
            fragmentList.add(subSkillsFragment2);
        }

        if (subSkillsFragment3 != null) {
            fragmentList.add(subSkillsFragment3);
        }

        if (subSkillsFragment4 != null) {
            fragmentList.add(subSkillsFragment4);
        }

        if (subSkillsFragment5 != null) {
            fragmentList.add(subSkillsFragment5);
        }

        // A limit of 6 keeps all six pages alive once created instead of recreating them on swipe.
        viewPager.setOffscreenPageLimit(6);

        // The child fragment manager ties the pages to this fragment's lifecycle.
        viewPager.setAdapter(new VpAdapter(getChildFragmentManager(), fragmentList));

        // The screen opens on the second tab, index 1, not the first.
        viewPager.setCurrentItem(1);

        // If the pager callback runs before the tab callback, the pager still works but no tab
        // strip is linked to it.
        if (skillTab == null) {
            Log.e("error","nullPointer");
        } else {
            skillTab.setViewPager(viewPager, mTitles);
        }
    }

    private void initBanner() {
        // The banner adapter keeps the list returned here; onSuccess re-binds position 1 without
        // passing it a new list.
        bannerInfoList = bannerModel.getSkillBannerData();
    }

    @Override
    public void onSuccess(String tag) {
        switch (tag) {
            case "BannerModel":
                // Position 1 is the banner section, the second after the title.
                adapters.notifyItemChanged(1);
                break;
        }
    }

    /**
     * A failed or errored banner request leaves the screen as it is.
     */
    @Override
    public void onFailure(String tag, String code, String message) {

    }

    @Override
    public void onError(String tag, Throwable e) {

    }
}

/*
 * Builds a scrolling home page of audio sections once the fragment's views exist. A virtual layout
 * manager and one delegate adapter stack one sub-adapter per block: a four-column select row, then
 * a title and three-column image grid each for daily picks, ranking and cross talk, and finally an
 * empty bottom block. Each block has its own layout helper, and the order of addAdapter calls is
 * the order on screen. The three grids share one list of placeholder images, so no remote data is
 * loaded here.
 */
package com.peldelia.saiis.ui.main.fragment;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.peldelia.saiis.R;
import com.peldelia.saiis.adapter.GridHelperAdapter;
import com.peldelia.saiis.adapter.MainButtomAdapter;
import com.peldelia.saiis.adapter.MainSubTitleAdapter;
import com.peldelia.saiis.adapter.SelectGridHelperAdapter;
import com.peldelia.saiis.bean.main.MainSelectBean;
import com.peldelia.saiis.bean.song.SubTitleBean;
import com.peldelia.saiis.views.NoScrollRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_main_audio)
public class MainAutoBookFragment extends Fragment {
    /**
     * Filled in by view lookup before init runs; init dereferences it without a null check.
     */
    @ViewById(R.id.rcy_audio_main)
    NoScrollRecyclerView recyclerView;

    /**
     * Runs each time a view is created for this fragment, so a recreated view gets a fresh pool,
     * layout manager and adapter rather than reusing the old ones.
     */
    @AfterViews
    void init() {
        // A dedicated pool lets view type 0 keep up to 10 detached item views instead of the
        // default cap.
        RecyclerView.RecycledViewPool pool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(pool);
        pool.setMaxRecycledViews(0, 10);
        VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(getActivity());
        recyclerView.setLayoutManager(virtualLayoutManager);
        // The delegate adapter must be bound to the same layout manager the RecyclerView uses so
        // each sub-adapter's helper lays out its own item range.
        DelegateAdapter adapter = new DelegateAdapter(virtualLayoutManager, true);
        //每日分类
        GridLayoutHelper selectHelper = new GridLayoutHelper(4);
        // Four columns with four entries fill exactly one row; the side margins inset that row
        // only.
        selectHelper.setMarginLeft(11);
        selectHelper.setMarginRight(11);
        List<MainSelectBean> mainSelectBeans = new ArrayList<>();
        // The trailing numbers 4, 5 and 6 match those given to the three section titles below.
        mainSelectBeans.add(new MainSelectBean(R.mipmap.home_classification, "每日推荐", 4));
        mainSelectBeans.add(new MainSelectBean(R.mipmap.home_ranking, "排行榜", 5));
        mainSelectBeans.add(new MainSelectBean(R.mipmap.home_reading, "相声", 6));
        mainSelectBeans.add(new MainSelectBean(R.mipmap.home_allcategories, "全部分类", 7));
        adapter.addAdapter(new SelectGridHelperAdapter(getActivity(), mainSelectBeans, selectHelper));
        SingleLayoutHelper subHeadLayouts;
        //每日推荐
        subHeadLayouts = new SingleLayoutHelper();
        // getString and getResources().getString return the same text; the trailing 4 pairs this
        // title with the first select entry.
        SubTitleBean dailyTitle = new SubTitleBean(getResources().getString(R.string.daily_recommend), getResources().getString(R.string.sai_play), getString(R.string.more), 4);
        MainSubTitleAdapter subTitleAdapter = new MainSubTitleAdapter(getActivity(), subHeadLayouts, dailyTitle);
        adapter.addAdapter(subTitleAdapter);
        GridLayoutHelper dailyHelper = new GridLayoutHelper(3);
        dailyHelper.setHGap(12);
        dailyHelper.setMarginBottom(22);
        // With six images and three columns the grid forms two full rows, so the expand setting
        // only matters if the list length changes.
        dailyHelper.setAutoExpand(true);
        // This one list backs all three grids, so adding or removing an entry changes every
        // section at once.
        List<Integer> dailyUrl = new ArrayList<>();
        dailyUrl.add(R.mipmap.default_img);
        dailyUrl.add(R.mipmap.default_img);
        dailyUrl.add(R.mipmap.default_img);
        dailyUrl.add(R.mipmap.default_img);
        dailyUrl.add(R.mipmap.default_img);
        dailyUrl.add(R.mipmap.default_img);
        GridHelperAdapter dailyAdapter = new GridHelperAdapter(getActivity(), dailyUrl, dailyHelper);
        adapter.addAdapter(dailyAdapter);

        //排行榜
        SingleLayoutHelper rankHeadLayouts = new SingleLayoutHelper();
        SubTitleBean rankTitle = new SubTitleBean(getString(R.string.ranking_list), getString(R.string.sai_play), getString(R.string.more), 5);
        MainSubTitleAdapter rankTitleAdapter = new MainSubTitleAdapter(getActivity(), rankHeadLayouts, rankTitle);
        adapter.addAdapter(rankTitleAdapter);
        GridLayoutHelper rankHelper = new GridLayoutHelper(3);
        rankHelper.setVGap(13);
        rankHelper.setMarginBottom(22);
        rankHelper.setAutoExpand(true);
        // Reuses the daily image list; only the gaps differ from the daily grid, vertical here
        // instead of horizontal.
        GridHelperAdapter rankAdapter = new GridHelperAdapter(getActivity(), dailyUrl, rankHelper);
        adapter.addAdapter(rankAdapter);

        //相声
        SingleLayoutHelper crossHeadLayouts = new SingleLayoutHelper();
        SubTitleBean crossTitle = new SubTitleBean(getString(R.string.cross_talk), getString(R.string.sai_play), getString(R.string.more), 6);
        MainSubTitleAdapter crossTitleAdapter = new MainSubTitleAdapter(getActivity(), crossHeadLayouts, crossTitle);
        adapter.addAdapter(crossTitleAdapter);
        // Sets both gaps, unlike the two grids above, and keeps the same bottom margin so sections
        // stay evenly spaced.
        GridLayoutHelper crossHelper = new GridLayoutHelper(3);
        crossHelper.setVGap(23);
        crossHelper.setHGap(12);
        crossHelper.setMarginBottom(22);
        crossHelper.setAutoExpand(true);
        GridHelperAdapter crossAdapter = new GridHelperAdapter(getActivity(), dailyUrl, crossHelper);
        adapter.addAdapter(crossAdapter);
        //播放器的地步留空
        MainButtomAdapter buttomNullAdapter = new MainButtomAdapter(getActivity(), new SingleLayoutHelper());
        // Added last so the empty block always follows every section.
        adapter.addAdapter(buttomNullAdapter);
        // Setting the adapter after all sub-adapters are added means the first layout already sees
        // every section.
        recyclerView.setAdapter(adapter);


    }
}

/*
 * Shows the audio book home list backed by a model that fetches three sections remotely. init
 * first builds the RecyclerView with one combined adapter holding the title beans, select entries
 * and the model's three section lists, then starts three requests, each marked with its own tag.
 * The base fragment reports results by tag: onSuccess refreshes the adapter and publishes the
 * model's full list for that section in a static field, while failures and errors are only logged.
 * Because onSuccess uses the adapter, the UI must be built before any request is sent.
 */
package com.peldelia.saiis.ui.main.fragment;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.RelativeLayout;

import butterknife.BindString;
import butterknife.BindView;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.evraria.axframe.mvp.model.IModel;
import com.evraria.axframe.mvp.view.base.IViewManager;
import com.peldelia.saiis.R;
import com.peldelia.saiis.adapternew.HomeAutoBookAdapter;
import com.peldelia.saiis.base.BaseFragment;
import com.peldelia.saiis.bean.autobook.AutoBookRatingBean;
import com.peldelia.saiis.bean.main.MainSelectBean;
import com.peldelia.saiis.bean.song.SubTitleBean;
import com.peldelia.saiis.newdata.model.AudioBookModel;
import com.peldelia.saiis.views.NoScrollRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class MainAutoBookNewFragment extends BaseFragment {
    /**
     * Each tag is passed to the model with its request and comes back in onSuccess, where the
     * switch routes it to the matching section.
     */
    private static final String REQUEST_PART_DIARY_RECS = "REQUEST_PART_DIARY_RECS";
    private static final String REQUEST_PART_RANK = "REQUEST_PART_RANK";
    private static final String REQUEST_PART_RADIO = "REQUEST_PART_RADIO";

    @BindString(R.string.main_tab_radio)
    String radioTitle;
    @BindView(R.id.rcy_music_main)
    NoScrollRecyclerView recyclerView;
    @BindView(R.id.view)
    RelativeLayout view;

    private HomeAutoBookAdapter newAdapter;
    /**
     * Static, so these full lists outlive the fragment and are visible to other classes; each
     * stays null until its section's request succeeds.
     */
    public static List<AutoBookRatingBean.AudioInfosBean> allRecommendMusics;
    public static List<AutoBookRatingBean.AudioInfosBean> rankSubAllList;
    public static List<AutoBookRatingBean.AudioInfosBean> radioAllList;


    /**
     * The same instance is handed to the base fragment via loadModel and queried by the adapter,
     * so its lists and callbacks refer to one object.
     */
    private AudioBookModel audioBookModel = new AudioBookModel();
    private String TAG = "MainAutoBookNewFragment";

    @Override
    protected IViewManager initViewManager() {
        return new IViewManager(R.layout.fragment_main_music);
    }

    @Override
    protected IModel[] loadModel() {
        return new IModel[]{audioBookModel};
    }

    private void initUi() {
        initRv();
    }

    private void initRv() {
        RecyclerView.RecycledViewPool pool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(pool);
        // Caps, per view type, how many detached item views the pool keeps; a cap only has effect
        // for a type the adapter actually returns.
        pool.setMaxRecycledViews(1000, 1);
        pool.setMaxRecycledViews(1005, 1);
        pool.setMaxRecycledViews(1006, 1);
        pool.setMaxRecycledViews(1007, 1);
        pool.setMaxRecycledViews(1003, 6);
        pool.setMaxRecycledViews(1004, 3);
        pool.setMaxRecycledViews(10022, 4);
        pool.setMaxRecycledViews(1001, 6);

        VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(getActivity());
        //每日推荐
        SubTitleBean dailyTitle = new SubTitleBean(getString(R.string.daily_recommend), "", getString(R.string.more), 4);
        //排行榜
        SubTitleBean rankTitle = new SubTitleBean(getString(R.string.ranking_list), "", getString(R.string.more), 5);
        //相声
        SubTitleBean crossTitle = new SubTitleBean(getString(R.string.cross_talk), "", getString(R.string.more), 6);

        // The adapter gets the model's section lists at construction time; later success callbacks
        // only notify it, so it sees whatever those same list objects hold then.
        newAdapter = new HomeAutoBookAdapter(virtualLayoutManager, getContext(), dailyTitle, rankTitle, crossTitle, getMainSelectBeans(), audioBookModel.getRecommendMusics(), audioBookModel.getRankSubList(), audioBookModel.getRadioList());
        recyclerView.setLayoutManager(virtualLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(newAdapter);
    }

    @Override
    public void init() {
        initUi();
        // These calls follow initUi because a reply would call notifyDataSetChanged on newAdapter,
        // which is null until initRv runs.
        loadDiaryRecommendData();
        loadRankData();
        loadRadioData();
    }

    private void loadDiaryRecommendData() {
        audioBookModel.findRecommendAutoBook(REQUEST_PART_DIARY_RECS);
    }

    private void loadRadioData() {
        audioBookModel.getCrossTalk(REQUEST_PART_RADIO);
    }


    private void loadRankData() {
        // The ranking request passes an extra "true" string flag that the other two requests do
        // not take.
        audioBookModel.getMiguRankInfo(REQUEST_PART_RANK, "true");
    }

    /**
     * Builds a new list of four entries on each call, numbered 4 to 7.
     */
    private List<MainSelectBean> getMainSelectBeans() {
        List<MainSelectBean> mainSelectBeans = new ArrayList<>();
        mainSelectBeans.add(new MainSelectBean(R.mipmap.home_classification, "每日推荐", 4));
        mainSelectBeans.add(new MainSelectBean(R.mipmap.home_ranking, "排行榜", 5));
        mainSelectBeans.add(new MainSelectBean(R.mipmap.home_scene, "相声", 6));
        mainSelectBeans.add(new MainSelectBean(R.mipmap.home_allcategories, "全部分类", 7));
        return mainSelectBeans;
    }

    @Override
    public void onSuccess(String tag) {
        // A tag not listed here falls through with no refresh and no static list update.
        switch (tag) {
            case REQUEST_PART_RADIO:
                newAdapter.notifyDataSetChanged();
                radioAllList = audioBookModel.getRadioAllList();
                break;
            case REQUEST_PART_RANK:
                newAdapter.notifyDataSetChanged();
                rankSubAllList = audioBookModel.getRankSubAllList();
                break;
            case REQUEST_PART_DIARY_RECS:
                newAdapter.notifyDataSetChanged();
                allRecommendMusics = audioBookModel.getAllRecommendMusics();
                break;
        }
    }

    @Override
    public void onFailure(String tag, String errorCode, String errorMsg) {
        // Only logs; the section keeps its current contents and its static list is left as it was.
        Log.e(TAG, "onFailure++++++++++++++++++");
    }

    @Override
    public void onError(String tag, Throwable e) {
        Log.e(TAG, "onError++++++++++++++++++");
    }
}

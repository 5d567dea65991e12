/*
 * Shows a ranking list in a RecyclerView with pull-to-refresh, backed by MusicModel. rvInit
 * registers the refresh listener and sets the title, then starts an automatic refresh. That
 * refresh runs loadRankData, which asks the model for ranking data tagged REQUEST_PART_RANK. The
 * model reports back through onSuccess, onError or onFailure: success rebuilds the adapter from
 * the model's list, while the failure paths show a toast. Every path ends the refresh. The layout
 * and model reach BaseRvActivity through initViewManager and loadModel.
 */
package com.peldelia.saiis.ui.main.activity.rankingList;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.OnClick;

import com.evraria.axframe.adapter.adapter.CommonAdapter;
import com.evraria.axframe.holder.BaseHolder;
import com.evraria.axframe.mvp.model.IModel;
import com.evraria.axframe.mvp.view.base.IViewManager;
import com.evraria.axframe.mvp.view.rv.IRvManager;
import com.peldelia.saiis.R;
import com.peldelia.saiis.adapternew.holdernew.RankNewHolder;
import com.peldelia.saiis.base.BaseRvActivity;
import com.peldelia.saiis.bean.music.RankingBeans;
import com.peldelia.saiis.newdata.model.MusicModel;

public class RankingListMoreActivity extends BaseRvActivity {

    private static final String REQUEST_PART_RANK = "REQUEST_PART_RANK";
    private static final int ROWS = 20;

    @BindView(R.id.rl_back)
    RelativeLayout ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ranking_list_recyclerview)
    RecyclerView rankingListRecyclerview;

    @BindColor(R.color.white)
    int whiteColor;

    private MusicModel musicModel = new MusicModel();

    private CommonAdapter<RankingBeans> rankingBeanCommonAdapter;

    @OnClick(R.id.rl_back)
    void back() {
        finish();
    }

    private int index;
    private int page;
    private int offset;

    @Override
    protected IRvManager initRvManager() {
        return new IRvManager(R.id.fl_container).setRefresh(true, false, whiteColor, whiteColor);
    }

    @Override
    protected void refreshAgain() {
        loadData();
    }

    /**
     * The listener is registered before loadData, so the refresh that autoRefresh starts already
     * has loadRankData attached.
     */
    @Override
    protected void rvInit() {
        initRefreshingListener();
        initUI();
        loadData();
    }

    /**
     * The refresh goes through the layout rather than calling loadRankData directly, so the
     * refresh indicator shows while the request runs.
     */
    private void loadData() {
        getRefreshLayout().autoRefresh();
    }

    private void initRefreshingListener() {
        getRefreshLayout().setOnRefreshListener(refreshLayout -> {
            loadRankData();
        });
    }

    @Override
    protected IModel[] loadModel() {
        return new IModel[]{musicModel};
    }

    @Override
    protected IViewManager initViewManager() {
        return new IViewManager(R.layout.activity_ranking_list_more);
    }

    void initUI() {
        tvTitle.setText(getString(R.string.ranking_list));
        tvTitle.setVisibility(View.VISIBLE);
    }

    private void initRvUI() {
        getRecyclerView().setLayoutManager(new LinearLayoutManager(this));
        // The adapter wraps the list returned by getRankSubAllList at the time of the call; each
        // success creates a new layout manager and adapter instead of updating the old one.
        rankingBeanCommonAdapter = new CommonAdapter<RankingBeans>(this, R.layout.item_ranking_list, musicModel.getRankSubAllList()) {
            @Override
            protected BaseHolder getHolder(Context context, View view) {
                return new RankNewHolder(context, view);
            }
        };
        getRecyclerView().setAdapter(rankingBeanCommonAdapter);
    }

    private void loadRankData() {
        // REQUEST_PART_RANK is the mark the model passes back to the callbacks below.
        musicModel.getMiguRankInfo(REQUEST_PART_RANK, "ranklist", "ranklist");
    }

    @Override
    public void lazyLoad() {

    }

    @Override
    public void onSuccess(String mark) {
        // mark is not checked, so any success from musicModel rebuilds the list. onError and
        // onFailure also end the refresh.
        initRvUI();
        getRefreshLayout().finishRefresh();
    }

    @Override
    public void onError(String mark, Throwable e) {
        getRefreshLayout().finishRefresh();
        // String.valueOf makes a null throwable show as "null" instead of throwing; onFailure does
        // the same with msg.
        Toast.makeText(this, String.valueOf(e), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFailure(String mark, String errorCode, String msg) {
        getRefreshLayout().finishRefresh();
        Toast.makeText(this, String.valueOf(msg), Toast.LENGTH_SHORT).show();
    }

    private void findSongByID(int sumId, int musicId) {

    }

}

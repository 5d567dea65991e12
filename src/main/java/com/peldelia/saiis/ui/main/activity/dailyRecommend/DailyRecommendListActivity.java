/*
 * Shows a titled list screen whose content depends on an integer extra from the launching intent;
 * for types 0 and 4 it fills a three-column grid with recommended songs from a MusicModel. rvInit
 * reads the type, sets the title and adapter, then wires pull-to-refresh and load-more listeners,
 * both of which call findRecommendSong with a tag marking a first load or a further page. The
 * model answers through onSuccess, onError or onFailure, and the activity stops the matching
 * indicator. Success passes no data; it only calls notifyDataSetChanged on the adapter built over
 * the model's recommendation list.
 */
package com.peldelia.saiis.ui.main.activity.dailyRecommend;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.OnClick;

import com.evraria.axframe.adapter.adapter.CommonAdapter;
import com.evraria.axframe.holder.BaseHolder;
import com.evraria.axframe.mvp.model.IModel;
import com.evraria.axframe.mvp.view.base.IViewManager;
import com.evraria.axframe.mvp.view.rv.IRvManager;
import com.orhanobut.logger.Logger;
import com.peldelia.saiis.R;
import com.peldelia.saiis.adapternew.holdernew.RecommendNewHolder;
import com.peldelia.saiis.base.BaseRvActivity;
import com.peldelia.saiis.bean.music.MusicInfoBean;
import com.peldelia.saiis.newdata.model.MusicModel;

public class DailyRecommendListActivity extends BaseRvActivity {
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.daily_recommend_recycleview)
    RecyclerView mDailyRecommendRecycleview;
    @BindColor(R.color.white)
    int whiteColor;

    private CommonAdapter<MusicInfoBean> musicInfoCommonAdapter;
    private MusicModel musicModel = new MusicModel();
    private static final int ROWS = 20;//每页数据条数
    private int page; //请求加载页号

    private int type;//类型

    /**
     * These tags travel with each request and come back in the callbacks, so onSuccess knows
     * whether to end the refresh or the load-more indicator.
     */
    private static final String REQUEST_RECOMMEND_FIRST = "REQUEST_RECOMMEND_FIRST";
    private static final String REQUEST_RECOMMEND_MORE = "REQUEST_RECOMMEND_MORE";

    @OnClick(R.id.rl_back)
    void back() {
        finish();
    }

    @Override
    protected IRvManager initRvManager() {
        // Enables both refresh and load-more on the container, passing the bound white color
        // twice.
        return new IRvManager(R.id.ll_rv_daily_container)
                .setRefresh(true, true,
                        whiteColor, whiteColor);
    }

    @Override
    public void lazyLoad() {

    }

    @Override
    protected void refreshAgain() {
        getRefreshLayout().autoRefresh();
    }

    @Override
    protected void rvInit() {
        // Must run first, because initUI and both listeners switch on the type it stores.
        initDataType();
        initUI();
        initRefreshingListener();
    }

    private void initDataType() {
        // A missing extra yields 0, so a plain launch takes the daily recommend path.
        type = getIntent().getIntExtra("MAIN_TURN_TO_SUB", 0);
    }

    private void initRefreshingListener() {
        getRefreshLayout().setOnRefreshListener(refreshLayout -> refreshByDataType());
        getRefreshLayout().setOnLoadMoreListener(refreshLayout -> LoadMoreByDataType());
    }

    private void LoadMoreByDataType() {
        String tag;
        switch (type) {
            case 0:
            case 4:
                // daily recommend
                tag = REQUEST_RECOMMEND_MORE;
                Logger.d("page=" + page);
                musicModel.findRecommendSong(tag);
                break;
            case 5:
            case 6:
            case 2:
            default:
                // Types without a data source end the gesture at once so the load-more indicator
                // does not stay visible.
                getRefreshLayout().finishLoadMore();
                break;
        }
    }

    private void refreshByDataType() {
        String tag;
        switch (type) {
            case 0:
            case 4:
                // daily recommend
                tag = REQUEST_RECOMMEND_FIRST;
                musicModel.findRecommendSong(tag);
                break;
            case 5:
            case 6:
            case 2:
            default:
                // Same as load-more: non-recommend types end the refresh immediately.
                getRefreshLayout().finishRefresh();
                break;
        }
    }

    @Override
    protected IModel[] loadModel() {
        return new IModel[]{musicModel};
    }

    @Override
    protected IViewManager initViewManager() {
        return new IViewManager(R.layout.activity_daily_recomend_list);
    }

    @Override
    public void onSuccess(String tag) {
        // A tag other than the two request tags is ignored, leaving any running indicator
        // untouched.
        switch (tag) {
            case REQUEST_RECOMMEND_FIRST:
                getRefreshLayout().finishRefresh();
                musicInfoCommonAdapter.notifyDataSetChanged();
                break;
            case REQUEST_RECOMMEND_MORE:
                getRefreshLayout().finishLoadMore();
                musicInfoCommonAdapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void onError(String tag, Throwable e) {
        // The tag is not checked, so both indicators are ended, covering a failed first load or a
        // failed page.
        getRefreshLayout().finishRefresh();
        getRefreshLayout().finishLoadMore();
    }

    @Override
    public void onFailure(String tag, String code, String message) {
        getRefreshLayout().finishRefresh();
        getRefreshLayout().finishLoadMore();
    }

    void initUI() {
        tvTitle.setVisibility(View.VISIBLE);
        // Types 5, 6 and 2 only get a title and no adapter; any other value keeps the title
        // visible with its layout text.
        switch (type) {
            case 0:
            case 4:
                tvTitle.setText(R.string.daily_recommend);
                // Starts a refresh gesture before the adapter exists.
                getRefreshLayout().autoRefresh();
                initRecommendMusicUI();
                break;
            case 5:
                tvTitle.setText(R.string.ranking_list);
                break;
            case 6:
                tvTitle.setText(R.string.cross_talk);
                break;
            case 2:
                tvTitle.setText(R.string.scene);
                break;
            default:
                break;
        }

    }

    private void initRecommendMusicUI() {
        // Three columns per row, so 20 songs fill six full rows and two cells of a seventh.
        getRecyclerView().setLayoutManager(new GridLayoutManager(this, 3));
        musicInfoCommonAdapter = new CommonAdapter<MusicInfoBean>(this, R.layout.item_grid_layout, musicModel.getRecommendAllMusics()) {
            @Override
            protected BaseHolder<MusicInfoBean> getHolder(Context context, View view) {
                return new RecommendNewHolder(context, view);
            }
        };
        getRecyclerView().setAdapter(musicInfoCommonAdapter);
    }

    /**
     * Uses the first-load tag, so onSuccess treats the result as a refresh.
     */
    private void loadRecommendMusicData() {
        musicModel.findRecommendSong(REQUEST_RECOMMEND_FIRST);
    }
}

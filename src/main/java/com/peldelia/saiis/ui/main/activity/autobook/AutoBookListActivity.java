/*
 * Shows a three-column grid of audio book entries, and an integer from the launching intent
 * chooses its title, adapter and data requests. rvInit reads that integer and sets up the title,
 * grid and adapter for the values 4, 5 or 6. It then wires pull-to-refresh and load-more to the
 * matching AudioBookModel requests. Each request carries a string flag, and the success, error and
 * failure callbacks receive that flag, which decides which adapter to redraw and which spinner to
 * stop. Values 4 and 6 share one adapter field and the FIRST/MORE flags, while 5 uses its own
 * adapter and the FIRSTS/MORES flags.
 */
package com.peldelia.saiis.ui.main.activity.autobook;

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
import com.peldelia.saiis.adapternew.holdernew.CrossTalkAutoBookHolder;
import com.peldelia.saiis.adapternew.holdernew.RankAutoBookHolder;
import com.peldelia.saiis.adapternew.holdernew.RecommendAutoBookHolder;
import com.peldelia.saiis.base.BaseRvActivity;
import com.peldelia.saiis.bean.autobook.AutoBookRatingBean;
import com.peldelia.saiis.newdata.model.AudioBookModel;

public class AutoBookListActivity extends BaseRvActivity{
    @BindColor(R.color.white)
    int whiteColor;
    /**
     * Adapter built only for value 5; onSuccess notifies it for the FIRSTS and MORES flags.
     */
    private CommonAdapter<AutoBookRatingBean.AudioInfosBean> audioInfoCommonAdapter;
    private AudioBookModel audioBookModel = new AudioBookModel();
    /**
     * Flags sent with each model request and matched in the callbacks; the plain pair serves
     * values 4 and 6 and the pair ending in S serves value 5, so onSuccess never redraws the wrong
     * adapter.
     */
    private static final String REQUEST_RECOMMEND_FIRST = "REQUEST_RECOMMEND_FIRST";
    private static final String REQUEST_RECOMMEND_MORE = "REQUEST_RECOMMEND_MORE";
    private static final String REQUEST_RECOMMEND_FIRSTS = "REQUEST_RECOMMEND_FIRSTS";
    private static final String REQUEST_RECOMMEND_MORES = "REQUEST_RECOMMEND_MORES";
    private int page;
    private static final int ROWS = 20;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.daily_recommend_recycleview)
    RecyclerView mDailyRecommendRecycleview;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Shared by values 4 and 6: whichever init method runs assigns it, and onSuccess notifies it
     * for the FIRST and MORE flags.
     */
    private CommonAdapter<AutoBookRatingBean.AudioInfosBean> musicInfoCommonAdapter;
    /**
     * Screen selector read from the intent; only 4, 5 and 6 get a title, an adapter and refresh
     * requests.
     */
    private int type;
    @OnClick(R.id.rl_back)
    void back(){
        finish();
    }
    @Override
    protected void refreshAgain() {

    }

    @Override
    protected IRvManager initRvManager() {
        // Grid content goes into ll_rv_daily_container, with both boolean switches on and the
        // bound white colour passed for both colour arguments.
        return new IRvManager(R.id.ll_rv_daily_container).setRefresh(true, true,whiteColor,whiteColor);
    }

    @Override
    protected void rvInit() {
        // initDataType must run first, because initUI and both listeners switch on type.
        initDataType();
        initUI();
        initRefreshingListener();

    }

    private void initDataType() {

        // A missing extra yields 0, which matches no case in initUI, so the title is shown with
        // its text unset and no adapter is attached.
        type = getIntent().getIntExtra("MAIN_TURN_TO_SUB",0);

    }

    private void initRefreshingListener() {
        getRefreshLayout().setOnRefreshListener(layout -> {
            refreshByDataType();

        });
        getRefreshLayout().setOnLoadMoreListener(layout -> LoadMoreByDataType());
    }

    private void LoadMoreByDataType() {
        switch (type){
            case 4:
                Logger.d("page="+page);
                audioBookModel.findRecommendAutoBook(REQUEST_RECOMMEND_MORE);
                break;
            // Values 0 and 2 issue no request, the same as any value not listed.
            case 0:
            case 2:
                break;
            case 5:
                // Value 5 uses the FIRSTS/MORES flags so that its callbacks reach
                // audioInfoCommonAdapter rather than the shared field.
                audioBookModel.getMiguRankInfo(REQUEST_RECOMMEND_MORES,"false");

                break;
            case 6:
                audioBookModel.getCrossTalk(REQUEST_RECOMMEND_MORE);

                break;
        }
    }

    /**
     * Only 4, 5 and 6 send a first-page request; every other value does nothing on refresh.
     */
    private void refreshByDataType(){
        switch (type){
            case 4:
                audioBookModel.findRecommendAutoBook(REQUEST_RECOMMEND_FIRST);
                break;
            case 5:
                audioBookModel.getMiguRankInfo(REQUEST_RECOMMEND_FIRSTS,"false");
                break;
            case 6:
                audioBookModel.getCrossTalk(REQUEST_RECOMMEND_FIRST);

                break;
        }
    }
    @Override
    protected IModel[] loadModel() {
        return new IModel[]{audioBookModel};
    }

    @Override
    protected IViewManager initViewManager() {
        return new IViewManager(R.layout.activity_daily_recomend_list);
    }

    void initUI(){
        tvTitle.setVisibility(View.VISIBLE);
        switch (type){
            case 4:
                tvTitle.setText(R.string.daily_recommend);
                getRefreshLayout().autoRefresh();
                initRecommendMusicUI();
                break;
            case 5:
                tvTitle.setText(R.string.ranking_list);
                getRefreshLayout().autoRefresh();
                initAutoBookRatingUI();
                break;
            case 6:
                tvTitle.setText(R.string.cross_talk);
                getRefreshLayout().autoRefresh();
                initAutoBookCrossTalkUI();
                break;

        }
    }

    /**
     * All three grid setups use three columns and item_grid_layout; only the model list and the
     * holder class differ.
     */
    private void initRecommendMusicUI() {
        getRecyclerView().setLayoutManager(new GridLayoutManager(this, 3));
        musicInfoCommonAdapter = new CommonAdapter<AutoBookRatingBean.AudioInfosBean>(this,
                R.layout.item_grid_layout,
                audioBookModel.getAllRecommendMusics()) {
            @Override
            protected BaseHolder getHolder(Context context, View view) {
                return new RecommendAutoBookHolder(context,view);
            }
        };
        getRecyclerView().setAdapter(musicInfoCommonAdapter);
    }
    private void initAutoBookCrossTalkUI() {
        getRecyclerView().setLayoutManager(new GridLayoutManager(this, 3));
        // Reuses the shared field, so value 6 is redrawn under the same FIRST and MORE flags as
        // value 4.
        musicInfoCommonAdapter = new CommonAdapter<AutoBookRatingBean.AudioInfosBean>(this,
                R.layout.item_grid_layout,
                audioBookModel.getRadioAllList()) {
            @Override
            protected BaseHolder getHolder(Context context, View view) {
                return new CrossTalkAutoBookHolder(context,view);
            }
        };
        getRecyclerView().setAdapter(musicInfoCommonAdapter);
    }
    private void initAutoBookRatingUI() {
        getRecyclerView().setLayoutManager(new GridLayoutManager(this, 3));
        // Backed by the rank list and stored in the separate field that the S-suffixed flags
        // notify.
        audioInfoCommonAdapter = new CommonAdapter<AutoBookRatingBean.AudioInfosBean>(this,
                R.layout.item_grid_layout,
                audioBookModel.getRankSubAllList()) {
            @Override
            protected BaseHolder getHolder(Context context, View view) {
                return new RankAutoBookHolder(context,view);
            }
        };
        getRecyclerView().setAdapter(audioInfoCommonAdapter);
    }

    private void loadRecommendMusicData(){
        audioBookModel.findRecommendAutoBook(REQUEST_RECOMMEND_FIRST);
    }

    @Override
    public void onSuccess(String result) {
        // The flag picks both the spinner to stop (refresh for the FIRST flags, load-more for the
        // MORE flags) and the adapter to redraw; any other flag is ignored.
        switch (result){
            case REQUEST_RECOMMEND_FIRST:
                getRefreshLayout().finishRefresh();
                musicInfoCommonAdapter.notifyDataSetChanged();


                break;
            case REQUEST_RECOMMEND_MORE:
                getRefreshLayout().finishLoadMore();
                musicInfoCommonAdapter.notifyDataSetChanged();

                break;
            case REQUEST_RECOMMEND_FIRSTS:
                getRefreshLayout().finishRefresh();
                audioInfoCommonAdapter.notifyDataSetChanged();


                break;
            case REQUEST_RECOMMEND_MORES:
                getRefreshLayout().finishLoadMore();
                audioInfoCommonAdapter.notifyDataSetChanged();


                break;


        }

    }



    @Override
    public void onError(String flag, Throwable e) {
        finishByFlag(flag);
    }

    @Override
    public void onFailure(String flag, String code, String msg) {
        finishByFlag(flag);
    }

    /**
     * Error and failure share this path: the spinner matching the flag stops and the adapter is
     * left untouched; a null or unknown flag stops nothing, since equals is called on the
     * constants.
     */
    private void finishByFlag(String flag) {
        if (REQUEST_RECOMMEND_FIRST.equals(flag) || REQUEST_RECOMMEND_FIRSTS.equals(flag)) {
            getRefreshLayout().finishRefresh();
        } else if (REQUEST_RECOMMEND_MORE.equals(flag) || REQUEST_RECOMMEND_MORES.equals(flag)) {
            getRefreshLayout().finishLoadMore();
        }
    }

    @Override
    public void lazyLoad() {

    }

}

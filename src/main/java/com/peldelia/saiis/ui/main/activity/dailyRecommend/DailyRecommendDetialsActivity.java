/*
 * Shows the songs of a ranking list passed in through the launching intent, under a collapsing
 * header with its cover, title and play count. Setup reads the data type, fills the header and
 * starts a refresh; each refresh resets findRankIndex and asks MiguModel for one song's details at
 * a time. onSuccess, onFailure and onError append the result or skip the id, then request the
 * next, and finish the refresh after the last id. allMusic is shared with the adapter, so rows
 * change when it is notified, and app bar scrolling toggles pull-to-refresh and the header info
 * block.
 */
package com.peldelia.saiis.ui.main.activity.dailyRecommend;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindColor;
import butterknife.BindView;

import com.evraria.axframe.mvp.model.IModel;
import com.evraria.axframe.mvp.view.base.IViewManager;
import com.evraria.axframe.mvp.view.rv.IRvManager;
import com.makeramen.roundedimageview.RoundedImageView;
import com.orhanobut.logger.Logger;
import com.rich.czlylibary.bean.MusicInfo;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.peldelia.saiis.R;
import com.peldelia.saiis.base.BaseRvActivity;
import com.peldelia.saiis.base.NoScrollBehavior;
import com.peldelia.saiis.data.model.MiguModel;
import com.peldelia.saiis.ui.main.activity.playDetails.PlayDetailsActivity_;
import com.peldelia.saiis.utils.GlideHelper;
import com.peldelia.saiis.views.SimpleSaveDialog;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import per.goweii.actionbarex.SimpleActionBar;
import per.goweii.actionbarex.listener.OnLeftImageClickListener;

public class DailyRecommendDetialsActivity extends BaseRvActivity implements AppBarLayout.OnOffsetChangedListener {
    @BindView(R.id.daily_details_recyclerview)
    RecyclerView detailsRecyclerView;
    @BindView(R.id.daily_details_bar)
    SimpleActionBar daily_details_bar;
    @BindView(R.id.iv_recommend_bj)
    ImageView iv_recommend_bj;
    @BindView(R.id.app_bar)
    AppBarLayout app_bar;
    @BindView(R.id.ll_songlist_infos)
    LinearLayout ll_songlist_infos;
    @BindView(R.id.details_pic)
    RoundedImageView detailsPic;
    @BindView(R.id.details_type)
    TextView detailsType;
    @BindView(R.id.daily_listen_sum)
    TextView dailyListenSum;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.fl_container)
    FrameLayout flContainer;
    @BindView(R.id.ll_listener_count)
    LinearLayout llListenerCount;
    @BindColor(R.color.white)
    int whiteColor;
    /**
     * Single model whose results come back through onSuccess, onFailure and onError; onSuccess
     * reads the fetched song from it with getMusicInfo.
     */
    private MiguModel miguModel = new MiguModel();

    private NoScrollBehavior myAppBarLayoutBehavoir;
    /**
     * Taken from the GEDAN_DATA_TYPE extra; null or empty makes initData load nothing.
     */
    private String dataType;
    private static final String REQUEST_MUSIC_SAVE="REQUEST_MUSIC_SAVE";
    /**
     * Prefix of every song-detail request code; callbacks match it with contains, and the part
     * after the dash is the index of the requested id.
     */
    private static final String REQUEST_RANK_LIST="REQUEST_RANK_LIST";
    private Context context;
    /**
     * Backing list handed to the adapter by reference, so rows follow it after
     * notifyDataSetChanged; it is cleared when the first result of a pass arrives.
     */
    private List<MusicInfo> allMusic =new ArrayList<MusicInfo>();
    private CommonAdapter<MusicInfo> musicInfoCommonAdapter;
    /**
     * Index in songIdList of the id being fetched; 0 means the next result starts a fresh list,
     * and reaching the list size ends the refresh.
     */
    private int findRankIndex;
    /**
     * Song ids from the GEDAN_DATA extra; stays null unless the data type is the rank type.
     */
    private List<String> songIdList;
    @Override
    protected IRvManager initRvManager() {
        return new IRvManager(R.id.fl_container).setRefresh(true,true,whiteColor,whiteColor);
    }

    @Override
    protected void refreshAgain() {
        // autoRefresh leads to the refresh listener, which reloads the list from the first id.
        getRefreshLayout().autoRefresh();
    }

    @Override
    protected void rvInit() {
        // context and dataType are set before initUI because the row click handler uses context
        // and initData switches on dataType.
        context=this;
        initDataType();
       initUI();
    }

    private void initDataType() {
       dataType= getIntent().getStringExtra("GEDAN_DATA_TYPE");
    }

    @Override
    protected IModel[] loadModel() {
        return new IModel[]{miguModel};
    }

    @Override
    protected IViewManager initViewManager() {
        return new IViewManager(R.layout.activity_daily_recommend_details).setStatusBar(true);
    }

    void initUI(){
        // The cast requires the layout to give the app bar a NoScrollBehavior; onOffsetChanged
        // uses it, so it is read before the listener is added.
        myAppBarLayoutBehavoir = (NoScrollBehavior) ((CoordinatorLayout.LayoutParams) app_bar.getLayoutParams()).getBehavior();
        //添加监听
        app_bar.addOnOffsetChangedListener(this);
        initToolbar();
        initRefresh();
        initRankRv();
        initData();
        initRListener();

    }

    private void initRListener() {
        //刷新时从头加载榜单音乐
        getRefreshLayout().setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 0 makes the first result of this pass replace the old rows instead
                // of appending to them.
                findRankIndex = 0;
                // With no ids there is nothing to request and no callback will come, so the
                // refresh is finished right away.
                if (songIdList == null || songIdList.isEmpty()) {
                    getRefreshLayout().finishRefresh();
                    return;
                }
                loadRankAllBelongMusic();
            }
        });
    }

    private void initRefresh() {
        getRefreshLayout().setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

             

            }
        });
    }

    private void initData() {
        Logger.d("dataType="+dataType);
        if (TextUtils.isEmpty(dataType)){
            return;
        }
        // Only the rank type is handled; any other value leaves the header and the list empty.
        switch (dataType){
            case "GEDAN_DATA_RANK_TYPE":
                // Unchecked cast of the serializable extra; a missing extra leaves songIdList
                // null, which the refresh listener treats as having no ids.
                songIdList = (List<String>) getIntent().getSerializableExtra("GEDAN_DATA");
                setImageRes(detailsPic,getDataByIntentKey("GEDAN_DATA_COVER"),GlideHelper.getUserOptions());
                detailsType.setText(getDataByIntentKey("GEDAN_DATA_TITLE"));
                dailyListenSum.setText(getDataByIntentKey("GEDAN_DATA_PLAY_SUM"));
                llListenerCount.setVisibility(View.GONE);
                // Loading goes through the refresh listener, so the indicator stays up until a
                // callback finishes it after the last id.
                getRefreshLayout().autoRefresh();
                break;
        }
    }
    /**
     * Returns the string extra for intentKey, or an empty string when it is absent, so the header
     * setters never receive null.
     */
    private String getDataByIntentKey(String intentKey) {
        String dataByByKey = getIntent().getStringExtra(intentKey);
        if (dataByByKey == null) {
            dataByByKey = "";
        }
        return dataByByKey;
    }
    /**
     * 加载榜单音乐详情
     */
    private void loadRankAllBelongMusic() {
            // The code carries the index, e.g. REQUEST_RANK_LIST-2 for the third id; only one
            // request is out at a time, since the next is sent from the previous one's callback.
            miguModel.findMusicInfoByid(REQUEST_RANK_LIST + "-" + findRankIndex, getMusicId());
    }
    private String getMusicId() {
        // Requires findRankIndex to be below songIdList.size(); every caller checks this before
        // asking.
        return songIdList.get(findRankIndex);
    }
    private void initRankRv() {
        musicInfoCommonAdapter = new CommonAdapter<MusicInfo>(this,R.layout.item_daily_result,allMusic) {
            @Override
            protected void convert(ViewHolder holder, MusicInfo music, int position) {
                TextView number = holder.getView(R.id.details_number);
                TextView songName = holder.getView(R.id.tv_song_name);
                TextView singer = holder.getView(R.id.tv_singer);
                ImageView playMore = holder.getView(R.id.play_more);
                LinearLayout linearLayout = holder.getView(R.id.ll_daily_container);
                // Rows are numbered from 1, so position 0 shows 1 and gets the highlight colour
                // below.
                number.setText(""+(position+1));
                songName.setText(music.getMusicName());
                singer.setText(music.getSingerName());

                if (position == 0){
                    number.setTextColor(mContext.getResources().getColor(R.color.color_text_send_sms));
                    songName.setTextColor(mContext.getResources().getColor(R.color.color_text_send_sms));
                    singer.setTextColor(mContext.getResources().getColor(R.color.color_text_send_sms));
                } else {
                    // A recycled row takes back the layout's colours.
                    number.setTextColor(0xFF999999);
                    songName.setTextColor(mContext.getResources().getColor(R.color.colorTextNormal));
                    singer.setTextColor(0xFF999999);
                }
                //条目点击事件
                initItemClickEvent(linearLayout,music);
                // 更多
                initPlayMore(playMore);

            }
        };
        getRecyclerView().setLayoutManager(new LinearLayoutManager(this));
        getRecyclerView().setAdapter(musicInfoCommonAdapter);
    }

    /**
     * Holds the most recently shown dialog; the buttons inside dismiss whichever instance this
     * field points to, and only while it is showing.
     */
    private SimpleSaveDialog simpleSaveDialog;

    private void initPlayMore(ImageView playMore) {
        playMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new dialog view and dialog are built on every tap, so the listeners are wired
                // to fresh views each time.
                View dialogView = LayoutInflater.from(DailyRecommendDetialsActivity.this).inflate(R.layout.dialog_bottom_save, null);
                ImageView ivDialogSave = (ImageView) dialogView.findViewById(R.id.iv_dialog_save);
                FrameLayout otherView = (FrameLayout) dialogView.findViewById(R.id.other_view);
                ivDialogSave.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (simpleSaveDialog != null&&simpleSaveDialog.isShowing()) {
                            simpleSaveDialog.dismiss();
                            Toast.makeText(DailyRecommendDetialsActivity.this, "已成功添加到我的收藏", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                otherView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (simpleSaveDialog != null&&simpleSaveDialog.isShowing()) {
                            simpleSaveDialog.dismiss();
                        }
                    }
                });
                simpleSaveDialog = new SimpleSaveDialog(DailyRecommendDetialsActivity.this, 0, 0, dialogView, R.style.DialogTheme);
                // Cancelable, so the back key can also close the dialog.
                simpleSaveDialog.setCancelable(true);
                simpleSaveDialog.show();
            }
        });
    }

    private void initItemClickEvent(LinearLayout linearLayout, MusicInfo music) {
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the play screen with the tapped song as a serializable extra plus fixed
                // TYPE, FROM_HOME and AUDIO_PLAY_STATUS values.
                Intent intent = new Intent(context, PlayDetailsActivity_.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("PLAY_MUSIC_SEARCH",music);
                bundle.putInt("TYPE",0);
                bundle.putInt("FROM_HOME",1);
                bundle.putString("AUDIO_PLAY_STATUS","PlaybackStarted");
                intent.putExtras(bundle);
                startActivity(intent,false);
                // Called right after starting the activity so the up-in and up-out animations
                // replace the default transition.
                overridePendingTransition(R.anim.activity_up_in, R.anim.activity_up_out);
            }
        });
    }

    private void initToolbar() {
        daily_details_bar.setOnLeftImageClickListener(new OnLeftImageClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // app_bar may already be null here, so the listener is removed only while the view is
        // still referenced.
        if (app_bar != null) {
            app_bar.removeOnOffsetChangedListener(this);
        }
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        //滑动距离
        int currentDistance = Math.abs(verticalOffset);
        //滑动总长度
        int totalScrollRange = appBarLayout.getTotalScrollRange();
        // Branches on how far the app bar has collapsed, e.g. with a total range of 400, an offset
        // of -150 gives 150, at most 200, and keeps the info block visible, while -300 hides it.
        // Refresh is allowed only at distance 0, that branch leaves the block's visibility as it
        // was, and every branch keeps the app bar scrollable.
        if (currentDistance == 0) {
            //初始状态
            getRefreshLayout().setEnableRefresh(true);
            //设置可滑动
            myAppBarLayoutBehavoir.setNoScroll(false);
        } else if (currentDistance <= totalScrollRange / 2) {
            //滑动未超过一半
            ll_songlist_infos.setVisibility(View.VISIBLE);
            getRefreshLayout().setEnableRefresh(false);
            myAppBarLayoutBehavoir.setNoScroll(false);
        } else if (currentDistance < totalScrollRange) {
            ll_songlist_infos.setVisibility(View.GONE);
            getRefreshLayout().setEnableRefresh(false);
            myAppBarLayoutBehavoir.setNoScroll(false);
        } else if (currentDistance == totalScrollRange) {
            ll_songlist_infos.setVisibility(View.GONE);
            getRefreshLayout().setEnableRefresh(false);
            myAppBarLayoutBehavoir.setNoScroll(false);
        } else {
            ll_songlist_infos.setVisibility(View.GONE);
            getRefreshLayout().setEnableRefresh(false);
            myAppBarLayoutBehavoir.setNoScroll(false);
        }
    }

    @Override
    public void lazyLoad() {

    }

    @Override
    public void onSuccess(String modelCode) {
        // Only song-detail codes are handled here; contains matches any code that carries the
        // prefix.
        if (modelCode.contains(REQUEST_RANK_LIST)) {
                if (findRankIndex==0){
                    allMusic.clear();
                }
                // Requests go out one at a time, so rows keep the order of songIdList.
                allMusic.add(miguModel.getMusicInfo());
                musicInfoCommonAdapter.notifyDataSetChanged();

                findRankIndex++;
                // parseInt throws if the code has no number after the first dash.
                Logger.d("findRankIndex="+findRankIndex+"Integer.parseInt(modelCode.split(\"-\")[1])="+Integer.parseInt(modelCode.split("-")[1]));
                // Example: with 3 ids, the third success raises the index to 3, equal to the size,
                // so the refresh finishes instead of requesting more.
                if(findRankIndex<songIdList.size()){
                    loadRankAllBelongMusic();
                }else{
                    getRefreshLayout().finishRefresh();
                }
        }
    }

    @Override
    public void onFailure(String requestCode, String result, String msg) {
        // Failures and errors share one handler, so a failed id is skipped the same way in both
        // cases.
        onRankRequestFailed(requestCode);
    }

    @Override
    public void onError(String requestCode, Throwable error) {
        onRankRequestFailed(requestCode);
    }

    private void onRankRequestFailed(String requestCode) {
        // Ignores null codes and codes from other requests.
        if (requestCode == null || !requestCode.contains(REQUEST_RANK_LIST)) {
            return;
        }
        // If the first id fails, the old rows are cleared here, because no later success in this
        // pass will clear them.
        if (findRankIndex == 0) {
            allMusic.clear();
            musicInfoCommonAdapter.notifyDataSetChanged();
        }
        // Skips the failed id; e.g. with 3 ids, a failure at index 1 moves on to index 2 and the
        // list ends with one row fewer.
        findRankIndex++;
        if (findRankIndex < songIdList.size()) {
            loadRankAllBelongMusic();
        } else {
            getRefreshLayout().finishRefresh();
        }
    }
}

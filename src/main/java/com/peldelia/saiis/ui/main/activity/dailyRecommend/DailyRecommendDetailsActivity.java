/*
 * Shows a ranking song sheet and lets the user favorite the whole sheet or single songs. On every
 * onResume and every pull-to-refresh, initData reads the data type and list id from the launching
 * Intent and asks MusicModel for the sheet. The "HOT_LIST_MODEL" success then fills the static
 * allMusic list, rebuilds the adapter, loads the cover and a blurred header, and builds the
 * sheet's favorite model. Favoriting goes through ReSetSavaStateModel objects: one list model for
 * the sheet and a song model built on each dialog tap. onSuccess reads the song model under
 * "ReSetSavaStateModel" and the list model under "ReSetListSavaStateModel".
 */
package com.peldelia.saiis.ui.main.activity.dailyRecommend;

import android.annotation.SuppressLint;
import android.arch.lifecycle.Lifecycle;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;

import com.evraria.axframe.app.BaseApp;
import com.evraria.axframe.helper.SpHelper;
import com.evraria.axframe.mvp.model.IModel;
import com.evraria.axframe.mvp.view.base.IViewManager;
import com.evraria.axframe.mvp.view.rv.IRvManager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.makeramen.roundedimageview.RoundedImageView;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.peldelia.saiis.R;
import com.peldelia.saiis.base.BaseRvActivity;
import com.peldelia.saiis.base.NoScrollBehavior;
import com.peldelia.saiis.bean.music.MusicDetailBean;
import com.peldelia.saiis.data.model.ReSetSavaStateModel;
import com.peldelia.saiis.newdata.model.MusicModel;
import com.peldelia.saiis.ui.main.activity.playDetails.PlayMusicDetailsActivity_;
import com.peldelia.saiis.utils.GlideHelper;
import com.peldelia.saiis.utils.ToastCenterUtil;
import com.peldelia.saiis.views.SimpleSaveDialog;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;

import per.goweii.actionbarex.SimpleActionBar;
import per.goweii.actionbarex.listener.OnLeftImageClickListener;

public class DailyRecommendDetailsActivity extends BaseRvActivity implements AppBarLayout.OnOffsetChangedListener {
    /**
     * Log tag used by the "HOT_LIST_MODEL" branch of onSuccess.
     */
    private String TAG = "DailyRecommendDetailsActivity";
    private Context context;
    /**
     * Set from the MUSIC_LIST_ID extra in initData and later put into the one-element id list that
     * the sheet's list model is built with.
     */
    private String musicListId;
    /**
     * Song-level favorite model, replaced on each save tap in the dialog and null until the first
     * one; the "ReSetSavaStateModel" branch of onSuccess reads it.
     */
    ReSetSavaStateModel model;
    private ReSetSavaStateModel listModel;
    /**
     * Adapter position of the last dialog save tap; onSuccess uses it to pick which row of
     * allMusic gets the new favorite state.
     */
    private int savaPosition;
    private int findRankIndex;
    /**
     * Reassigned both by getsongIdList, where it holds the sheet id, and by the dialog save tap,
     * where it holds one song id.
     */
    private List<String> songIdList;
    private NoScrollBehavior myAppBarLayoutBehavoir;
    private String dataType;
    private static final String REQUEST_RANK_LIST = "REQUEST_RANK_LIST";
    private static final String REQUEST_MUSIC_SAVE = "REQUEST_MUSIC_SAVE";
    private CommonAdapter<MusicDetailBean.MusicInfosBean> musicInfoCommonAdapter;
    private MusicModel musicModel = new MusicModel();
    /**
     * Favorite state of the whole sheet: seeded from the sheet details, flipped by the list-model
     * result and passed to setSaveState on each header tap.
     */
    private boolean isFavorite = false;
    /**
     * Save icon of the most recently opened dialog; onSuccess changes its image after a song
     * favorite request returns.
     */
    private ImageView save;
    private SimpleSaveDialog simpleSaveDialog;

    @BindView(R.id.app_bar)
    AppBarLayout app_bar;
    @BindView(R.id.iv_recommend_bj)
    ImageView iv_recommend_bj;
    @BindView(R.id.rl_backImg)
    RelativeLayout backImg;
    @BindView(R.id.details_pic)
    RoundedImageView detailsPic;
    @BindView(R.id.details_type)
    TextView detailsType;
    @BindView(R.id.daily_listen_sum)
    TextView dailyListenSum;
    @BindView(R.id.daily_details_bar)
    SimpleActionBar daily_details_bar;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.daily_details_recyclerview)
    RecyclerView detailsRecyclerView;
    @BindView(R.id.fl_container)
    FrameLayout flContainer;
    @BindView(R.id.ll_listener_count)
    LinearLayout llListenerCount;
    @BindView(R.id.ll_save_bt)
    LinearLayout ll_save_bt;
    @BindView(R.id.iv_save_status)
    ImageView iv_save_status;
    @BindView(R.id.ll_songlist_infos)
    LinearLayout ll_songlist_infos;
    @BindColor(R.color.white)
    int whiteColor;

    //音乐数据列表
    public static ArrayList<MusicDetailBean.MusicInfosBean> allMusic = new ArrayList<>();

    @Override
    protected IRvManager initRvManager() {
        // Binds the list area to fl_container and sets up the refresh layout with white colors.
        return new IRvManager(R.id.fl_container).setRefresh(true, true, whiteColor, whiteColor);
    }

    @Override
    protected void refreshAgain() {
        // autoRefresh fires the listener set in initRefresh, so this path reloads through
        // initData.
        getRefreshLayout().autoRefresh();
    }

    @Override
    protected IViewManager initViewManager() {
        return new IViewManager(R.layout.activity_daily_recommend_details)
                .setStatusBar(true);
    }

    @Override
    protected void rvInit() {
        // Kept for building the player Intent inside the row click listener.
        context = this;
        initDataType();
        initUI();
    }

    private void initDataType() {
        dataType = getIntent().getStringExtra("GEDAN_DATA_TYPE");
    }

    @Override
    protected IModel[] loadModel() {
        // The same MusicModel instance is the one initData calls and onSuccess reads the sheet
        // details from.
        return new IModel[]{musicModel};
    }

    /**
     * 初始化界面
     */
    void initUI() {
        // The cast throws if the app bar's layout behavior is not a NoScrollBehavior;
        // onOffsetChanged relies on this field being set.
        myAppBarLayoutBehavoir = (NoScrollBehavior) ((CoordinatorLayout.LayoutParams) app_bar.getLayoutParams()).getBehavior();
        // Removed again in onDestroy.
        app_bar.addOnOffsetChangedListener(this);
        initToolbar();
        initRefresh();
        // Stays unclickable until getsongIdList has built the list model, since the click handler
        // calls listModel directly.
        ll_save_bt.setClickable(false);
        ll_save_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the current sheet state; the "ReSetListSavaStateModel" branch of onSuccess
                // then updates the icon and flips isFavorite, so the next tap sends the new state.
                listModel.setSaveState(isFavorite);
            }
        });
    }

    @SuppressLint("CheckResult")
    public void getsongIdList() {
        songIdList = new ArrayList<>();
        songIdList.clear();
        songIdList.add(musicListId);
        // The "musiclist" type and MODEL_CODE_LIST set this model apart from the per-song model,
        // which uses "music" and MODEL_CODE.
        listModel = new ReSetSavaStateModel(this, isFavorite, songIdList, "musiclist", ReSetSavaStateModel.MODEL_CODE_LIST);
        // AutoDispose scope ties the model's work to this activity, ending at ON_DESTROY.
        listModel.attachPresenter(this,
                AndroidLifecycleScopeProvider.from(getLifecycle(),
                        Lifecycle.Event.ON_DESTROY));
        ll_save_bt.setClickable(true);
    }

    //    初始化刷新监听器
    private void initRListener() {
        getRefreshLayout().setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                findRankIndex = 0;
                loadRankAllBelongMusic();
            }
        });
    }

    @Override
    protected void onResume() {
        // Reloads each time the activity comes back to the foreground, for example on return from
        // the player, so the list and favorite states are fetched again.
        super.onResume();
        initDataType();
        initData();
    }

    private void loadRankAllBelongMusic() {

    }

    private void initRefresh() {
        getRefreshLayout().setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh sends the same request as onResume; onSuccess, onError and
                // onFailure each finish the indicator.
                initData();
            }
        });
        getRefreshLayout().setEnableAutoLoadMore(false);
    }

    private void initData() {
        Logger.d("dataType=" + dataType);
        // With a missing or empty type no request is sent, and only the rank type below starts a
        // load.
        if (TextUtils.isEmpty(dataType)) return;
        switch (dataType) {
            case "GEDAN_DATA_RANK_TYPE"://排行榜
                musicListId = getIntent().getStringExtra("MUSIC_LIST_ID");
                // The "HOT_LIST_MODEL" tag is the name that onSuccess switches on to handle this
                // result.
                musicModel.getSongSheet("HOT_LIST_MODEL", musicListId);
                break;
        }

    }

    private String getDataByIntentKey(String key) {
        String value = getIntent().getStringExtra(key);
        return value == null ? "" : value;
    }

    private void ssetBackImg() {
    }

    private String getMusicId() {
        return songIdList.get(findRankIndex);
    }

    @Override
    public void lazyLoad() {
    }

    private void initRankRv() {
        // Backed directly by the static allMusic list. A new adapter and layout manager are set on
        // every successful load.
        musicInfoCommonAdapter = new CommonAdapter<MusicDetailBean.MusicInfosBean>(this, R.layout.item_daily_result, allMusic) {
            @Override
            protected void convert(ViewHolder holder, final MusicDetailBean.MusicInfosBean musicInfo, final int position) {
                TextView details_number = holder.getView(R.id.details_number);
                TextView tv_song_name = holder.getView(R.id.tv_song_name);
                TextView tv_singer = holder.getView(R.id.tv_singer);
                ImageView play_more = holder.getView(R.id.play_more);
                LinearLayout ll_daily_container = holder.getView(R.id.ll_daily_container);
                // Numbers are shown one-based: adapter position 0 is displayed as "1".
                final int realPosition = position + 1;
                // Appending an empty string makes a CharSequence; setText(int) would treat the
                // number as a resource id.
                details_number.setText(realPosition + "");
                tv_song_name.setText(musicInfo.getTitle());
                tv_singer.setText(musicInfo.getArtist());
                initItemClickEvent(ll_daily_container, musicInfo, allMusic);
                // The captured position is what the dialog's save handler later uses to index
                // allMusic and to set savaPosition.
                initPlayMore(play_more, position);
            }
        };
        getRecyclerView().setLayoutManager(new LinearLayoutManager(this));
        getRecyclerView().setAdapter(musicInfoCommonAdapter);
        musicInfoCommonAdapter.notifyDataSetChanged();
    }

    /**
     * 弹出收藏对话框
     */
    private void initPlayMore(final ImageView play_more, final int position) {
        play_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // A fresh dialog view is inflated on every tap, with no parent.
                View contentView = LayoutInflater.from(DailyRecommendDetailsActivity.this).inflate(R.layout.dialog_bottom_save,
                        null);
                // Overwrites the shared field, so onSuccess always updates the icon of the latest
                // dialog.
                save = contentView.findViewById(R.id.iv_dialog_save);
                FrameLayout other_view = contentView.findViewById(R.id.other_view);
                save.setOnClickListener(new View.OnClickListener() {
                    @SuppressLint("CheckResult")
                    @Override
                    public void onClick(View view) {
                        savaPosition = position;
                        // The save action works only while the dialog is showing, and it dismisses
                        // the dialog before anything else.
                        if (simpleSaveDialog != null && simpleSaveDialog.isShowing()) {
                            simpleSaveDialog.dismiss();
                            // This local isFavorite hides the sheet-level field of the same name
                            // and holds the tapped song's state.
                            boolean isFavorite = allMusic.get(position).isFavorite();
                            // A song already marked favorite only gets a toast, and no request is
                            // sent for it.
                            if (isFavorite) {
                                ToastCenterUtil.show(DailyRecommendDetailsActivity.this,
                                        getResources().getString(R.string.toast_add_save_for_each));
                                return;
                            }
                            songIdList = new ArrayList<>();
                            songIdList.add(allMusic.get(position).getMusicId());
                            // This reassigns the song model field. onSuccess reads isSave() from
                            // the song model built last; the sheet uses its own list model.
                            model = new ReSetSavaStateModel(DailyRecommendDetailsActivity.this, isFavorite, songIdList, "music", ReSetSavaStateModel.MODEL_CODE);
                            model.attachPresenter(DailyRecommendDetailsActivity.this,
                                    AndroidLifecycleScopeProvider.from(getLifecycle(),
                                            Lifecycle.Event.ON_DESTROY));
                            // isFavorite is false at this point. The row is marked favorite before
                            // the result arrives, and onSuccess then sets it again from
                            // model.isSave().
                            model.setSaveState(isFavorite);
                            allMusic.get(position).setFavorite(!isFavorite);
                        }
                    }
                });
                // Tapping other_view only closes the dialog.
                other_view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (simpleSaveDialog != null && simpleSaveDialog.isShowing()) {
                            simpleSaveDialog.dismiss();
                        }
                    }
                });
                simpleSaveDialog = new SimpleSaveDialog(DailyRecommendDetailsActivity.this, 0, 0,
                        contentView, R.style.DialogTheme);
                simpleSaveDialog.setCancelable(true);
                simpleSaveDialog.show();
            }
        });
    }

    /**
     * 点击item事件
     *
     * @param ll_daily_container 容器
     * @param musicInfo          数据
     */
    private void initItemClickEvent(LinearLayout ll_daily_container, final MusicDetailBean.MusicInfosBean musicInfo, final ArrayList<MusicDetailBean.MusicInfosBean> allMusic) {
        ll_daily_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty stored DEVICE_ID, which is also the default, blocks opening the player
                // and shows a toast instead.
                String deviceId = SpHelper.getData(BaseApp.getAppContext(), "DEVICE_ID", "DEVICE_ID", "");
                if (deviceId.isEmpty()) {
                    ToastCenterUtil.show(DailyRecommendDetailsActivity.this,
                            getResources().getString(R.string.please_bind_device)
                    );
                    return;
                }
                Intent intent = new Intent(context, PlayMusicDetailsActivity_.class);
                Bundle bundle = new Bundle();
                // The tapped song goes to the player as a Parcelable, and the sheet id is read
                // again from this activity's Intent.
                bundle.putParcelable("RANKING_AND_RADIO", musicInfo);
                bundle.putInt("TYPE", 3);
                bundle.putInt("FROM_HOME", 1);
                bundle.putString("AUDIO_PLAY_STATUS", "PlaybackStarted");
                bundle.putString("MUSIC_LIST_ID", getIntent().getStringExtra("MUSIC_LIST_ID"));
                intent.putExtras(bundle);
                startActivity(intent, false);
                // Stores "PlaybackStarted" under AUDIO_PLAY_STATUS once the player has been
                // started.
                SpHelper.putData(BaseApp.getAppContext(), "AUDIO_PLAY_STATUS", "AUDIO_PLAY_STATUS",
                        "PlaybackStarted", true);
                // Must follow startActivity so that the slide-up animation applies to this
                // transition.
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
        // Guards the listener removal in case the view binding never happened.
        if (app_bar != null) {
            app_bar.removeOnOffsetChangedListener(this);
        }
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // verticalOffset is zero or negative as the bar collapses. With totalScrollRange 400: 0
        // enables refresh; 1 to 200 shows the info row; 201 to 400 hides it. Refresh is enabled
        // only when the bar is fully expanded. Every branch keeps scrolling allowed.
        int absVerticalOffset = Math.abs(verticalOffset);
        int totalScrollRange = appBarLayout.getTotalScrollRange();
        if (absVerticalOffset == 0) {
            //完全展开
            getRefreshLayout().setEnableRefresh(true);
            myAppBarLayoutBehavoir.setNoScroll(false);
        } else if (absVerticalOffset <= totalScrollRange / 2) {
            ll_songlist_infos.setVisibility(View.VISIBLE);
            getRefreshLayout().setEnableRefresh(false);
            myAppBarLayoutBehavoir.setNoScroll(false);
        } else if (absVerticalOffset < totalScrollRange) {
            ll_songlist_infos.setVisibility(View.GONE);
            getRefreshLayout().setEnableRefresh(false);
            myAppBarLayoutBehavoir.setNoScroll(false);
        } else if (absVerticalOffset == totalScrollRange) {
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
    public void onSuccess(String modelName) {
        // Runs for every model name before the switch.
        getRefreshLayout().finishLoadMore();
        switch (modelName) {
            case "HOT_LIST_MODEL":
                Log.e(TAG, "-----------------------");
                getRefreshLayout().finishRefresh();
                MusicDetailBean musicDetailBean = musicModel.getMusicDetailBean();
                // Read before getsongIdList, which passes this value into the list model's
                // constructor.
                isFavorite = musicDetailBean.isFavorite();
                List<MusicDetailBean.MusicInfosBean> musicInfosBeans = musicDetailBean.getMusicInfos();
                // Refills the list object that the adapter holds; with an empty result the list
                // ends up empty.
                allMusic.clear();
                allMusic.addAll(musicInfosBeans);
                // Depends on musicListId having been set by initData for this request.
                getsongIdList();
                initRankRv();
                setImageRes(detailsPic, musicDetailBean.getPictureUrl(), GlideHelper.getUserOptions());
                SimpleTarget target = new SimpleTarget<Drawable>() {

                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        backImg.setBackground(resource);
                    }
                };
                // BlurTransformation(15, 1) blurs with radius 15 at full sampling, and the result
                // becomes the header background through the target above.
                Glide.with(this)
                        .load(musicDetailBean.getPictureUrl())
                        .apply(RequestOptions.bitmapTransform(new BlurTransformation(15, 1)))
                        .into(target);

                detailsType.setText(musicDetailBean.getTitle());
                break;
            case "ReSetSavaStateModel":
                // Reads the song model from the latest dialog tap and applies its result to the
                // row at savaPosition.
                if (!model.isSave()) {
                    allMusic.get(savaPosition).setFavorite(false);
                    ToastCenterUtil.show(DailyRecommendDetailsActivity.this, getResources().getString(R.string.toast_cancel_add_save));
                    save.setImageResource(R.drawable.col_songs_save_white);
                } else {
                    allMusic.get(savaPosition).setFavorite(true);
                    ToastCenterUtil.show(DailyRecommendDetailsActivity.this, getResources().getString(R.string.toast_succeed_add_save));
                    save.setImageResource(R.drawable.col_songs_save_white_click);
                }
                break;
            case "ReSetListSavaStateModel":
                // The sheet result sets both the header icon and isFavorite, which the next header
                // tap passes to setSaveState.
                if (!listModel.isSave()) {
                    ToastCenterUtil.show(this, getResources().getString(R.string.toast_cancel_add_save));
                    iv_save_status.setImageResource(R.drawable.col_songs_save_white);
                    isFavorite = false;
                } else {
                    ToastCenterUtil.show(this, getResources().getString(R.string.toast_succeed_add_save));
                    iv_save_status.setImageResource(R.drawable.col_songs_save_white_click);
                    isFavorite = true;
                }
                break;
        }
    }

    /**
     * On error the refresh indicator is finished.
     */
    @Override
    public void onError(String tag, Throwable err) {
        // Only the refresh indicator is finished and nothing is shown to the user.
        getRefreshLayout().finishRefresh();
    }

    /**
     * Failures likewise finish the refresh indicator and show the message.
     */
    @Override
    public void onFailure(String modelName, String code, String message) {
        getRefreshLayout().finishRefresh();
        // A null or empty message finishes the indicator without showing a toast.
        if (!TextUtils.isEmpty(message)) {
            ToastCenterUtil.show(this, message);
        }
    }
}

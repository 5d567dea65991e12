/*
 * Searches music by keyword and lets the user add results to favourites. init reads a keyword
 * passed as "SEARCH_KEY_WORD", builds the list and runs a search; the search button and the
 * keyboard's search action run it again with the trimmed text. initData empties the shared static
 * musicDatas, and a SearchModel fills that same list and reports back through onSuccess, onFailure
 * or onError, keyed by model code. Each row binding creates its own ReSetSavaStateModel; tapping
 * the add icon records the item and asks that model to save it, and save success marks the item as
 * a favourite.
 */
package com.peldelia.saiis.ui.save.activity;

import android.arch.lifecycle.Lifecycle;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewStub;
import android.view.inputmethod.EditorInfo;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.evraria.axframe.app.BaseApp;
import com.evraria.axframe.helper.SpHelper;
import com.evraria.axframe.mvp.presenter.IPresenter;
import com.blankj.utilcode.util.ToastUtils;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.peldelia.saiis.R;
import com.peldelia.saiis.adapter.SearchSaveMusicAdapter;
import com.peldelia.saiis.base.BaseActivity;
import com.peldelia.saiis.bean.music.MusicInfoBean;
import com.peldelia.saiis.data.model.ReSetSavaStateModel;
import com.peldelia.saiis.data.model.SearchModel;
import com.peldelia.saiis.ui.main.activity.playDetails.PlayDetailsActivity_;
import com.peldelia.saiis.utils.CommonUtils;
import com.peldelia.saiis.utils.ToastCenterUtil;
import com.peldelia.saiis.views.ClearEditText;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * description : 搜索添加到收藏夹
 */
@EActivity(R.layout.activity_search_add_song_tosave)
public class SearchToAddSongActivity extends BaseActivity implements IPresenter {

    @ViewById(R.id.vs_default)
    ViewStub defaultVS;
    @ViewById(R.id.rl_search)
    RelativeLayout rl_search;
    @ViewById(R.id.rv_add_song_saved)
    RecyclerView recyclerView;
    @ViewById(R.id.et_title_search)
    ClearEditText et_title_search;
    @ViewById(R.id.rl_back)
    RelativeLayout ivBack;

    /**
     * Anonymous subclass made in initView; it reads musicDatas directly, so the list and this
     * adapter must change together.
     */
    private SearchSaveMusicAdapter musicAdapter;
    /**
     * Code handed to each SearchModel and compared in the callbacks to tell search results from
     * save results.
     */
    private String MUSIC_MODEL_CODE = "musicmodelcode";
    /**
     * The save branches in onSuccess and onFailure react only to callbacks reporting exactly this
     * code.
     */
    private String MUSIC_SAVE_MODEL_CODE = "ReSetSavaStateModel";
    /**
     * Replaced by a new model on every search.
     */
    private SearchModel searchMusicModel;
    /**
     * Overwritten on every row binding, so it holds the model of the most recently bound row.
     */
    private ReSetSavaStateModel model;
    private String keyword;
    /**
     * Static, so it outlives this activity and is shared by every instance; it is passed by
     * reference to both the adapter and SearchModel, and it is cleared at the start of each
     * search.
     */
    public static List<MusicInfoBean> musicDatas = new ArrayList<>();
    int savePosition;
    /**
     * Item whose save request was sent last. The save success branch of onSuccess flags it as
     * favourite, even if the list has been cleared or reloaded meanwhile.
     */
    private MusicInfoBean saveMusic;

    @Click(R.id.rl_back)
    void back() {
        finish();
    }

    @Click(R.id.rl_search)
    void search() {
        // Trimmed, so input made only of spaces counts as empty and shows a toast without sending
        // a request.
        keyword = et_title_search.getText().toString().trim();
        if (TextUtils.isEmpty(keyword)) {
            ToastUtils.showShort(getResources().getString(R.string.no_message_in_search));
            return;
        }
        searchMethod();
    }

    private void searchMethod() {
        initData();
    }

    @AfterViews
    void init() {
        defaultVS.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        //获取上个页面传递过来的参数
        keyword = getIntent().getStringExtra("SEARCH_KEY_WORD");
        // getStringExtra returns null when the extra is absent; the search below still runs either
        // way.
        if (keyword != null) {
            et_title_search.setText(keyword);
        }
        // initView must come before initData, because initData calls notifyDataSetChanged on
        // musicAdapter, which is still null until initView creates it.
        initView();
        initData();
        //软键盘搜索键触发搜索
        et_title_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action is handled; on an empty keyword it returns true to
                // mark the action as consumed, and after a search it returns false.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    keyword = et_title_search.getText().toString().trim();
                    if (TextUtils.isEmpty(keyword)) {
                        ToastUtils.showShort(getResources().getString(R.string.no_message_in_search));
                        return true;
                    }
                    searchMethod();
                    CommonUtils.hideKeyboard(et_title_search);
                    return false;
                }
                return false;
            }
        });

    }

    private void initView() {
        final VirtualLayoutManager layoutManager = new VirtualLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager);
        LinearLayoutHelper layoutHelper = new LinearLayoutHelper();
        layoutHelper.setMarginBottom(22);
        layoutHelper.setMarginTop(10);
        //搜索结果音乐列表
        musicAdapter = new SearchSaveMusicAdapter(this, layoutHelper, musicDatas) {
            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
                final RecyclerViewItemHolder itemHolder2 = (RecyclerViewItemHolder) holder;
                List<String> musicIds = new ArrayList<>();
                musicIds.add(musicDatas.get(position).musicId);
                // The model takes the row's current favourite flag and a one-element id list, so
                // each row saves only its own song.
                final ReSetSavaStateModel itemModel = new ReSetSavaStateModel(SearchToAddSongActivity.this, musicDatas.get(position).favorite,
                        musicIds, "music", com.peldelia.saiis.data.model.ReSetSavaStateModel.MODEL_CODE);
                // Bound to ON_DESTROY so this row's requests stop when the activity is destroyed.
                itemModel.attachPresenter(SearchToAddSongActivity.this, AndroidLifecycleScopeProvider.from(SearchToAddSongActivity.this.getLifecycle(), Lifecycle.Event.ON_DESTROY));
                model = itemModel;
                if (itemHolder2 != null) {
                    // Numbering starts at 1: position 0 shows "1".
                    itemHolder2.tv_num.setText(position + 1 + "");
                    itemHolder2.tv_song_name.setText(musicDatas.get(position).title);
                    itemHolder2.tv_song_author.setText(musicDatas.get(position).artist);
                    itemHolder2.iv_add_to_save.setVisibility(View.VISIBLE);
                    //点击条目进入播放详情
                    itemHolder2.ll_song_container.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //绑定了设备之后才可以点击
                            if (!SpHelper.getData(BaseApp.getAppContext(), "DEVICE_ID", "DEVICE_ID", "").isEmpty()) {
                                Intent intent = new Intent(SearchToAddSongActivity.this, PlayDetailsActivity_.class);
                                Bundle bundle = new Bundle();
                                // The whole bean is passed serialized, along with the fixed TYPE
                                // 0, FROM_HOME 1 and a playback status of "PlaybackStarted".
                                bundle.putSerializable("PLAY_MUSIC_SEARCH", musicDatas.get(position));
                                bundle.putInt("TYPE", 0);
                                bundle.putInt("FROM_HOME", 1);
                                bundle.putString("AUDIO_PLAY_STATUS", "PlaybackStarted");
                                intent.putExtras(bundle);
                                startActivity(intent);
                            } else {
                                ToastCenterUtil.show(SearchToAddSongActivity.this, getResources().getString(R.string.please_bind_device));
                            }
                        }
                    });
                    itemHolder2.iv_add_to_save.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // An item already flagged as favourite only shows a toast, so no
                            // duplicate save request is sent.
                            if (musicDatas.get(position).isFavorite()) {
                                ToastCenterUtil.show(SearchToAddSongActivity.this, getResources().getString(R.string.toast_add_save_for_each));
                            } else {
                                // Recorded before the request so onSuccess knows which item to mark.
                                savePosition = position;
                                saveMusic = musicDatas.get(position);
                                //收藏
                                itemModel.setSaveState(false);
                            }
                        }
                    });
                }
            }
        };
        delegateAdapter.addAdapter(musicAdapter);
        recyclerView.setAdapter(delegateAdapter);
    }

    private void initData() {
        // Resets the views so that an empty-state view left by an earlier failed search is hidden
        // again.
        defaultVS.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        //清除数据
        musicDatas.clear();
        musicAdapter.notifyDataSetChanged();
        // The model writes results into musicDatas itself; onSuccess only needs to refresh the
        // adapter.
        searchMusicModel = new SearchModel(this, MUSIC_MODEL_CODE, keyword, "music", musicDatas);
        //绑定页面生命周期，页面销毁时取消订阅
        searchMusicModel.attachPresenter(this, AndroidLifecycleScopeProvider.from(getLifecycle(), Lifecycle.Event.ON_DESTROY));
        //加载音乐
        searchMusicModel.getMusicDatas();
    }

    @Override
    public void onSuccess(String modelCode) {
        if (MUSIC_MODEL_CODE.equals(modelCode)) {
            // The list has already been filled by the model, so only a redraw is needed here.
            musicAdapter.notifyDataSetChanged();
        } else if (MUSIC_SAVE_MODEL_CODE.equals(modelCode)) {
            if (saveMusic != null) {
                // Sets the flag on the stored object, so the next tap on that item shows the
                // already-saved toast and the next binding passes true to its model; the icon
                // stays visible because binding always shows it.
                saveMusic.setFavorite(true);
            }
            ToastCenterUtil.show(this, getResources().getString(R.string.toast_succeed_add_save));
        }
    }

    @Override
    public void onFailure(String modelCode, String errorCode, String message) {
        //http返回异常展示的页面
        if (MUSIC_MODEL_CODE.equals(modelCode)) {
            // Only a failed search swaps the list for the default view; a failed save leaves the
            // screen unchanged.
            defaultVS.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else if (MUSIC_SAVE_MODEL_CODE.equals(modelCode)) {

        }
    }

    @Override
    public void onError(String modelCode, Throwable e) {
        // Unlike onFailure, this does not check the model code, so an error from a save request
        // also replaces the list with the default view.
        defaultVS.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
    }
}

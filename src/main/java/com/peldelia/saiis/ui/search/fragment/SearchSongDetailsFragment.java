/*
 * Shows two search result lists for the current keyword: song lists in rcv_search_songlist_details
 * and songs in rcv_search_song_details. Each list has its own VirtualLayoutManager,
 * DelegateAdapter and SearchModel. init looks up the scroll container and default page itself,
 * resets the state, starts both requests and then builds both adapters over the lists passed to
 * the models. Callbacks are tagged with a code string. A success refreshes the matching adapter,
 * and a failure sets a per-request flag. The default page replaces the results only once both
 * requests have failed.
 */
package com.peldelia.saiis.ui.search.fragment;

import android.arch.lifecycle.Lifecycle;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.evraria.axframe.mvp.presenter.IPresenter;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.peldelia.saiis.R;
import com.peldelia.saiis.adapter.SearchMusicAdapter;
import com.peldelia.saiis.adapter.SearchMusicListAdapter;
import com.peldelia.saiis.bean.music.MusicInfoBean;
import com.peldelia.saiis.bean.music.RankingBeans;
import com.peldelia.saiis.data.model.SearchModel;
import com.peldelia.saiis.ui.search.SearchResultActivity;
import com.peldelia.saiis.views.NoScrollRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_search_songs_details)
public class SearchSongDetailsFragment extends Fragment implements IPresenter {

    @ViewById(R.id.rcv_search_songlist_details)
    NoScrollRecyclerView mRecyclerView;
    @ViewById(R.id.rcv_search_song_details)
    NoScrollRecyclerView mRecyclerViewSongs;

    private SearchModel searchMusicModel;
    private SearchMusicAdapter musicAdapter;

    private SearchMusicListAdapter musicListAdapter;

    /**
     * Static and public, so the list is shared by every instance and by any class that reads it.
     * initData clears it at the start of each load.
     */
    public static List<MusicInfoBean> musicDatas = new ArrayList<>();
    private List<RankingBeans> musicListDatas = new ArrayList<>();

    private String keyword;
    @ViewById(R.id.tv_has_no_data)
    TextView hasNoData;
    private SearchModel searchMusicListModel;
    /**
     * These codes must match the literal case labels in onSuccess and onFailure, or callbacks fall
     * through without effect.
     */
    private String MUSIC_MODEL_CODE = "musicmodelcode";
    private String MUSIC_LIST_MODEL_CODE = "musiclistmodelcode";

    /**
     * These two views are not bound by the generated subclass, so init finds them through getView
     * and onDestroyView does not clear them.
     */
    ViewStub defaultLlayout;//默认页面
    ScrollView allScrollView;

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Returns the base Fragment result, which is null, so the subclass inflates
        // fragment_search_songs_details itself.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @AfterViews
    void init() {

        // getView is non-null here because init runs from onViewChanged, after onCreateView has
        // returned the content view.
        allScrollView = getView().findViewById(R.id.sv_all);
        defaultLlayout = getView().findViewById(R.id.vs_default);
        keyword = SearchResultActivity.getKeyword();
        initData();
        initView();


    }

    private void initView() {
        //查询歌单的
        defaultLlayout.setVisibility(View.GONE);
        allScrollView.setVisibility(View.VISIBLE);
        VirtualLayoutManager musicLayoutManager = new VirtualLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(musicLayoutManager);
        DelegateAdapter delegateAdapter = new DelegateAdapter(musicLayoutManager);
        LinearLayoutHelper linearLayoutHelper1 = new LinearLayoutHelper();
        linearLayoutHelper1.setMarginBottom(22);
        linearLayoutHelper1.setMarginTop(10);
        musicListAdapter = new SearchMusicListAdapter(getActivity(), linearLayoutHelper1, musicListDatas);
        delegateAdapter.addAdapter(musicListAdapter);
        mRecyclerView.setAdapter(delegateAdapter);

        //查询歌曲的
        VirtualLayoutManager musicLayoutManager1 = new VirtualLayoutManager(getActivity());
        mRecyclerViewSongs.setLayoutManager(musicLayoutManager1);
        DelegateAdapter delegateAdapter1 = new DelegateAdapter(musicLayoutManager1);
        LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
        linearLayoutHelper.setMarginBottom(22);
        linearLayoutHelper.setMarginTop(10);
        musicAdapter = new SearchMusicAdapter(this.getActivity(), linearLayoutHelper, musicDatas);
        delegateAdapter1.addAdapter(musicAdapter);
        mRecyclerViewSongs.setAdapter(delegateAdapter1);


    }

    /**
     * Each flag records that one request has failed. The default page needs both, so a single
     * failure leaves the other list on screen.
     */
    boolean music = false;
    boolean musicList = false;

    private void initData() {
        // Both flags are reset per load so that failures from an earlier keyword do not count
        // toward the current one.
        musicList = false;
        music = false;
        // Cleared before the new request so that songs from a previous search do not stay in the
        // list.
        musicDatas.clear();
        //请求网络数据
        searchMusicModel = new SearchModel(this.getActivity(), MUSIC_MODEL_CODE, keyword, "music", musicDatas);
        searchMusicModel.attachPresenter(this, AndroidLifecycleScopeProvider.from(getLifecycle(), Lifecycle.Event.ON_DESTROY));

        searchMusicModel.getMusicDatas();

        //查询歌单的
        musicListDatas.clear();
        searchMusicListModel = new SearchModel(this.getActivity(), MUSIC_LIST_MODEL_CODE, keyword, "musiclist", musicDatas);
        searchMusicListModel.attachPresenter(this, AndroidLifecycleScopeProvider.from(getLifecycle(), Lifecycle.Event.ON_DESTROY));
        // Results are requested into musicListDatas, which is the list musicListAdapter displays,
        // so the success callback only needs to refresh that adapter.
        searchMusicListModel.getMusicListDatas(musicListDatas);
    }

    @Override
    public void onSuccess(String s) {

        switch (s) {
            case "musicmodelcode":
                musicAdapter.notifyDataSetChanged();
                break;
            case "musiclistmodelcode":
                Toast.makeText(getActivity(), "musiclist", Toast.LENGTH_SHORT).show();
                musicListAdapter.notifyDataSetChanged();
                break;
            case "aodiomodelcode":
                Toast.makeText(getActivity(), "aodio", Toast.LENGTH_SHORT).show();
                break;

        }


    }

    @Override
    public void onFailure(String s, String s1, String s2) {
        switch (s) {
            case "musicmodelcode":
                music = true;
                break;
            case "musiclistmodelcode":
                musicList = true;
                break;
            case "aodiomodelcode":
                break;

        }

        // Example: the song request fails and sets music to true, but musicList stays false, so
        // the results stay visible. When the song-list request fails too, both flags are true and
        // the default page replaces the scroll view. A success never clears a flag.
        if (music && musicList) {
            defaultLlayout.setVisibility(View.VISIBLE);
            allScrollView.setVisibility(View.GONE);
        }

    }

    @Override
    public void onError(String s, Throwable throwable) {


    }
}

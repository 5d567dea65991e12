/*
 * Shows one tab of the saved-items screen: argument type "0" lists saved songs and "1" lists saved
 * song lists. init inflates the empty-state stub and sets its text, then starts the matching model
 * request tagged MUSIC or MUSICLIST and shows loading. The adapters are built over the lists
 * returned by the model's getters, and onSuccess only notifies them, so the model must fill those
 * same list objects. onFailure and onError show the empty view instead. While the view exists the
 * fragment listens on EventBus, and a CancelSaveEventMessage refills the list with at most its
 * first ten items.
 */
package com.peldelia.saiis.ui.save.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.evraria.axframe.app.BaseApp;
import com.evraria.axframe.helper.SpHelper;
import com.evraria.axframe.mvp.model.IModel;
import com.evraria.axframe.mvp.view.base.IViewManager;
import com.bumptech.glide.Glide;
import com.peldelia.saiis.R;
import com.peldelia.saiis.base.BaseFragment;
import com.peldelia.saiis.bean.music.MusicInfoBean;
import com.peldelia.saiis.bean.music.RankingBeans;
import com.peldelia.saiis.event.CancelSaveEventMessage;
import com.peldelia.saiis.newdata.model.CollectionModel;
import com.peldelia.saiis.ui.main.activity.dailyRecommend.DailyRecommendDetailsActivity;
import com.peldelia.saiis.ui.main.activity.playDetails.PlayNewDetailsActivity_;
import com.peldelia.saiis.utils.GlideHelper;
import com.peldelia.saiis.utils.ToastCenterUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//收藏主页面的子fragment
public class SaveMainSubFragment extends BaseFragment {


    /**
     * Request tags: they are passed to the model when loading starts and matched again in
     * onSuccess, so the two places must use the same strings.
     */
    private static final String MUSIC = "MUSIC";
    private static final String MUSICLIST = "MUSICLIST";

    private CollectionModel collectionModel = new CollectionModel();

    /**
     * Read from the "type" argument; any value other than "0" or "1" starts no request, shows no
     * loading and attaches no adapter.
     */
    private String type;//type为0时为歌曲,1为歌单
    @BindView(R.id.rv_save_songlist)
    RecyclerView rv_save_songlist;
    @BindView(R.id.vs_no_data)
    ViewStub mVsEmpty;
    private TextView mTvData;

    /**
     * Set to the size of the shown list after each successful load.
     */
    private int number;

    private List<String> datas = new ArrayList<>();
    /**
     * Static, so every instance shares it. The songs instance (type "0") points it at its own
     * model's list.
     */
    public static List<MusicInfoBean> musicDataList = new ArrayList<>();
    /**
     * Replaced in init by the model's own list, so the adapter and the model share one object.
     */
    private List<MusicInfoBean> musicPartList = new ArrayList<>();
    //音乐
    private CommonAdapter<MusicInfoBean> commonAdapter1;

    private List<RankingBeans> rankingBeansList = new ArrayList<>();
    //歌单
    private CommonAdapter<RankingBeans> commonAdapter2;

    @Override
    protected void init() {

        // A ViewStub can be inflated only once, so init must not run twice on the same view. After
        // inflation, setVisibility on mVsEmpty is applied to the inflated view, which the later
        // show and hide calls depend on.
        mTvData = mVsEmpty.inflate().findViewById(R.id.textView);
        initLoadingDialog(true);

        // Both views stay hidden until onSuccess, onFailure or onError picks one of them.
        mVsEmpty.setVisibility(View.GONE);
        rv_save_songlist.setVisibility(View.GONE);

        // getArguments() must hold a "type" string; if the fragment has no arguments bundle, this
        // line throws.
        type = getArguments().getString("type");
        if (!TextUtils.isEmpty(type)) {
            //加载数据
            if ("0".equals(type)) {
                collectionModel.getCollectionData(MUSIC, "music");
                mTvData.setText(getString(R.string.no_music));

                showLoading();
            } else if ("1".equals(type)) {
                collectionModel.getMusicListData(MUSICLIST);
                mTvData.setText(getString(R.string.no_musiclist));

                showLoading();
            }
        }
        musicPartList = collectionModel.getMusicPartData();
        // For the songs tab, the static list is pointed at the same object, so its contents change
        // whenever this tab's list does, including on the clear done by the event handler.
        if ("0".equals(type)) {
            musicDataList = musicPartList;
        }
        rankingBeansList = collectionModel.getRankingBeansPartList();
        rv_save_songlist.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Song rows are numbered from one: position 0 shows "1".
        commonAdapter1 = new CommonAdapter<MusicInfoBean>(getActivity(),R.layout.item_search_details_song, musicPartList) {
            @Override
            protected void convert(ViewHolder holder, final MusicInfoBean dataBean, final int position) {
                TextView tvNumber = (TextView) holder.getView(R.id.tv_song_number);
                TextView tvName = (TextView) holder.getView(R.id.tv_song_name);
                TextView tvAuthor = (TextView) holder.getView(R.id.tv_song_author);
                RelativeLayout llSong = (RelativeLayout) holder.getView(R.id.ll_song_container);
                llSong.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Playback opens only when a non-empty device ID is stored; otherwise a
                        // centred toast asks the user to bind a device. The bundle keys below are
                        // what the play screen receives.
                        String deviceId = SpHelper.getData(BaseApp.getAppContext(), "DEVICE_ID", "DEVICE_ID", "");
                        if (!deviceId.isEmpty()) {
                            Intent intent = new Intent(getActivity(), PlayNewDetailsActivity_.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("PLAY_MUSIC_SEARCH", dataBean);
                            bundle.putInt("TYPE",0);
                            bundle.putInt("FROM_HOME", 1);
                            bundle.putString("AUDIO_PLAY_STATUS", "PlaybackStarted");
                            // MUSIC_TYPE is stored as 2 before the play screen starts, so the
                            // value is already in place when that screen opens.
                            SpHelper.putIntData(getActivity(), "MUSIC_TYPE", "MUSIC_TYPE", 2,true);
                            intent.putExtras(bundle);
                            SaveMainSubFragment.this.startActivity(intent,false);
                        } else {
                            ToastCenterUtil.show(getActivity(), getResources().getString(R.string.please_bind_device));
                        }
                    }
                });
                tvNumber.setText(position + 1 + "");
                tvName.setText(dataBean.title);
                tvAuthor.setText(dataBean.artist);
            }
        };

        commonAdapter2 = new CommonAdapter<RankingBeans>(getActivity(), R.layout.item_search_details_audiobooks, rankingBeansList) {
            @Override
            protected void convert(ViewHolder holder, final RankingBeans rankingBeans, final int position) {
                TextView tvOrder = (TextView) holder.getView(R.id.tv_order);
                ImageView ivCover = (ImageView) holder.getView(R.id.iv_search_details);
                TextView tvTitle = (TextView) holder.getView(R.id.tv_search_details);
                LinearLayout llContainer = (LinearLayout) holder.getView(R.id.audio_container);
                // Tapping a song-list row opens the details screen in ranking mode, with the id of
                // that list.
                llContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), DailyRecommendDetailsActivity.class);
                        intent.putExtra("GEDAN_DATA_TYPE", "GEDAN_DATA_RANK_TYPE");
                        intent.putExtra("MUSIC_LIST_ID",rankingBeans.getMusicListId());
                        startActivity(intent , false);
                    }
                });
                tvOrder.setText(position + 1 + "");
                Glide.with(getActivity()).load(rankingBeans.getPictureUrl()).apply(GlideHelper.getSkillOptions()).into(ivCover);
                tvTitle.setText(rankingBeans.getTitle());
            }
        };

        // Only the adapter that matches type is attached. The other adapter is still built and can
        // still be notified by the event handler.
        if ("0".equals(type)) {
            rv_save_songlist.setAdapter(commonAdapter1);
        } else if ("1".equals(type)) {
            rv_save_songlist.setAdapter(commonAdapter2);
        }
    }


    @Override
    protected IModel[] loadModel() {
        // The same model instance that init starts requests on is handed back to the base class.
        return new IModel[]{collectionModel};
    }

    @Override
    public void onSuccess(String tag) {
        // A successful load shows the list even when it has no items; the empty view appears only
        // on failure or error. Any other tag leaves the loading indicator showing.
        switch (tag) {
            case MUSIC:
                mVsEmpty.setVisibility(View.GONE);
                rv_save_songlist.setVisibility(View.VISIBLE);
                commonAdapter1.notifyDataSetChanged();
                number = musicPartList.size();
                cancelLoading();
                break;
            case MUSICLIST:
                mVsEmpty.setVisibility(View.GONE);
                rv_save_songlist.setVisibility(View.VISIBLE);
                commonAdapter2.notifyDataSetChanged();
                number = rankingBeansList.size();
                cancelLoading();
                break;
        }
    }

    @Override
    public void onFailure(String tag, String errorCode, String msg) {
        // Any failure code hides loading and shows the empty view. errorCode must not be null,
        // since switching on a null String throws.
        switch (errorCode) {
            case "4000":
            default:
                cancelLoading();
                //暂无数据
                mVsEmpty.setVisibility(View.VISIBLE);
                rv_save_songlist.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Handled in the same way as a failure: loading ends and the empty-state text is shown.
     */
    @Override
    public void onError(String tag, Throwable e) {
        cancelLoading();
        mVsEmpty.setVisibility(View.VISIBLE);
        rv_save_songlist.setVisibility(View.GONE);
    }


    @Override
    protected IViewManager initViewManager() {
        return new IViewManager(R.layout.fragment_save_main_sub);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Registration lasts exactly as long as the view: it is added here and removed in
        // onDestroyView, so events are never delivered to adapters of a view that has been
        // destroyed.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Every registered tab receives every event. The int TYPE in the bundle (0 songs, 1 song
     * lists) selects which list is rebuilt, whatever this tab's own type is.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updataDelectEvent(CancelSaveEventMessage cancelSaveEventMessage){

        if (cancelSaveEventMessage != null) {

            Bundle bundle = cancelSaveEventMessage.getBundle();
            // This local int shadows the String field type; the two are unrelated values.
            int type = bundle.getInt("TYPE");
            switch (type) {
                case 0:
                    // For the songs tab, clearing here also empties the static musicDataList,
                    // because both names refer to the same list.
                    musicPartList.clear();
                    // The bundle must contain DELECT_LIST, because a missing list throws at
                    // size(). If it has 25 items, only the first 10 are copied; with 4 items all 4
                    // are copied; with 0 items the list stays empty.
                    List<MusicInfoBean> delectList = bundle.getParcelableArrayList("DELECT_LIST");
                    if (delectList.size() != 0) {
                        if (delectList.size() > 10) {
                            for (int i = 0; i < 10; i++) {
                                musicPartList.add(delectList.get(i));

                            }
                        } else {
                            musicPartList.addAll(delectList);
                        }
                    }
                    commonAdapter1.notifyDataSetChanged();
                    break;
                case 1:
                    rankingBeansList.clear();
                    // Works the same way as the song case: the list is cleared, then refilled with
                    // at most ten entries from the bundle.
                    List<RankingBeans> delectListRank = bundle.getParcelableArrayList("DELECT_LIST");
                    if (delectListRank.size() != 0) {
                        if (delectListRank.size() > 10) {
                            for (int i = 0; i < 10; i++) {
                                rankingBeansList.add(delectListRank.get(i));

                            }
                        } else {
                            rankingBeansList.addAll(delectListRank);
                        }
                    }
                    commonAdapter2.notifyDataSetChanged();
                    break;
            }

        }

    }
}

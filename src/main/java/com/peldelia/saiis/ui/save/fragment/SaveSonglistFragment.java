/*
 * Shows one of three saved lists, picked by the "type" argument: saved songs ("0"), saved song
 * lists ("1"), or a fixed four-row list ("2"). init reads the type and starts the matching
 * CollectionModel request under the MUSIC or MUSICLIST tag. Through setData it points the list
 * fields at the model's own list instances, then attaches the matching adapter. The model's
 * callbacks onSuccess, onFailure and onError refresh that adapter and switch between the list with
 * its header and the empty view. An EventBus subscriber, alive from onCreateView to onDestroyView,
 * replaces the shown list with the one carried by a CancelSaveEventMessage.
 */
package com.peldelia.saiis.ui.save.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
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
import com.peldelia.saiis.ui.UIHelper;
import com.peldelia.saiis.ui.main.activity.dailyRecommend.DailyRecommendDetailsActivity;
import com.peldelia.saiis.ui.main.activity.playDetails.PlayNewDetailsActivity_;
import com.peldelia.saiis.ui.save.activity.EditSavedSongListActivity_;
import com.peldelia.saiis.utils.GlideHelper;
import com.peldelia.saiis.utils.ToastCenterUtil;
import com.peldelia.saiis.views.SaveSongEditPopWindow;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SaveSonglistFragment extends BaseFragment {

    /**
     * Request tags passed to CollectionModel and matched again in onSuccess: MUSIC for saved
     * songs, MUSICLIST for saved song lists.
     */
    private static final String MUSIC = "MUSIC";
    private static final String MUSICLIST = "MUSICLIST";

    @BindView(R.id.ll_song_play)
    LinearLayout llSongPlay;
    @BindView(R.id.iv_song_play)
    ImageView ivSongPlay;
    @BindView(R.id.iv_song_more)
    ImageView ivSongMore;
    @BindView(R.id.rv_save_songlist)
    RecyclerView recyclerView;
    @BindView(R.id.tv_count_string)//收藏数量
            TextView tvCountString;
    @BindView(R.id.vs_musiclist_no_data)
    ViewStub mVsEmpty;
    @BindView(R.id.rl_all_play)
    RelativeLayout mRlAllPlay;

    private List<String> datas = new ArrayList<>();
    private CollectionModel collectionModel = new CollectionModel();

    private List<RankingBeans> rankingBeansList = new ArrayList<>();
    private CommonAdapter<MusicInfoBean> commonAdapter1;
    private CommonAdapter<RankingBeans> commonAdapter2;
    /**
     * Set from the "type" argument in init and compared as a string everywhere, so a null or
     * unrecognised value never matches a branch and leaves the RecyclerView without an adapter.
     */
    String type;
    /**
     * Item count from the last successful load, used only to build the header text.
     */
    private int number;
    /**
     * Static, so all instances of this fragment share it and it outlives each one; for type "0"
     * setData points it at the model's list, and commonAdapter1 and the song edit popup read that
     * same instance.
     */
    public static List<MusicInfoBean> musicDataList=new ArrayList<>();// 音乐--需要传值的集合

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View creat = super.onCreateView(inflater, container, savedInstanceState);
        // Paired with the unregister in onDestroyView, so this fragment receives events only while
        // its view exists.
        EventBus.getDefault().register(this);
        return creat;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The isRegistered check means unregister is called only for an instance that is actually
        // registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected IViewManager initViewManager() {
        return new IViewManager(R.layout.fragment_save_songlist);
    }

    @Override
    protected void init() {
        initLoadingDialog(true);
        // Requires arguments to be set on the fragment; getArguments() returning null would fail
        // here.
        type = getArguments().getString("type");

        // Inflating the stub up front means later setVisibility calls on mVsEmpty act on the
        // inflated empty view rather than on the stub.
        mVsEmpty.inflate();

        // All three stay hidden until onSuccess, onFailure or onError decides which one to show;
        // type "2" makes no request and shows its list and header at once.
        mVsEmpty.setVisibility(View.GONE);
        mRlAllPlay.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);

        // An empty or null type skips every branch below: no request is sent, the header icons
        // keep their layout state and no adapter is attached later.
        if (!TextUtils.isEmpty(type)) {
            if ("0".equals(type)) {
                ivSongPlay.setVisibility(View.VISIBLE);
                ivSongMore.setVisibility(View.VISIBLE);
                // The request is sent before setData runs, but the adapter still sees the results
                // because it holds the model's own list instance rather than a copy.
                collectionModel.getCollectionData(MUSIC, "music");
                showLoading();
            } else if ("1".equals(type)) {
                ivSongPlay.setVisibility(View.GONE);
                ivSongMore.setVisibility(View.VISIBLE);
                collectionModel.getMusicListData(MUSICLIST);
                showLoading();
            } else if ("2".equals(type)) {
                ivSongPlay.setVisibility(View.GONE);
                ivSongMore.setVisibility(View.GONE);
                // Type "2" makes no request; this fixed header matches the four rows that setData
                // puts in datas.
                tvCountString.setText("4个歌单");
                mRlAllPlay.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.VISIBLE);
            } else {
                ivSongPlay.setVisibility(View.VISIBLE);
                ivSongMore.setVisibility(View.VISIBLE);
            }
        }
        // Must run before the adapters are built, because each adapter captures its list field's
        // current instance at construction; reassigning the fields afterwards would leave the
        // adapters on the old lists.
        setData();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Adapter for type "2"; each row only shows its string from datas in the order text.
        CommonAdapter<String> orderAdapter = new CommonAdapter<String>(getActivity(), R.layout.item_search_details_audiobooks, datas) {
            @Override
            protected void convert(ViewHolder holder, String item, int position) {
                TextView tvOrder = holder.getView(R.id.tv_order);
                ImageView ivSearchDetails = holder.getView(R.id.iv_search_details);
                TextView tvSearchDetails = holder.getView(R.id.tv_search_details);
                LinearLayout linearLayout = holder.getView(R.id.audio_container);
                tvOrder.setText(item);

            }
        };

        // Adapter for type "0"; each row opens the player for that song.
        commonAdapter1 = new CommonAdapter<MusicInfoBean>(getActivity(), R.layout.item_search_details_song, musicDataList) {
            @Override
            protected void convert(ViewHolder holder, final MusicInfoBean dataBean, int position) {

                TextView tvSongNumber = holder.getView(R.id.tv_song_number);
                TextView tvSongName = holder.getView(R.id.tv_song_name);
                TextView tvSongAuthor = holder.getView(R.id.tv_song_author);
                RelativeLayout llSongContainer = holder.getView(R.id.ll_song_container);

                llSongContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Opens the player only when a device id is stored; when none is stored
                        // the call returns its empty default and the bind-device toast appears
                        // instead.
                        if(!SpHelper.getData(BaseApp.getAppContext(), "DEVICE_ID", "DEVICE_ID", "").isEmpty()) {
                            Intent intent = new Intent(getActivity(), PlayNewDetailsActivity_.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("PLAY_MUSIC_SEARCH", dataBean);
                            bundle.putInt("TYPE", 0);
                            bundle.putInt("FROM_HOME",1);
                            bundle.putString("AUDIO_PLAY_STATUS", "PlaybackStarted");
                            SpHelper.putIntData(getActivity(), "MUSIC_TYPE", "MUSIC_TYPE", 1, true);
                            intent.putExtras(bundle);
                            startActivity(intent, false);
                        }else{
                            ToastCenterUtil.show(getActivity(), getResources().getString(R.string.please_bind_device));
                        }
                    }
                });
                // The addition runs before the string concatenation, so position 0 shows "1" and
                // position 9 shows "10".
                tvSongNumber.setText(position + 1 + "");
                tvSongName.setText(dataBean.title);
                tvSongAuthor.setText(dataBean.artist);
            }
        };

        // Adapter for type "1"; a tap opens DailyRecommendDetailsActivity in ranking mode with
        // that list's id.
        commonAdapter2 = new CommonAdapter<RankingBeans>(getActivity(), R.layout.item_search_details_audiobooks, rankingBeansList) {
            @Override
            protected void convert(ViewHolder holder, final RankingBeans rankingBeans, int position) {
                TextView tvOrder = holder.getView(R.id.tv_order);
                ImageView ivSearchDetails = holder.getView(R.id.iv_search_details);
                TextView tvSearchDetails = holder.getView(R.id.tv_search_details);
                LinearLayout linearLayout = holder.getView(R.id.audio_container);
                linearLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(getActivity(), DailyRecommendDetailsActivity.class);
                        intent.putExtra("GEDAN_DATA_TYPE", "GEDAN_DATA_RANK_TYPE");
                        intent.putExtra("MUSIC_LIST_ID", rankingBeans.getMusicListId());
                        startActivity(intent, false);
                    }
                });

                // Same 1-based numbering as the song rows.
                tvOrder.setText(position + 1 + "");

                Glide.with(getActivity()).load(rankingBeans.getPictureUrl())
                        .apply(GlideHelper.getSkillOptions()).into(ivSearchDetails);
                tvSearchDetails.setText(rankingBeans.getTitle());
            }
        };
        // For an empty or unrecognised type none of these match, so the RecyclerView stays without
        // an adapter.
        if ("0".equals(type)) {
            recyclerView.setAdapter(commonAdapter1);
        } else if ("1".equals(type)) {
            recyclerView.setAdapter(commonAdapter2);
        } else if ("2".equals(type)) {
            recyclerView.setAdapter(orderAdapter);
        }
        // The listener reads type and the list fields at click time, so it sees whatever lists
        // they hold at that moment.
        more();
    }

    @Override
    protected IModel[] loadModel() {
        return new IModel[]{collectionModel};
    }

    /**
     * 给集合赋值
     */
    private void setData() {
        // These four fixed rows are shown only for type "2".
        datas.add("1");
        datas.add("2");
        datas.add("3");
        datas.add("4");
        // Both fields are replaced by the model's list instances, the shared song list only by the
        // songs instance (type "0"). This fragment does not copy them.
        if ("0".equals(type)) {
            musicDataList = collectionModel.getMusicData();
        }
        rankingBeansList = collectionModel.getRankingBeansList();
    }

    private void more() {
        ivSongMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Songs open an edit popup over the shared list; song lists open an edit screen
                // that receives the list through the bundle.
                if ("0".equals(type)) {
                    SaveSongEditPopWindow pop = new SaveSongEditPopWindow(getActivity(), musicDataList);
                    pop.showPopupWindow();
                } else if ("1".equals(type)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("SAVE_EDIT", "SAVE_EDIT_SONGLIST");
                    // The cast succeeds only if the model's list is an ArrayList, and
                    // putParcelableArrayList needs RankingBeans to be Parcelable.
                    bundle.putParcelableArrayList("MUSIC_LIST", (ArrayList<? extends Parcelable>) rankingBeansList);
                    UIHelper.getInstance().turnToOtherActivityWithBundle(getActivity(), EditSavedSongListActivity_.class, bundle);
                    // Must follow the activity start to replace the transition used for it.
                    getActivity().overridePendingTransition(R.anim.activity_up_in,R.anim.activity_up_out);
                }
            }
        });
    }

    /**
     * Unrecognised tags are ignored. With 12 songs the header reads "全部播放 (12)"; with 3 song lists
     * it reads "3个歌单".
     */
    @Override
    public void onSuccess(String tag) {
        switch (tag) {
            case MUSIC:
                mVsEmpty.setVisibility(View.GONE);
                mRlAllPlay.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.VISIBLE);
                commonAdapter1.notifyDataSetChanged();
                number = musicDataList.size();
                tvCountString.setText("全部播放 (" + number + ")");
                cancelLoading();
                break;
            case MUSICLIST:
                mVsEmpty.setVisibility(View.GONE);
                mRlAllPlay.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.VISIBLE);
                commonAdapter2.notifyDataSetChanged();
                number = rankingBeansList.size();
                tvCountString.setText(number + "个歌单");
                cancelLoading();
                break;
        }
    }

    /**
     * Any failure code hides the loading dialog and shows the empty view.
     */
    @Override
    public void onFailure(String tag, String code, String message) {
        switch (code) {
            case "4000":
            default:
                cancelLoading();
                mVsEmpty.setVisibility(View.VISIBLE);
                mRlAllPlay.setVisibility(View.GONE);
                recyclerView.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Gives the same view state as onFailure when a request ends with an exception; the tag is not
     * checked.
     */
    @Override
    public void onError(String tag, Throwable throwable) {
        cancelLoading();
        mVsEmpty.setVisibility(View.VISIBLE);
        mRlAllPlay.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
    }


    /**
     * With no threadMode given, EventBus calls this on the posting thread. The bundle's "TYPE"
     * picks which list to replace, and the bundle must be non-null.
     */
    @Subscribe
    public void updataDelectEvent(CancelSaveEventMessage event) {
        if (event != null) {
            Bundle bundle = event.getBundle();
            int position = bundle.getInt("TYPE");
            switch (position) {
                case 0:
                    // An instance acts only on events for its own type, so a song-list fragment
                    // ignores song updates and the other way round.
                    if (!"0".equals(type)) break;
                    musicDataList.clear();
                    // Clearing and refilling, instead of reassigning, keeps the instance that the
                    // adapter and model share; the bundle must contain "DELECT_LIST".
                    musicDataList.addAll(bundle.getParcelableArrayList("DELECT_LIST"));
                    tvCountString.setText("全部播放 (" + musicDataList.size() + ")");
                    commonAdapter1.notifyDataSetChanged();
                    break;
                case 1:
                    if (!"1".equals(type)) break;
                    rankingBeansList.clear();
                    rankingBeansList.addAll(bundle.getParcelableArrayList("DELECT_LIST"));
                    tvCountString.setText(rankingBeansList.size() + "个歌单");
                    commonAdapter2.notifyDataSetChanged();
                    break;
            }


        }
    }
}

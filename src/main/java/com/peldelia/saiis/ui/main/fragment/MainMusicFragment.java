/*
 * Builds the music home screen as one RecyclerView driven by a VirtualLayoutManager and a single
 * HomeNewAdapter, fed with section titles, a four-entry shortcut list and the recommend, rank and
 * radio lists held by musicModel. init builds the list first and then fires three tagged requests.
 * onSuccess redraws the whole adapter whenever one of those three tags comes back. onResume
 * repeats the redraw and all three requests once the adapter exists. The init*Part and
 * initFunvtionIndex helpers assemble an alternative DelegateAdapter layout, a title row plus a
 * grid or linear block per section, backed by miguModel lists.
 */
package com.peldelia.saiis.ui.main.fragment;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;

import butterknife.BindString;
import butterknife.BindView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.evraria.axframe.mvp.model.IModel;
import com.evraria.axframe.mvp.view.base.IViewManager;
import com.peldelia.saiis.R;
import com.peldelia.saiis.adapter.GridHelperRadioAdapter;
import com.peldelia.saiis.adapter.GridHelperRecAdapter;
import com.peldelia.saiis.adapter.HomeAdapter;
import com.peldelia.saiis.adapter.LinearHelperAdapter;
import com.peldelia.saiis.adapter.MainSubTitleAdapter;
import com.peldelia.saiis.adapter.SelectGridHelperAdapter;
import com.peldelia.saiis.adapternew.HomeNewAdapter;
import com.peldelia.saiis.base.BaseFragment;
import com.peldelia.saiis.bean.main.MainSelectBean;
import com.peldelia.saiis.bean.music.MgRadioBeans;
import com.peldelia.saiis.bean.music.MusicInfoBean;
import com.peldelia.saiis.bean.song.SubTitleBean;
import com.peldelia.saiis.data.model.MiguModel;
import com.peldelia.saiis.newdata.model.MusicModel;
import com.peldelia.saiis.views.NoScrollRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 音乐fragment
 */

public class MainMusicFragment extends BaseFragment {
    /**
     * Request tags are handed to the model with each call and come back in onSuccess, where the
     * switch matches them by string equality to pick the case.
     */
    private static final String REQUEST_PART_RADIO="REQUEST_PART_RADIO";
    private static final String REQUEST_PART_DIARY_REC="REQUEST_PART_DIARY_REC";
    private static final String REQUEST_PART_RANK="REQUEST_PART_RANK";
    /**
     * These static lists are assigned in initRv from musicModel getters; being static, they are
     * reachable without an instance of this fragment.
     */
    public static List<MgRadioBeans.DataBean> radioAllList;
    public static List<MgRadioBeans.DataBean> radioAllList1;
    public static List<MusicInfoBean> recommendAllMusics;

    /**
     * Filled by MainMusicFragment_ViewBinding, so it is null until binding has run.
     */
    @BindView(R.id.rcy_music_main)
    NoScrollRecyclerView recyclerView;
    /**
     * Used as the label of the third shortcut in getMainSelectBeans.
     */
    @BindString(R.string.main_tab_radio)
    String radioTitle;
    private HomeAdapter adapter;
    private String TAG = "MainMusicFragment";
    private MiguModel miguModel = new MiguModel();
    private MusicModel musicModel = new MusicModel();
    private DelegateAdapter adapters;
    private int i;
    private int j;
    /**
     * The three part adapters are only assigned by initDiaryRecommend, initRankPart and
     * initRadioPart.
     */
    private GridHelperRecAdapter recPartAdapter;
    private LinearHelperAdapter rankPartAdapter;
    private GridHelperRadioAdapter radioPartAdapter;
    /**
     * Stays null until initRv runs; onResume checks for that before refreshing.
     */
    private   HomeNewAdapter newAdapter;

    @Override
    protected IViewManager initViewManager() {
        return new IViewManager(R.layout.fragment_main_music);
    }

    @BindView(R.id.view)
    RelativeLayout view;
    private void initUi() {
        initRv();
    }

    private void initRv() {
        // The pool caps how many recycled holders of each view type are kept; the type ids must
        // match the ones HomeNewAdapter reports, or the pool's default cap applies to that type.
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(viewPool);
        viewPool.setMaxRecycledViews(10022,4);
        viewPool.setMaxRecycledViews(1005,1);
        viewPool.setMaxRecycledViews(1003,6);
        viewPool.setMaxRecycledViews(1006,1);
        viewPool.setMaxRecycledViews(1004,3);
        viewPool.setMaxRecycledViews(1007,1);
        viewPool.setMaxRecycledViews(1001,6);
        viewPool.setMaxRecycledViews(1000,1);

        //创建VirtualLayoutManager对象，用于管理多个子Adapter
        VirtualLayoutManager manager = new VirtualLayoutManager(getActivity());
        // The last argument, 0, 1 or 2, is the same index the matching shortcut carries in
        // getMainSelectBeans.
        SubTitleBean subDiaryRecTitile = new SubTitleBean(getString(R.string.daily_recommend), "", getString(R.string.more), 0);
        SubTitleBean subRankTitile = new SubTitleBean(getString(R.string.ranking_list), "", getString(R.string.more), 1);
        SubTitleBean subRadioTitile = new SubTitleBean(getString(R.string.scene), "", getString(R.string.more), 2);

        // The adapter is given the model's lists at construction, so the refresh in onSuccess only
        // shows new data if these getters return the lists the model later fills.
        newAdapter = new HomeNewAdapter(manager,getContext(),subDiaryRecTitile,subRankTitile,subRadioTitile,getMainSelectBeans(),musicModel.getRecommendMusics(),musicModel.getRankSubList(),musicModel.getRadioList());


        // Both radio statics get the result of the same getter.
        recommendAllMusics=musicModel.getRecommendAllMusics();
        radioAllList=musicModel.getRadioAllList();
        radioAllList1=musicModel.getRadioAllList();


        // The layout manager passed to the adapter must also be the one installed on the view, so
        // both share the same layout helpers.
        recyclerView.setLayoutManager(manager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(newAdapter);
    }

    @Override
    public void init() {
        // initUi must come first: the load calls can complete into onSuccess, which dereferences
        // newAdapter.
        initUi();
        loadDiaryRecommendData();
        loadRankData();
        loadRadioData();
    }

    @Override
    protected IModel[] loadModel() {
        // Only musicModel is handed to the base class here.
        return new IModel[]{
                musicModel,
        };
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skips a resume that runs before init has built the adapter; otherwise every resume
        // redraws the current data and re-sends all three requests.
        if (newAdapter != null) {
            newAdapter.notifyDataSetChanged();
            loadDiaryRecommendData();
            loadRankData();
            loadRadioData();
        }
    }



    private void loadDiaryRecommendData() {
        musicModel.findRecommendSong(REQUEST_PART_DIARY_REC);
    }
private void loadRadioData() {
    musicModel.getRadio(REQUEST_PART_RADIO);
}
    private void loadRankData() {
        // Rank requests use the rank tag, so their completion reaches the REQUEST_PART_RANK case.
        musicModel.getMiguRankInfo(REQUEST_PART_RANK,"ranklist","ranklist");
    }



    //精选功能区

    /**
     * 功能区
     */
    private void initFunvtionIndex(DelegateAdapter delegateAdapter) {
        //1.创建GridLayoutHelper对象指定每行的列数
        GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(4);
        //3.配置GridLayoutHelper
        gridLayoutHelper.setMarginLeft(11);
        // Four columns with 11-unit side margins; each MainSelectBean becomes one cell.
        gridLayoutHelper.setMarginRight(11);
        //5.构造方法，添加功能区图标数据，然后传入
        SelectGridHelperAdapter classifyAdapter = new SelectGridHelperAdapter(getActivity(), getMainSelectBeans(), gridLayoutHelper);
        // Adapters render in the order they are added to the DelegateAdapter, so the call order of
        // the init helpers fixes the on-screen order of the sections.
        delegateAdapter.addAdapter(classifyAdapter);
    }

    /**
     * Returns a new list of four entries with ids 0 to 3 on each call; the third label comes from
     * the bound radioTitle, so it is null if this runs before view binding.
     */
    private List<MainSelectBean> getMainSelectBeans() {
        List<MainSelectBean> mainSelectBeans=new ArrayList<>();

        mainSelectBeans.add(new MainSelectBean(R.mipmap.home_classification,"每日推荐",0));
        mainSelectBeans.add(new MainSelectBean(R.mipmap.home_ranking,"排行榜",1));
        mainSelectBeans.add(new MainSelectBean(R.mipmap.home_scene,radioTitle,2));
        mainSelectBeans.add(new MainSelectBean(R.mipmap.home_allcategories,"全部分类",3));

        return mainSelectBeans;
    }

    /**
     * 广播区
     */
    private void initRadioPart(DelegateAdapter adapter) {
        //创建子项小标题
        SubTitleBean subTitleBean = new SubTitleBean(getString(R.string.scene), getString(R.string.sai_play), getString(R.string.more), 2);
        // The title row is added before its grid, which places it directly above the section's
        // items.
        MainSubTitleAdapter subTitleAdapter = new MainSubTitleAdapter(getActivity(), new SingleLayoutHelper(), subTitleBean);
        adapter.addAdapter(subTitleAdapter);

        GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(3);
        gridLayoutHelper.setHGap(12);
        gridLayoutHelper.setMarginBottom(22);
        // Auto-expand lets items in a short last row stretch across the three columns instead of
        // leaving gaps.
        gridLayoutHelper.setAutoExpand(true);
        // This section reads its data from miguModel, not musicModel.
        radioPartAdapter = new GridHelperRadioAdapter(gridLayoutHelper, getActivity(), miguModel.getRadioList());
        adapter.addAdapter(radioPartAdapter);
    }

    /**
     * 日推区
     */
    private void initDiaryRecommend(DelegateAdapter adapter) {
        //创建子项小标题
        SubTitleBean subTitleBean = new SubTitleBean(getString(R.string.daily_recommend), getString(R.string.sai_play), getString(R.string.more), 0);
        MainSubTitleAdapter subTitleAdapter = new MainSubTitleAdapter(getActivity(), new SingleLayoutHelper(), subTitleBean);
        adapter.addAdapter(subTitleAdapter);

        GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(3);
        gridLayoutHelper.setHGap(12);
        gridLayoutHelper.setMarginBottom(22);
        gridLayoutHelper.setAutoExpand(true);
        // Same three-column grid settings as the radio section, fed with miguModel's recommended
        // songs.
        recPartAdapter = new GridHelperRecAdapter(getActivity(), miguModel.getRecommendMusics(), gridLayoutHelper);
        adapter.addAdapter(recPartAdapter);
    }

    /**
     * 排行榜区
     */
    private void initRankPart(DelegateAdapter adapter) {
        //创建子项小标题
        SubTitleBean subTitleBean = new SubTitleBean(getString(R.string.ranking_list), getString(R.string.sai_play), getString(R.string.more), 1);
        MainSubTitleAdapter subTitleAdapter = new MainSubTitleAdapter(getActivity(), new SingleLayoutHelper(), subTitleBean);
        adapter.addAdapter(subTitleAdapter);

        LinearLayoutHelper singleLayoutHelper = new LinearLayoutHelper();
        singleLayoutHelper.setMarginTop(10);
        // The rank section is a single-column linear block 10 units below its title.
        rankPartAdapter = new LinearHelperAdapter(getActivity(), miguModel.getRankSubList(), singleLayoutHelper);
        adapter.addAdapter(rankPartAdapter);
    }

    /**
     * Errors are dropped, so the list keeps whatever it showed before.
     */
    @Override
    public void onError(String requestTag, Throwable t) {

    }

    @Override
    public void onSuccess(String requestTag) {
        // All three known tags do the same full redraw; any other tag, such as the composite one
        // built in findSongByID, matches no case and leaves the list as is.
        switch (requestTag) {
            case REQUEST_PART_DIARY_REC:
                newAdapter.notifyDataSetChanged();
                break;
            case REQUEST_PART_RANK:
                newAdapter.notifyDataSetChanged();
                break;
            case REQUEST_PART_RADIO:
                newAdapter.notifyDataSetChanged();
                break;
        }
    }



    /**
     * Failures are dropped as well, with no retry and no message.
     */
    @Override
    public void onFailure(String requestTag, String code, String msg) {

    }


    /**
     * Takes the rank entry at position and requests the song whose id sits at index Id in its id
     * list; for position 2 and column id 7 the tag is "REQUEST_PART_RANK-7-2". An index past
     * either list's end throws IndexOutOfBoundsException.
     */
    private void findSongByID(int position,int Id){
        List<String> strings=miguModel.getRankSubList().get(position).getSongIds();
        String  rankId=miguModel.getRankSubList().get(position).getColumnId();
        miguModel.findMusicInfoByid(REQUEST_PART_RANK+"-"+rankId+"-"+position,strings.get(Id));

    }

}

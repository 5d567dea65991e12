/*
 * Builds a home screen as one RecyclerView driven by a vlayout DelegateAdapter that holds, in
 * order, a device list row, a banner, a sticky tab bar, a ViewPager holding music and audio-book
 * pages, and a bottom play bar. The models returned by loadModel report back through onSuccess,
 * onFailure and onError, keyed by model code. Those callbacks refresh adapter items by position or
 * store the active device in SpHelper. Local broadcasts and EventBus messages update the play bar
 * and the bound-device list. Every callback uses delegateAdapter, which only init creates.
 */
package com.peldelia.saiis.ui.fragment;

import android.arch.lifecycle.Lifecycle;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Adapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.alibaba.android.vlayout.layout.StickyLayoutHelper;
import com.evraria.axframe.app.BaseApp;
import com.evraria.axframe.helper.SpHelper;
import com.evraria.axframe.mvp.model.IModel;
import com.evraria.axframe.mvp.view.base.IViewManager;
import com.blankj.utilcode.util.LogUtils;
import com.flyco.tablayout.SlidingTabLayout;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.peldelia.saiis.MyApplication;
import com.peldelia.saiis.R;
import com.peldelia.saiis.adapter.MainContainerAdapter;
import com.peldelia.saiis.adapter.MainStickyButtomLayoutAdapter;
import com.peldelia.saiis.adapter.MainStickyLayoutAdapter;
import com.peldelia.saiis.adapter.MainTitleSingleAdapter;
import com.peldelia.saiis.adapter.VpAdapter;
import com.peldelia.saiis.adapternew.MainBannerSingleAdapters;
import com.peldelia.saiis.base.BaseFragment;
import com.peldelia.saiis.bean.DeviceBindListBean;
import com.peldelia.saiis.bean.banner.BannerInfo;
import com.peldelia.saiis.bean.music.PlayListBean;
import com.peldelia.saiis.dao.PlayListDao;
import com.peldelia.saiis.data.model.DeviceListModel;
import com.peldelia.saiis.data.model.ReSetSavaStateModel;
import com.peldelia.saiis.data.model.SelectCurrentDeviceModel;
import com.peldelia.saiis.event.DeviceEventMessage;
import com.peldelia.saiis.interfacee.GetTabAndSearch;
import com.peldelia.saiis.newdata.model.BannerModel;
import com.peldelia.saiis.newdata.model.MusicInfoModel;
import com.peldelia.saiis.service.MQTTService;
import com.peldelia.saiis.ui.box.bluetoothLeGatt.Event;
import com.peldelia.saiis.ui.box.bluetoothLeGatt.LocalBroadcastUtils;
import com.peldelia.saiis.ui.main.fragment.MainAutoBookNewFragment;
import com.peldelia.saiis.ui.main.fragment.MainMusicFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MainFramgent extends BaseFragment {

    /**
     * Recreated by each addAdapters call; the scroll listener asks it whether the tab bar is
     * currently stuck to the top.
     */
    public StickyLayoutHelper stickyLayoutHelper;
    private SingleLayoutHelper singHelper;

    private int onlinePosition;

    private MainTitleSingleAdapter titleAdapter;

    private MainBannerSingleAdapters adapter1;

    private List<Integer> imageDatas = new ArrayList<>();
    private List<BannerInfo> bannerInfoList = new ArrayList<>();

    @BindView(R.id.rcy_main)
    RecyclerView mMainRecyclerView;
    private DelegateAdapter delegateAdapter;
    @BindView(R.id.main_container)
    LinearLayout main_container;


    /**
     * Resolved from the application context when the field is initialized; the same strings serve
     * as tab labels and as the keys getFragmentWithType compares against.
     */
    private String[] mTitles = {MyApplication.getContext().getResources().getString(R.string.musics),
            MyApplication.getContext().getString(R.string.audio_book)};

    private BannerModel bannerModel = new BannerModel();
    private DeviceListModel boxModel = new DeviceListModel();//获取绑定设备
    private List<DeviceBindListBean>  bindList = new ArrayList<>();//绑定的设备
    private MusicInfoModel musicInfoModel = new MusicInfoModel();
    private ReSetSavaStateModel reSetSavaStateModel = new ReSetSavaStateModel();
    private MainStickyButtomLayoutAdapter mainStickyButtomLayoutAdapter;
    private  List<Adapter> adapterList = new ArrayList<>();

    /**
     * 切换设备
     */
    private SelectCurrentDeviceModel selectCurrentDeviceModel = new SelectCurrentDeviceModel();
    /**
     * Passed to switchDevice as the model code; onSuccess matches the literal
     * "SELECT_CURRENT_DEVICE_MODEL_CODE", so the two strings must stay identical.
     */
    private String SELECT_CURRENT_DEVICE_MODEL_CODE = "SELECT_CURRENT_DEVICE_MODEL_CODE";//切换设备
    private ViewPager subViewPager;
    private SlidingTabLayout tabType;
    private ImageView ivMainStickySearch;
    private ImageView ivMainStickySave;

    /**
     * Registered in onCreate and unregistered in onDestroy; it only forwards a non-null
     * Serializable Event stored under "KEY_EVENT".
     */
    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                Event event = (Event) intent.getSerializableExtra("KEY_EVENT");
                if (event != null) {
                    onEvent(event);
                }
            }
        }
    };

    /**
     * Item positions used throughout follow addAdapters order, one item per adapter: 0 device row,
     * 1 banner, 2 tab bar, 3 pager container, 4 play bar.
     */
    private void onEvent(Event event) {
        if (event.getCode() == Event.AudioPlayStatusCode) {
            //更新底部播放状态
            delegateAdapter.notifyItemChanged(4);
        }

    }

    @Override
    protected IViewManager initViewManager() {
        return new IViewManager(R.layout.fragment_main);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        // LocalBroadcastUtils is given a context before the receiver is registered with it.
        LocalBroadcastUtils.init(getContext());
        LocalBroadcastUtils.registerLocalBroadCast(mReceiver);
    }

    @Override
    protected void init() {

        // A fresh pool is installed on every init, keeping up to 10 recycled views of view type 0.
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        mMainRecyclerView.setRecycledViewPool(viewPool);
        viewPool.setMaxRecycledViews(0, 10);
        /*获取轮播图数据*/
        bannerModel.getHomeBannerInfo("BannerModel");//轮播图

        VirtualLayoutManager layoutManager = new VirtualLayoutManager(getActivity());
        mMainRecyclerView.setLayoutManager(layoutManager);
        delegateAdapter = new DelegateAdapter(layoutManager, false);
        /*加载适配器*/
        addAdapters();
        /*添加滚动监听*/
        mMainRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                /*判断吸顶部分的显示与隐藏*/
                if (ivMainStickySearch != null && ivMainStickySave != null) {
                    if (stickyLayoutHelper.isStickyNow()) {
                        ivMainStickySearch.setVisibility(View.VISIBLE);
                        ivMainStickySave.setVisibility(View.VISIBLE);
                    } else {
                        ivMainStickySearch.setVisibility(View.GONE);
                        ivMainStickySave.setVisibility(View.GONE);
                    }
                }
                /*底部播放栏随滚动方向添加或移除*/
                int count = delegateAdapter.getAdaptersCount();
                // Queried on every scroll callback, before the direction is checked.
                PlayListBean playListBean = PlayListDao.searchFirst();
                if (dy < 0) {
                    if (playListBean == null) {
                        return;
                    }
                    if (count == 4) {
                        delegateAdapter.addAdapter(mainStickyButtomLayoutAdapter);
                    }
                } else {
                    if (count == 5 && playListBean == null) {
                        delegateAdapter.removeAdapter(mainStickyButtomLayoutAdapter);
                    }
                }
            }
        });

    }

    @Override
    protected IModel[] loadModel() {
        return new IModel[]{bannerModel, boxModel,  musicInfoModel, reSetSavaStateModel, selectCurrentDeviceModel};
    }

    /**
     * Both fragments are built on each call and one is discarded; an unknown title falls back to
     * the music page.
     */
    private Fragment getFragmentWithType(String title) {
        MainMusicFragment musicFragment = new MainMusicFragment();
        MainAutoBookNewFragment autoBookNewFragment = new MainAutoBookNewFragment();
        if (title.equals(mTitles[0])) {
            return musicFragment;
        } else if (title.equals(mTitles[1])) {
            return autoBookNewFragment;
        } else {
            return musicFragment;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The container takes focus whenever the fragment resumes, so that focus does not land on
        // a child view.
        main_container.setFocusable(true);
        main_container.setFocusableInTouchMode(true);
        main_container.requestFocus();
        main_container.requestFocusFromTouch();
        // A full rebuild happens only when fewer than 4 items remain; addAdapters clears first, so
        // existing adapters are not duplicated.
        if (delegateAdapter.getItemCount() < 4) {
            addAdapters();
        }
        // Non-null once addAdapters has run; this refreshes the play bar at position 4.
        if (mainStickyButtomLayoutAdapter != null) {
            delegateAdapter.notifyItemChanged(4);//更新底部播放器的数据
        }

    }


    /**
     * Clears the DelegateAdapter and adds the five sub-adapters in a fixed order; every
     * notifyItemChanged position in this class depends on that order. It reattaches
     * delegateAdapter to the RecyclerView on each call.
     */
    private void addAdapters() {
        delegateAdapter.clear();

        // Must exist before getBindList, which hands it to the device row adapter.
        singHelper = new SingleLayoutHelper();

        /*设备列表*/
        getBindList();

        /*顶部banner*/
        bannerInfoList = bannerModel.getHomeBannerData();
        SingleLayoutHelper mainHelper = new SingleLayoutHelper();
        adapter1 = new MainBannerSingleAdapters(getActivity(), mainHelper, bannerInfoList);
        delegateAdapter.addAdapter(adapter1);

        /*顶部tab*/
        stickyLayoutHelper = new StickyLayoutHelper();
        // The callback stores the tab layout and the two sticky icons, which the scroll listener
        // and the pager callback read later.
        MainStickyLayoutAdapter stickyLayoutAdapter = new MainStickyLayoutAdapter(getActivity(), stickyLayoutHelper, new GetTabAndSearch() {
            @Override
            public void getTabAndSearch(SlidingTabLayout ctlTab, ImageView ivMainStickySearch1, ImageView ivMainStickySave1) {
                tabType = ctlTab;
                ivMainStickySearch = ivMainStickySearch1;
                ivMainStickySave = ivMainStickySave1;
            }
        });

        delegateAdapter.addAdapter(stickyLayoutAdapter);

        /*viewpager的加载*/
        SingleLayoutHelper containerHelper = new SingleLayoutHelper();
        // The callback builds the two pages, keeps both alive with an offscreen limit of 2, and
        // links them to tabType. It reads tabType, which only the tab bar callback assigns.
        MainContainerAdapter containerAdapter = new MainContainerAdapter(getActivity(), containerHelper, (viewPager, VP) -> {
            subViewPager = viewPager;
            List<Fragment> fragmentList = new ArrayList<>();
            Fragment fragment1 = getFragmentWithType(mTitles[0]);
            Fragment fragment2 = getFragmentWithType(mTitles[1]);
            fragmentList.add(fragment1);
            fragmentList.add(fragment2);
            subViewPager.setOffscreenPageLimit(2);
            subViewPager.setAdapter(new VpAdapter(getChildFragmentManager(), fragmentList));
            tabType.setViewPager(subViewPager, mTitles);
        });
        delegateAdapter.addAdapter(containerAdapter);

        /*底部播放栏*/
        StickyLayoutHelper stickyLayoutHelper2 = new StickyLayoutHelper(false);
        mainStickyButtomLayoutAdapter = new MainStickyButtomLayoutAdapter(getActivity(), stickyLayoutHelper2, musicInfoModel, reSetSavaStateModel);
        delegateAdapter.addAdapter(mainStickyButtomLayoutAdapter);

        mMainRecyclerView.setAdapter(delegateAdapter);

    }

    /*设备列表*/
    private void getBindList() {
        // bindList is replaced by the model's list; titleAdapter keeps a reference to the list
        // object it is given here, while later reassignments point the field at a new object.
        bindList.clear();
        bindList = boxModel.getDeviceList();
        titleAdapter = new MainTitleSingleAdapter(getActivity(), singHelper, bindList, selectCurrentDeviceModel);
        delegateAdapter.addAdapter(titleAdapter);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            LogUtils.e("myFragment", "执行啦");
            bindList.clear();
            // The presenter is attached with a scope that ends at ON_DESTROY before the device
            // list is requested.
            boxModel.attachPresenter(this, AndroidLifecycleScopeProvider.from(getLifecycle(), Lifecycle.Event.ON_DESTROY));
            bindList = boxModel.getDeviceList();
        }
    }

    /**
     * Dispatches on the model code that each request was tagged with.
     */
    @Override
    public void onSuccess(String modelCode) {

        switch (modelCode) {
            case "BannerModel":
                delegateAdapter.notifyItemChanged(1);
                break;
            case "DeviceListModel":
                // The MQTT service is started on every device-list success, before the empty
                // check, so it starts even with no bound devices.
                Intent intent = new Intent(getActivity(), MQTTService.class);
                getActivity().startService(intent);
                if (bindList.isEmpty()) {
                    break;
                }
                //如果存储的设备id为空字符串，则默认第一个为激活状态
                if ("".equals(SpHelper.getData(BaseApp.getAppContext(), "DEVICE_ID", "DEVICE_ID", ""))) {
                    bindList.get(0).setActive(true);
                    for (int i = 1; i < bindList.size(); i++) {
                        bindList.get(i).setActive(false);
                    }
                    selectCurrentDeviceModel.switchDevice(SELECT_CURRENT_DEVICE_MODEL_CODE, bindList.get(0).getDeviceId());
                    SpHelper.putData(BaseApp.getAppContext(), "DEVICE_ID", "DEVICE_ID", bindList.get(0).getDeviceId(), true);
                    SpHelper.putData(BaseApp.getAppContext(), "PRODUCT_ID", "PRODUCT_ID", bindList.get(0).getProductId(), true);
                    SpHelper.putData(BaseApp.getAppContext(), "DEVICE_SN", "DEVICE_SN", bindList.get(0).getRuntimeInfo().getDeviceSN(), true);
                } else {
                    // Each device already flagged active writes its ids to storage. If several are
                    // flagged, the last one's values remain. If none is flagged, the code falls
                    // back to activating the first device as above.
                    boolean flag = false;
                    for (int i = 0; i < bindList.size(); i++) {
                        if (bindList.get(i).isActive()) {
                            delegateAdapter.notifyItemChanged(0);
                            SpHelper.putData(BaseApp.getAppContext(), "PRODUCT_ID", "PRODUCT_ID", bindList.get(i).getProductId(), true);
                            SpHelper.putData(BaseApp.getAppContext(), "DEVICE_SN", "DEVICE_SN", bindList.get(i).getRuntimeInfo().getDeviceSN(), true);
                            SpHelper.putData(BaseApp.getAppContext(), "DEVICE_ID", "DEVICE_ID", bindList.get(i).getDeviceId(), true);
                            flag = true;
                        }
                    }
                    if (flag == false) {
                        bindList.get(0).setActive(true);
                        for (int j = 1; j < bindList.size(); j++) {
                            bindList.get(j).setActive(false);
                        }
                        selectCurrentDeviceModel.switchDevice(SELECT_CURRENT_DEVICE_MODEL_CODE, bindList.get(0).getDeviceId());
                        SpHelper.putData(BaseApp.getAppContext(), "DEVICE_ID", "DEVICE_ID", bindList.get(0).getDeviceId(), true);
                        SpHelper.putData(BaseApp.getAppContext(), "PRODUCT_ID", "PRODUCT_ID", bindList.get(0).getProductId(), true);
                        SpHelper.putData(BaseApp.getAppContext(), "DEVICE_SN", "DEVICE_SN", bindList.get(0).getRuntimeInfo().getDeviceSN(), true);
                    }
                }
                Log.e("resulttt", "~~~~~~~~~~~~~~~获取绑定设备~~~~~~~~~~~~~~~~~~" + bindList);
                break;
            case "STOPMUSIC"://停止
                delegateAdapter.notifyItemChanged(4);
                break;
            case "PLAYMUSIC"://播放音乐
                delegateAdapter.notifyItemChanged(4);
                break;
            case "SAVE":
                delegateAdapter.notifyItemChanged(4);
                break;
            // A confirmed switch redraws the device row and starts the MQTT service again.
            case "SELECT_CURRENT_DEVICE_MODEL_CODE": /*切换设备成功*/
                delegateAdapter.notifyItemChanged(0);

                Intent intent1 = new Intent(getActivity(), MQTTService.class);
                getActivity().startService(intent1);
                break;
            default:
                break;
        }

    }


    @Override
    public void onFailure(String modelCode, String errorCode, String errorMsg) {
        // Clearing the stored id makes the next successful device-list load take the
        // activate-first-device path.
        if (modelCode.equals(boxModel.MODEL_CODE)) {
            Log.e("resulttt", "~~~~~~~~~~~~~~~~获取绑定设备,错误代码！~~~~~~~~~~~~~~~~~~" + errorCode);
            SpHelper.putData(BaseApp.getAppContext(), "DEVICE_ID", "DEVICE_ID", "", true);
        }

    }

    @Override
    public void onError(String modelCode, Throwable throwable) {
        if (modelCode.equals(boxModel.MODEL_CODE)) {
            Log.e("resulttt", "~~~~~~~~~~~~~~~~获取绑定设备,onError！~~~~~~~~~~~~~~~~~~" + throwable);
            SpHelper.putData(BaseApp.getAppContext(), "DEVICE_ID", "DEVICE_ID", "", true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The check avoids unregistering when registration never happened.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        LocalBroadcastUtils.unregisterLocalBroadCast(mReceiver);
    }

    /**
     * index is where the event's device stands in this list. Types not listed below are ignored.
     */
    @Subscribe
    public void upDeviceView(DeviceEventMessage messageEvent) {
        if (messageEvent != null) {
            // index is computed before the switch, so it is the same for every type. The
            // "upbindList" type replaces the list without notifying the adapter.
            Bundle bundle = messageEvent.getBundle();
            String type = bundle.getString("type");
            int index = messageEvent.indexIn(bindList);//索引
            switch (type) {
                case "editname": /*重命名*/
                    String s = bundle.getString("name");
                    bindList.get(index).setName(s);
                    delegateAdapter.notifyItemChanged(0);
                    break;
                case "unbind": /*移除某台设备*/
                    bindList.remove(index);
                    delegateAdapter.notifyItemChanged(0);
                    break;
                case "upbindList":
                    bindList.clear();
                    bindList = boxModel.getDeviceList();
                    break;
            }
        }
    }
}

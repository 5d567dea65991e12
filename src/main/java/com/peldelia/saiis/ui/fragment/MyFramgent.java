/*
 * Shows the user's profile and their bound devices on one screen. The profile comes from
 * userInfoModels and the device list from boxModel. Both report back through onSuccess, onFailure
 * and onError, keyed by tag, and those callbacks fill bindList and rebuild the pager. Device
 * events posted on EventBus rename, remove or reload entries in bindList, so the fragment is
 * registered in init and unregistered in onDestroy. A scroll listener fades the title bar in as
 * the content moves.
 */
package com.peldelia.saiis.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.evraria.axframe.mvp.model.IModel;
import com.evraria.axframe.mvp.view.base.IViewManager;
import com.blankj.utilcode.util.LogUtils;
import com.orhanobut.logger.Logger;
import com.peldelia.saiis.R;
import com.peldelia.saiis.adapter.MyboxFragmentAdapter;
import com.peldelia.saiis.base.BaseFragment;
import com.peldelia.saiis.bean.DeviceBindListBean;
import com.peldelia.saiis.bean.user.UserInfoBean;
import com.peldelia.saiis.dao.UserDao;
import com.peldelia.saiis.data.model.DeviceListModel;
import com.peldelia.saiis.event.DeviceEventMessage;
import com.peldelia.saiis.newdata.model.UserInfoModels;
import com.peldelia.saiis.ui.UIHelper;
import com.peldelia.saiis.ui.my.MyBoxFragment;
import com.peldelia.saiis.ui.my.setting.SettingActivity_;
import com.peldelia.saiis.ui.user.UserInfoActivity;
import com.peldelia.saiis.utils.GlideHelper;
import com.peldelia.saiis.views.ObservableScrollView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import per.goweii.actionbarex.SimpleActionBar;
import per.goweii.actionbarex.listener.OnRightTextClickListener;

public class MyFramgent extends BaseFragment {

    @BindView(R.id.vp_machine)
    ViewPager vp_fragment_container;
    @BindView(R.id.bar_top)
    SimpleActionBar barTop;
    @BindView(R.id.srl_content)
    ObservableScrollView srlContent;
    @BindView(R.id.iv_user_head)
    CircleImageView ivUserHead;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.ly_user_info)
    LinearLayout lyUserInfo;
    @BindView(R.id.tv_set)
    TextView tvSet;

    /**
     * Replaced on every setupViewPager call; a rename in upDeviceView refreshes whichever adapter
     * is current.
     */
    private MyboxFragmentAdapter adapter;
    private MyBoxFragment myBoxFragment;
    private DeviceListModel boxModel=new DeviceListModel();
    private static final String GET_BIND_LIST = "DeviceListModel";
    /**
     * Bound devices in pager order, with the active one first; refilled on each device-list
     * response and edited in place by device events.
     */
    private ArrayList<DeviceBindListBean> bindList = new ArrayList<>();
    private ArrayList<DeviceBindListBean> showDevice = new ArrayList<>();
    private static final String REQUEST_BASEINFO = "REQUEST_BASEINFO";
    private UserInfoModels userInfoModels = new UserInfoModels();
    private UserInfoBean userInfoBean;
    DeviceBindListBean nullDevice = new DeviceBindListBean();


    @Override
    protected IViewManager initViewManager() {
        return new IViewManager(R.layout.fragment_mine);
    }

    @Override
    protected void init() {
        // Paired with the conditional unregister in onDestroy.
        EventBus.getDefault().register(this);
        intTitleAni();
        barTop.setOnRightTextClickListener(new OnRightTextClickListener() {
            @Override
            public void onClick() {
                toSetAct();
            }
        });

        // The profile is requested here, again in onResume, and each time the fragment becomes
        // visible, so it is refreshed whenever the user returns.
        requestUserInfo();

        setClickEvent(lyUserInfo,tvSet);

    }

    @Override
    public void onResume() {
        super.onResume();
        requestUserInfo();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only becoming visible reloads the device list; onResume refreshes just the profile.
        if (isVisibleToUser){
            LogUtils.e("myFragment","执行啦");
            requestUserInfo();
            getBindList();
        }
    }

    private void getBindList() {
        // Cleared at once; onSuccess, onFailure and onError each clear it again before the pager
        // is rebuilt.
        bindList.clear();
        boxModel.getDeviceList();
    }

    @Override
    protected IModel[] loadModel() {
        return new IModel[] {userInfoModels ,boxModel};
    }

    @Override
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ly_user_info:
                getActivity().startActivity(new Intent(getActivity(), UserInfoActivity.class));
                break;
            case R.id.tv_set:
                toSetAct();
                break;
        }
    }



    /**
     * Passes the settings screen its title and first subtitle as bundle strings under "title" and
     * "subTitle1"; both the bar's right text and tvSet lead here.
     */
    private void toSetAct() {
        Bundle bundle = new Bundle();
        bundle.putString("title", getResources().getString(R.string.title_user_set));
        bundle.putString("subTitle1", getResources().getString(R.string.title_feedback));
        UIHelper.getInstance().turnToOtherActivityWithBundle(getActivity(), SettingActivity_.class, bundle);
    }

    public void intTitleAni() {
        // The bar starts fully transparent, title and right text included; mutate keeps the alpha
        // change off other drawables that share this background's state.
        barTop.getBackground().mutate().setAlpha(0);
        barTop.getTitleTextView().setTextColor(Color.argb(0, 255, 255, 255));
        barTop.getRightTextView().setTextColor(Color.argb(0, 255, 255, 255));
        srlContent.setScrollViewListener(new ObservableScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(View scrollView, int x, int y, int oldx, int oldy) {
                // Fade the title bar in as the content scrolls
                int tempRgb = (int) ((float) 255 / ((float) barTop.getMeasuredHeight() + 30) * y);
                // Alpha grows linearly over the bar height plus 30 px. With a 120 px bar each
                // pixel adds 255/150 = 1.7, so y = 75 gives 127, and y = 150 or more is clamped to
                // 255.
                tempRgb = tempRgb >= 255 ? 255 : tempRgb;
                barTop.getBackground().mutate().setAlpha(tempRgb);
                barTop.getTitleTextView().setTextColor(Color.argb(tempRgb, 255, 255, 255));
                barTop.getRightTextView().setTextColor(Color.argb(tempRgb, 255, 255, 255));
            }
        });
    }

    private void setupViewPager(ViewPager viewPager) {
        // The pager is rebuilt on each device-list result and each unbind, so old listeners are
        // dropped first.
        viewPager.clearOnPageChangeListeners();
        // The adapter receives bindList before the placeholder may be added below.
        adapter = new MyboxFragmentAdapter(getChildFragmentManager(),bindList,0);
        // Without bound devices, show a placeholder device
        if (bindList.size() == 0) {
            DeviceBindListBean pod = new DeviceBindListBean();
            pod.setDeviceId("00000");
            pod.setProductId("minipod");
            bindList.add(pod);
        }
        // Only one page is added, for the first entry (the active device or the placeholder);
        // MyBoxFragment gets the whole list and index 0.
        myBoxFragment = MyBoxFragment.newInstance(bindList.get(0).getName(), bindList,0);
        adapter.addFragment(myBoxFragment, bindList.get(0).getName());
        viewPager.setAdapter(adapter);
    }

    private void updateUIByRequest() {
        // Nothing is shown until a profile response has arrived.
        if (userInfoBean == null) return;
        tvUserName.setText(userInfoBean.getName());
        setImageResLarge(ivUserHead, userInfoBean.getPictureUrl(), GlideHelper.getUserOptions());
        // The name also fills the title bar that fades in on scroll.
        barTop.getTitleTextView().setText(userInfoBean.getName());
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            Logger.d("onHiddenChanged刷新头像");
            updateUserUi();
        }
    }

    private void updateUserUi() {
        // The avatar comes from the first locally stored user record, not from a new request.
        setImageResLarge(ivUserHead, UserDao.searchFirst().getIcon(), GlideHelper.getUserOptions());
    }

    @Override
    public void onSuccess(String tag) {
        switch (tag) {
            case REQUEST_BASEINFO:
                // The model holds the parsed profile; it is read here before the views are
                // updated.
                userInfoBean = userInfoModels.getUserInfoBean();
                updateUIByRequest();
                break;
            case GET_BIND_LIST:
                bindList.clear();
                List<DeviceBindListBean> list = boxModel.getList();
                bindList.addAll(list);
                // Move the active device to the first position
                for (int i = 0; i < list.size(); i++) {
                    // The test reads the unchanged list while the swaps change bindList. For [A,
                    // B*, C], bindList becomes [B, A, C]. With two active entries, as in [A, B*,
                    // C*], the later one ends up first: [C, A, B].
                    if (list.get(i).getActive()&& i!=0) {
                        DeviceBindListBean temp =bindList.get(0);
                        bindList.set(0,bindList.get(i));
                        bindList.set(i,temp);
                    }
                }
                setupViewPager(vp_fragment_container);
                break;
        }
    }

    @Override
    public void onFailure(String tag, String code, String message) {
        switch (tag) {
            case GET_BIND_LIST:
                // A failure (no speaker bound) shows the placeholder.
                bindList.clear();
                setupViewPager(vp_fragment_container);
                break;
        }
    }

    @Override
    public void onError(String tag, Throwable e) {

        // Errors are logged. A device-list error rebuilds the pager, which shows the placeholder.
        Log.e("resulttt","~~~~~~~~~~~~~~~~获取绑定设备,onError！~~~~~~~~~~~~~~~~~~"+e);
        switch (tag) {
            case GET_BIND_LIST:
                bindList.clear();
                setupViewPager(vp_fragment_container);
                break;
        }
    }

    private void requestUserInfo() {
        // The same tag comes back in onSuccess, where it selects the profile branch.
        userInfoModels.queryUserInfo(REQUEST_BASEINFO);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Runs on the main thread. The bundle carries "type", plus "device" and, for renames, "name".
     * Renames and unbinds act on that device's entry, which must be inside bindList.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void upDeviceView(DeviceEventMessage messageEvent) {
        if (messageEvent == null) {
            return;
        }
        Bundle bundle = messageEvent.getBundle();
        String type = bundle.getString("type");
        int index = messageEvent.indexIn(bindList);
        switch (type) {
            case "editname":
                String newName = bundle.getString("name");
                bindList.get(index).setName(newName);
                // A rename keeps the current pager and only asks its adapter to refresh.
                adapter.notifyDataSetChanged();
                break;
            case "unbind":
                // After removal, the rebuilt pager shows the next device first, or the placeholder
                // when the list is now empty.
                bindList.remove(index);
                setupViewPager(vp_fragment_container);
                break;
            case "upbindList":
                // Refetches the whole list; the pager is rebuilt when the response arrives.
                getBindList();
                break;
        }
    }

    /**
     * Both subscribers receive every DeviceEventMessage. An "upbindList" event runs getBindList
     * only in upDeviceView on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void upDeviceView1(DeviceEventMessage messageEvent) {
        if (messageEvent == null) {
            return;
        }
        Bundle bundle = messageEvent.getBundle();
        String type = bundle.getString("type");
        bundle.getInt("index");
        switch (type) {
            case "upbindList":
                break;
        }
    }

}

/*
 * Shows one BoxSetFragment tab per bound device, titled with the device's name, from the bindList
 * parcelable extra. init reads that list, sets up the action bar (back closes the screen, the
 * right text opens BoxModelActivity) and builds the pager and tabs. From onCreate until onDestroy
 * the activity receives DeviceEventMessage events on the default EventBus. Each event bundle names
 * a type and an index, and either renames a tab or removes a device and rebuilds the pages.
 */
package com.peldelia.saiis.ui.box;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;

import com.evraria.axframe.mvp.model.IModel;
import com.flyco.tablayout.SlidingTabLayout;
import com.selritec.azero.feedback.BoundRelation;
import com.peldelia.saiis.R;
import com.peldelia.saiis.adapter.VpAdapter;
import com.peldelia.saiis.base.BaseNetActivity;
import com.peldelia.saiis.bean.DeviceBindListBean;
import com.peldelia.saiis.data.model.BoxModel;
import com.peldelia.saiis.event.DeviceEventMessage;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import per.goweii.actionbarex.SimpleActionBar;
import per.goweii.actionbarex.listener.OnLeftImageClickListener;
import per.goweii.actionbarex.listener.OnRightTextClickListener;

@EActivity(R.layout.activity_box_set)
public class BoxSetActivity extends BaseNetActivity {
    @ViewById(R.id.bar_top)
    SimpleActionBar barTop;
    @ViewById(R.id.tab_box_list)
    SlidingTabLayout tabBoxList;
    @ViewById(R.id.vp_content)
    ViewPager vpContent;

    /**
     * Holds the bundle of the last event received in upDeviceView.
     */
    Bundle bundle;
    /**
     * Each entry's position in this list is the pager position of its fragment and tab, and events
     * refer to devices by that position.
     */
    ArrayList<DeviceBindListBean> bindListBean;
    String[] boxs;
    private List<BoundRelation.Device> devices = new ArrayList<>();
    private static final String REQUEST_BIND_LIST = "REQUEST_BIND_LIST";
    private BoxModel boxModel = new BoxModel();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the isRegistered check and unregister in onDestroy; upDeviceView is called
        // on the main thread.
        EventBus.getDefault().register(this);
    }

    @AfterViews
    void init() {
        // The caller must supply the bindList extra, because the log on the next line calls size()
        // on it.
        bindListBean = getIntent().getExtras().getParcelableArrayList("bindList");
        Log.e("-------MyBoxFragment---", "-------MyBoxFragment---" + bindListBean.size());
        requestBindDevice();
        initTile();
        initTab();
    }

    private void initTile() {
        barTop.setOnLeftImageClickListener(new OnLeftImageClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
        barTop.setOnRightTextClickListener(new OnRightTextClickListener() {
            @Override
            public void onClick() {
                startActivity(new Intent(BoxSetActivity.this, BoxModelActivity.class));
            }
        });
    }

    private void initTab() {
        List<Fragment> fragments = new ArrayList<>();
        // If the list is null or empty, the pager and tabs are left unchanged.
        if (bindListBean != null && bindListBean.size() != 0) {
            for (int i = 0; i < bindListBean.size(); i++) {
                fragments.add(getFragmentWithType(bindListBean.get(i), i));
            }
            // The limit equals the page count, so every device fragment stays alive while the user
            // swipes.
            vpContent.setOffscreenPageLimit(bindListBean.size());
            vpContent.setAdapter(new VpAdapter(getSupportFragmentManager(), fragments));
            initDeviceTitle();
        }
    }

    private void initDeviceTitle() {
        // Titles are rebuilt from the current names, in the same order and number as the fragments
        // given to the pager.
        boxs = new String[bindListBean.size()];
        for (int i = 0; i < bindListBean.size(); i++) {
            boxs[i] = bindListBean.get(i).getName();
        }
        tabBoxList.setViewPager(vpContent, boxs);
    }

    private Fragment getFragmentWithType(DeviceBindListBean deviceBind, int index) {
        BoxSetFragment fragment = new BoxSetFragment();
        Bundle bundle = new Bundle();
        // Each fragment receives its device and its position under index, the key that
        // upDeviceView reads from event bundles.
        bundle.putParcelable("BIND_DEVICE", deviceBind);
        bundle.putInt("index", index);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected IModel[] loadModel() {
        return new IModel[]{boxModel};
    }

    private void requestBindDevice() {
    }

    @Override
    public void onSuccess(String response) {
    }

    @Override
    public void onError(String requestTag, Throwable throwable) {

    }

    @Override
    public void onFailure(String requestTag, String code, String hint) {

    }

    /**
     * 更新设备信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void upDeviceView(DeviceEventMessage event) {
        // type chooses the action and index chooses the list entry. For example, type editname
        // with index 1 and name Hall sets the second device's name to Hall and rebuilds the tab
        // titles.
        if (event != null) {
            bundle = event.getBundle();
            String type = bundle.getString("type");
            int index = bundle.getInt("index");
            switch (type) {
                case "editname":
                    String boxName = bundle.getString("name");
                    bindListBean.get(index).setName(boxName);
                    initDeviceTitle();
                    break;
                case "unbind":
                    // remove shifts later entries down by one, so a device that was at index 3 is
                    // now at 2.
                    bindListBean.remove(index);
                    if (bindListBean.isEmpty()) {
                        // When the last device is removed, an empty adapter replaces the old one
                        // and the tabs are hidden. initTab then does nothing, because the list is
                        // empty.
                        vpContent.setAdapter(new VpAdapter(getSupportFragmentManager(), new ArrayList<Fragment>()));
                        tabBoxList.setVisibility(View.GONE);
                    }
                    // If devices remain, fragments are rebuilt for the shorter list, so each one
                    // receives its new index.
                    initTab();
                    break;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}

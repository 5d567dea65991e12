/*
 * Shows one bound speaker as a card on the "my" page and lists the functions offered for it. The
 * host creates the fragment with newInstance, or refreshes it with updateArguments, passing a
 * display name, the list of bound devices and the index of this card's device. onCreate copies
 * these from the arguments, and each onStart rebuilds the whole card from those fields: logo,
 * Wi-Fi state, which panel is visible, the function grid and the click listeners. Views exist
 * between onCreateView and onDestroyView, and the EventBus subscription covers the same span, so
 * upDeviceView can rename the card while it is on screen.
 */
package com.peldelia.saiis.ui.my;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.evraria.axframe.adapter.adapter.CommonAdapter;
import com.evraria.axframe.listener.OnMultiClickListener;
import com.library.flowlayout.FlowLayoutManager;
import com.peldelia.saiis.R;
import com.peldelia.saiis.bean.DeviceBindListBean;
import com.peldelia.saiis.bean.MineFunctionBean;
import com.peldelia.saiis.data.model.IntellModel;
import com.peldelia.saiis.event.DeviceEventMessage;
import com.peldelia.saiis.ui.UIHelper;
import com.peldelia.saiis.ui.box.BoxModelActivity;
import com.peldelia.saiis.ui.box.BoxSetActivity_;
import com.peldelia.saiis.ui.my.functions.ClockActivity;
import com.peldelia.saiis.ui.my.functions.LightActivity;
import com.peldelia.saiis.ui.my.functions.MusicSourceActivity_;
import com.peldelia.saiis.ui.my.functions.RecentPlayActivity_;
import com.peldelia.saiis.ui.my.setting.SettingActivity_;
import com.peldelia.saiis.ui.save.activity.SaveMainActivity_;
import com.peldelia.saiis.utils.ToastCenterUtil;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 类描述： 我的-音箱摘要信息
 */
public class MyBoxFragment extends Fragment {

    @BindView(R.id.ly_welcome_card)
    LinearLayout ly_welcome_card;
    @BindView(R.id.ll_box_content)
    LinearLayout lyBoxContent;
    @BindView(R.id.ly_box_div)
    LinearLayout ly_box_div;
    @BindView(R.id.ly_item_fun_about)
    LinearLayout ly_item_fun_about;
    @BindView(R.id.ly_item_fun_use)
    LinearLayout ly_item_fun_use;
    @BindView(R.id.tv_box_card_name)
    TextView tv_box_card_name;
    @BindView(R.id.rv_box_func)
    RecyclerView rvBoxFunc;
    @BindView(R.id.icon_logo)
    ImageView icon_logo;
    @BindView(R.id.iv_wifi_state)
    ImageView iv_wifi_state;
    @BindView(R.id.tv_box_wifi_state)
    TextView tv_box_wifi_state;
    /**
     * Set in onStart and not read by any code in this class.
     */
    private Context context;
    Unbinder unbinder;
    /**
     * Starts as "", so the welcome card shows until a name arrives; onCreate may replace it with
     * null when the "name" key is absent.
     */
    String boxName = "";
    /**
     * The whole bound-device list; position picks this card's entry from it.
     */
    ArrayList<DeviceBindListBean> bindList;

    private int position;

    private CommonAdapter typeAdapter;

    /**
     * Stores the name under "name", the index under "position" and the device list under
     * "KEY_BOX_NAME", which are the keys onCreate reads back. Because they go into the arguments
     * Bundle, the values survive the fragment being re-created.
     */
    public static MyBoxFragment newInstance(String boxName, ArrayList<DeviceBindListBean> boxname, int position) {
        MyBoxFragment fragment = new MyBoxFragment();
        Bundle bundle = new Bundle();
        bundle.putString("name", boxName);
        bundle.putInt("position", position);
        bundle.putParcelableArrayList("KEY_BOX_NAME", boxname);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Updates the fields at once and also writes the same keys into the arguments, so a later
     * onCreate on a re-created instance reads the new values. With no arguments Bundle only the
     * fields change. The visible card changes only when onStart next runs.
     */
    public void updateArguments(String boxName, ArrayList<DeviceBindListBean> boxname, int position) {
        this.boxName = boxName;
        this.bindList = boxname;
        this.position = position;
        Bundle arguments = getArguments();
        if (arguments != null) {
            arguments.putString("name", boxName);
            arguments.putParcelableArrayList("KEY_BOX_NAME", boxname);
            arguments.putInt("position", position);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            bindList = arguments.getParcelableArrayList("KEY_BOX_NAME");
            boxName = arguments.getString("name");
            position = arguments.getInt("position");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates without attaching to the container; the fragment manager adds the returned
        // view.
        View view = inflater.inflate(R.layout.fragment_my_box, null);
        unbinder = ButterKnife.bind(this, view);
        // Paired with the unregister in onDestroyView; EventBus throws when an already registered
        // subscriber registers again, so the pairing has to stay matched.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // When the index lies past the end of the list, nothing is drawn and no listeners are set.
        // Example: with 2 devices and position 2, the method returns here.
        if (position >= bindList.size()) {
            return;
        }
        context = getActivity();
        if (bindList != null && bindList.size() > 0) {
            // This is a substring test on the literal, so a product id matches when it equals the
            // literal or is any part of it.
            if ("speaker_sai_minipod".contains(bindList.get(position).getProductId())) {
                icon_logo.setImageResource(R.drawable.pro_minipod_plus);
            } else {
                icon_logo.setImageResource(R.drawable.pro_minidot);
            }
        }
        Log.e("tt", "------------" + boxName);
        // Both panels are driven by the same test. An empty name shows only the welcome card; any
        // other name, null included, shows only the device panel.
        ly_welcome_card.setVisibility(isShowBox() ? View.GONE : View.VISIBLE);
        ly_box_div.setVisibility(isShowBox() ? View.VISIBLE : View.GONE);
        // A device with no runtime info counts as not connected.
        if (bindList.get(position).getRuntimeInfo() != null && bindList.get(position).getRuntimeInfo().getWifiActive()) {
            tv_box_wifi_state.setText("已连接");
            iv_wifi_state.setImageResource(R.drawable.mine_wifi_enable);
        } else {
            iv_wifi_state.setImageResource(R.drawable.mine_wifi_unenable);
            tv_box_wifi_state.setText("未连接");
        }
        lyBoxContent.setVisibility(View.VISIBLE);
        tv_box_card_name.setText(boxName);
        // initFunsRv has to run on every onStart because the grid entries depend on the current
        // device.
        initFunsRv();
        initIntellDianqi();
        initClickEvent();
        initOnClickListener();

    }

    /**
     * The About row opens AboutUsActivity. The usage row opens SettingActivity_ and passes a title
     * and two subtitles read from string resources.
     */
    private void initOnClickListener() {
        ly_item_fun_about.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIHelper.getInstance().turnToOtherActivity(getActivity(), AboutUsActivity.class);
            }
        });
        ly_item_fun_use.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("title", getResources().getString(R.string.title_use_ins));
                bundle.putString("subTitle1", getResources().getString(R.string.title_product_ins));
                bundle.putString("subTitle2", getResources().getString(R.string.title_question_ins));
                UIHelper.getInstance().turnToOtherActivityWithBundle(getActivity(), SettingActivity_.class, bundle);
            }
        });
    }

    /**
     * The welcome card opens BoxModelActivity. The device panel opens BoxSetActivity_ and passes
     * the whole bound list under "bindList", not just this card's entry.
     */
    private void initClickEvent() {
        ly_welcome_card.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                startActivity(new Intent(getActivity(), BoxModelActivity.class));
            }
        });
        ly_box_div.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList("bindList", bindList);
                UIHelper.getInstance().turnToOtherActivityWithBundle(getActivity(), BoxSetActivity_.class, bundle);
            }
        });
    }

    private void initIntellDianqi() {
    }


    /**
     * Refills funs, then installs a new flow-layout adapter over that same list each time onStart
     * runs.
     */
    private void initFunsRv() {
        initFunsList();
        rvBoxFunc.setLayoutManager(new FlowLayoutManager());
        rvBoxFunc.setAdapter(new com.zhy.adapter.recyclerview.CommonAdapter<MineFunctionBean>(getActivity(), R.layout.item_mine_item, funs) {
            @Override
            protected void convert(ViewHolder viewHolder, final MineFunctionBean mineFBean, int position) {
                viewHolder.setText(R.id.tv_item_fun_name, mineFBean.getFunName());
                ImageView iv_fun_icon = viewHolder.getView(R.id.iv_item_fun_icon);
                iv_fun_icon.setImageResource(mineFBean.getFunIcon());
                View view_fun = viewHolder.getView(R.id.ly_fun_item);
                view_fun.setOnClickListener(new OnMultiClickListener() {
                    @Override
                    public void onMultiClick(View v) {
                        // Only the favourites entry and the light entry start their target
                        // activity. Any other entry, such as clock, recent play or music, shows
                        // the resource toast instead.
                        if ("我的收藏".equals(mineFBean.getFunName())) {
                            startActivity(new Intent(getActivity(), mineFBean.getFunTarget()));
                        } else if ("幻彩灯".equals(mineFBean.getFunName())) {
                            // This checks the bound device of this page. A device
                            // id of "00000" blocks the light screen.
                            if (!"00000".equals(bindList.get(MyBoxFragment.this.position).getDeviceId())) {
                                startActivity(new Intent(getActivity(), mineFBean.getFunTarget()));
                            } else {
                                ToastCenterUtil.show(getActivity(), "使用该功能前需绑定示例AI音箱灯产品");
                            }
                        } else {
                            ToastCenterUtil.show(getActivity(), getResources().getString(R.string.toast_unfinished));
                        }
                    }
                });
            }

        });
    }

    /**
     * This list instance is handed straight to the adapter, so initFunsList clears and refills it
     * in place.
     */
    private List<MineFunctionBean> funs = new ArrayList<>();
    private IntellModel intellModel = new IntellModel();

    /**
     * Always starts with the same four entries. A fifth, light entry is added only for a matching
     * product id. Example: with an empty bound list the method returns early and the grid shows
     * four entries.
     */
    private void initFunsList() {
        funs.clear();
        funs.add(new MineFunctionBean("闹钟", R.drawable.mine_item_clock, ClockActivity.class));
        funs.add(new MineFunctionBean("最近播放", R.drawable.mine_item_recent_play, RecentPlayActivity_.class));
        funs.add(new MineFunctionBean("我的收藏", R.drawable.mine_item_favourite, SaveMainActivity_.class));
        funs.add(new MineFunctionBean("音乐管理", R.drawable.mine_item_music, MusicSourceActivity_.class));
        if (bindList.size() == 0 || position > bindList.size()) {
            return;
        }
        if ("speaker_sai_minipod".contains(bindList.get(this.position).getProductId())) {//只有minipod拥有幻彩灯
            funs.add(new MineFunctionBean("幻彩灯", R.drawable.mine_item_light, LightActivity.class));
        }
    }

    /**
     * Returns true for any name other than "", including null.
     */
    private boolean isShowBox() {
        return !"".equals(boxName);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    /**
     * Delivered on the main thread, so it may touch views directly. Only the "editname" type is
     * handled; any other type falls through the switch and is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void upDeviceView(DeviceEventMessage event) {
        if (event != null) {
            Bundle bundle = event.getBundle();
            String type = bundle.getString("type");
            bundle.getInt("index");
            switch (type) {
                case "editname":
                    String name = bundle.getString("name");
                    // Only the label changes and boxName is left as it was, so the next onStart
                    // shows the old name again unless updateArguments runs first. Only a rename of
                    // this card's device changes it.
                    if (event.indexIn(bindList) == position) {
                        tv_box_card_name.setText(name);
                    }
                    break;
            }
        }
    }
}

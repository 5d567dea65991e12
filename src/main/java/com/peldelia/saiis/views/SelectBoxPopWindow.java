/*
 * Popup listing the user's bound devices, marking the active one and letting the user switch
 * device or go add a box. The constructor sizes a top spacer to the status-bar height and fills
 * the list with a CommonAdapter. Each row shows the online state, the name and a check mark.
 * Tapping a row makes that item the only active one, tells SelectCurrentDeviceModel to switch to
 * it, saves its device id, product id and serial through SpHelper, refreshes the rows and
 * dismisses.
 */
package com.peldelia.saiis.views;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evraria.axframe.app.BaseApp;
import com.evraria.axframe.helper.SpHelper;
import com.peldelia.saiis.R;
import com.peldelia.saiis.bean.DeviceBindListBean;
import com.peldelia.saiis.data.model.SelectCurrentDeviceModel;
import com.peldelia.saiis.ui.UIHelper;
import com.peldelia.saiis.ui.box.BoxModelActivity;
import com.peldelia.saiis.utils.DisPlayUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class SelectBoxPopWindow extends BasePopupWindow implements View.OnClickListener {

    private List<DeviceBindListBean> datas;
    private Activity contextInActivity;
    private SelectCurrentDeviceModel selectCurrentDeviceModel;

    public SelectBoxPopWindow(Activity mContext, final List<DeviceBindListBean> datas, final SelectCurrentDeviceModel selCurrDeviveMed) {
        super(mContext);
        this.datas = datas;
        this.contextInActivity = mContext;
        this.selectCurrentDeviceModel = selCurrDeviveMed;

        // The final fields declared below are assigned here. Java requires each of them to be set
        // exactly once in the constructor.
        margin_top_view = (LinearLayout) findViewById(R.id.margin_top_view);
        recyclerView = (RecyclerView) findViewById(R.id.rv_change_box);
        ly_add_box = (LinearLayout) findViewById(R.id.ly_add_box);
        cancle_view = findViewById(R.id.cancle_view);
        setViewClickListener(this, ly_add_box, cancle_view);

        // A spacer as tall as the status bar keeps the list from sitting under it.
        int statusBarHeight = DisPlayUtil.getSBarHeight(mContext);

        ViewGroup.LayoutParams ll = margin_top_view.getLayoutParams();
        ll.height = statusBarHeight;
        margin_top_view.setLayoutParams(ll);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        // Rows bind straight from datas, so the adapter and the click loop work on the same item
        // objects.
        CommonAdapter mCommonAdapter = new CommonAdapter<DeviceBindListBean>(mContext, R.layout.item_bind_box, datas) {
            @Override
            protected void convert(ViewHolder holder, final DeviceBindListBean data, final int posn) {
                LinearLayout ll_change_box = holder.getView(R.id.ll_change_box);
                TextView tv_online = holder.getView(R.id.tv_online);
                TextView box_name = holder.getView(R.id.box_name);
                ImageView box_selected = holder.getView(R.id.box_selected);

                // Every item must have a non-null runtime info object, or binding throws.
                tv_online.setText(data.getRuntimeInfo().getWifiActive() ? "设备在线" : "设备离线");
                box_name.setText(data.getName());
                // The check mark mirrors the item's active flag, which the click handler rewrites.
                box_selected.setVisibility(data.getActive() ? View.VISIBLE : View.GONE);
                ll_change_box.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a row clears every other active flag and sets the tapped one, so
                        // exactly one item ends up active. For example, with three items, tapping
                        // position 1 leaves only item 1 active.
                        for (int i = 0; i < datas.size(); i++) {
                            if (i == posn) {
                                datas.get(posn).setActive(true);
                                // The switch goes through the parameter reference, which is the
                                // same object stored in selectCurrentDeviceModel.
                                selCurrDeviveMed.switchDevice("SELECT_CURRENT_DEVICE_MODEL_CODE",
                                        datas.get(i).getDeviceId());
                                // The device id, product id and serial of the chosen item are
                                // saved through SpHelper under matching keys.
                                SpHelper.putData(BaseApp.getAppContext(), "DEVICE_ID", "DEVICE_ID",
                                        datas.get(i).getDeviceId(), true);
                                SpHelper.putData(BaseApp.getAppContext(), "PRODUCT_ID", "PRODUCT_ID",
                                        datas.get(i).getProductId(), true);
                                SpHelper.putData(BaseApp.getAppContext(), "DEVICE_SN", "DEVICE_SN",
                                        datas.get(i).getRuntimeInfo().getDeviceSN(), true);
                            } else datas.get(i).setActive(false);
                        }
                        // Rebinds the rows so each check mark follows its item.
                        notifyDataSetChanged();
                        dismiss();
                    }

                });
            }
        };
        recyclerView.setAdapter(mCommonAdapter);
    }

    private final LinearLayout margin_top_view;
    private final RecyclerView recyclerView;
    private final LinearLayout ly_add_box;
    private final View cancle_view;

    @Override
    protected Animation initShowAnimation() {
        // No show or exit animation is supplied.
        return null;
    }

    @Override
    protected Animation initExitAnimation() {
        return null;
    }

    @Override
    public View getClickToDismissView() {
        return getPopupWindowView();
    }

    @Override
    public View onCreatePopupView() {
        return createPopupById(R.layout.pop_box_change);
    }

    @Override
    public View initAnimaView() {
        return findViewById(R.id.popup_view);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ly_add_box:
                // Opens the add-box screen and closes the popup.
                UIHelper.getInstance().turnToOtherActivity(contextInActivity, BoxModelActivity.class);
                dismiss();
                break;
            case R.id.cancle_view:
                dismiss();
                break;
            default:
                break;
        }
    }
}

/*
 * Builds the single top title bar of the vlayout home list from the list of bound devices. Binding
 * picks which device name to show in the title. The device-switch area opens the add-device screen
 * when the list is empty; otherwise it shows a SelectBoxPopWindow over the same list and
 * SelectCurrentDeviceModel. The save and search icons open their screens directly. The device list
 * is held by reference and read both at bind time and at click time, so it must be non-null.
 */
package com.peldelia.saiis.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.peldelia.saiis.R;
import com.peldelia.saiis.bean.DeviceBindListBean;
import com.peldelia.saiis.data.model.DeviceListModel;
import com.peldelia.saiis.data.model.SelectCurrentDeviceModel;
import com.peldelia.saiis.ui.UIHelper;
import com.peldelia.saiis.ui.box.BoxModelActivity;
import com.peldelia.saiis.ui.save.activity.SaveMainActivity_;
import com.peldelia.saiis.ui.search.SearchMainActivity;
import com.peldelia.saiis.views.SelectBoxPopWindow;
import com.peldelia.saiis.views.SimpleTopDialog;

import java.util.List;

public class MainTitleSingleAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
    private SimpleTopDialog simpleTopDialog;
    private Activity mContext;
    private LayoutHelper mHelper;
    private DeviceListModel boxModel;
    /**
     * Handed unchanged to the device-selection popup on each tap.
     */
    private SelectCurrentDeviceModel selectCurrentDeviceModel;
    /**
     * Bound devices. An empty list means none are bound, which changes both the title text and the
     * switch action.
     */
    private List<DeviceBindListBean> data;
    private String title;

    public MainTitleSingleAdapter(Activity context, LayoutHelper helper, List<DeviceBindListBean> data, SelectCurrentDeviceModel selectCurrentDeviceModel) {
        this.mContext = context;
        this.mHelper = helper;
        this.boxModel = boxModel;
        this.selectCurrentDeviceModel = selectCurrentDeviceModel;
        this.data = data;
        this.title = title;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mHelper;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        @SuppressLint("InflateParams")
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_main_title, parent, false);
        return new RecyclerViewItemHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        RecyclerViewItemHolder itemHolder = (RecyclerViewItemHolder) holder;

        // With no devices, the title falls back to the add-device string resource.
        if(data.size()==0){
            itemHolder.title.setText(mContext.getResources().getString(R.string.box_card_add_bt));
        }
        boolean checkDevice = false;
        // Scans the whole list without stopping, so when several devices are active the last
        // active one wins. For example, with devices A, B and C where A and C are active, the
        // title shows C.
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).isActive()) {
                itemHolder.title.setText(data.get(i).getName());
                checkDevice = true;
            }
        }
        // No device is active but at least one is bound, so the first device's name is shown as
        // the default.
        if (!checkDevice && data.size() > 0) {
            itemHolder.title.setText(data.get(0).getName());
        }
        itemHolder.changeEquipment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked at click time rather than bind time, so the action follows the list's
                // size when tapped, not when bound.
                if (data.size() == 0) {
                    UIHelper.getInstance().turnToOtherActivity(mContext, BoxModelActivity.class);
                    return;
                }
                // A new popup is built on every tap over the current list and selection model.
                SelectBoxPopWindow selectBoxPopWindow = new SelectBoxPopWindow(mContext, data, selectCurrentDeviceModel);
                selectBoxPopWindow.showPopupWindow();
            }
        });
        itemHolder.save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIHelper.getInstance().turnToOtherActivity(mContext, SaveMainActivity_.class);
            }
        });
        itemHolder.search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundles = new Bundle();
                // Same SEARCH_TYPE value that the sticky header uses for its search icon, so both
                // entry points open the same search.
                bundles.putString("SEARCH_TYPE", "SEARCH_TYPE_MUSIC_AUDIO");
                UIHelper.getInstance().turnToOtherActivityWithBundle(mContext, SearchMainActivity.class, bundles);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Always a single title row.
        return 1;
    }

    private class RecyclerViewItemHolder extends RecyclerView.ViewHolder {
        public LinearLayout changeEquipment;
        public ImageView save;
        public ImageView search;
        public TextView title;

        public RecyclerViewItemHolder(View itemView) {
            super(itemView);
            changeEquipment = itemView.findViewById(R.id.ll_change_equipment);
            save = itemView.findViewById(R.id.iv_main_title_save);
            search = itemView.findViewById(R.id.iv_main_title_search);
            title = itemView.findViewById(R.id.tv_title);
        }
    }

}

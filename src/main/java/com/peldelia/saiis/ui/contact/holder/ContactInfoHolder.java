/*
 * Binds one ContactInfo to a selectable contact row with an alphabetical section header. showData
 * sets the name and shows the header letter only on the first row of each letter group. It then
 * wires a click that toggles the contact's selection and draws the check box. The header test
 * needs setDataSource to receive the same list the adapter shows, and the click needs
 * setCommonAdapter, because the toggle redraws the list through that adapter.
 */
package com.peldelia.saiis.ui.contact.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.evraria.axframe.adapter.adapter.CommonAdapter;
import com.evraria.axframe.holder.BaseHolder;
import com.evraria.axframe.listener.OnMultiClickListener;
import com.peldelia.saiis.R;
import com.peldelia.saiis.ui.contact.synccontact.ContactInfo;

import java.util.List;

public class ContactInfoHolder extends BaseHolder<ContactInfo> {
    @BindView(R.id.tv_initial_label)
    TextView tvInitialLabel;
    @BindView(R.id.iv_ck_box_box)
    ImageView ivCkBoxBox;
    @BindView(R.id.tv_contatc_name)
    TextView tvContatcName;
    @BindView(R.id.ly_contact_item)
    LinearLayout lyContactItem;
    @BindView(R.id.iv_contatct_head)
    ImageView ivContatctHead;
    /**
     * This adapter is redrawn after a selection toggle, so it must be set through setCommonAdapter
     * before any row is clicked.
     */
    private CommonAdapter<ContactInfo> commonAdapter;
    /**
     * The header lookup scans this list; while it is null or empty, getPositionForSection returns
     * -1.
     */
    private List<ContactInfo> dataSource;

    public ContactInfoHolder setCommonAdapter(CommonAdapter<ContactInfo> commonAdapter) {
        this.commonAdapter = commonAdapter;
        return this;
    }

    public ContactInfoHolder setDataSource(List<ContactInfo> dataSource) {
        this.dataSource = dataSource;
        return this;
    }

    public ContactInfoHolder(Context context, View itemView) {
        super(context, itemView);
    }

    @Override
    public void showData(ContactInfo data) {
        //set name
        tvContatcName.setText(data.getName());
        //set initial letter label
        setInitialLabelVisiability();
        //check event
        initCkEvent();
        //init ui
        initCKStatus();
    }

    private void initCKStatus() {
        ivCkBoxBox.setImageResource(getData().isisSeleced() ? R.drawable.ck_red_checked : R.drawable.ck_red_unchecked);
    }

    /**
     * 设置首字母类容
     */
    private void setInitialLabelVisiability() {
        // Example: sort letters starting with B give section 66. The header shows only if this
        // row's position is the first index whose upper-cased first letter is also B.
        int section = getSectionForPosition();
        if (getLayoutPosition() == getPositionForSection(section)) {
            tvInitialLabel.setVisibility(View.VISIBLE);
            tvInitialLabel.setText(getData().getSortLetters());
        } else {
            tvInitialLabel.setVisibility(View.GONE);
        }
    }

    /**
     * 获取首字母
     */
    public int getSectionForPosition() {
        // Returns the character code itself, not an index. A lower-case first letter therefore
        // gives a different code from the upper-cased letters compared in getPositionForSection.
        return getData().getSortLetters().charAt(0);
    }

    /**
     * 比较首字母是一致
     */
    public int getPositionForSection(int sectionIndex) {
        if (dataSource != null && dataSource.size() > 0) {
            // Rows are scanned in list order and the first match wins, so the list must be grouped
            // by sort letter to get exactly one header per group.
            for (int i = 0; i < getDataCount(); i++) {
                String sortStr = dataSource.get(i).getSortLetters().toUpperCase();
                char firstChar = sortStr.charAt(0);
                if (firstChar == sectionIndex) {
                    return i;
                }
            }
        }
        return -1;
    }

    private void initCkEvent() {
        // initCKStatus, which showData calls right after this method, replaces this image.
        ivCkBoxBox.setImageResource(getData().isisSeleced() ? R.drawable.bt_wifi_save_checked : R.drawable.bt_wifi_save_unchecked);
        // The listener is set again on every bind, and it reads getData() at click time, so a
        // recycled row always toggles the contact it currently shows.
        lyContactItem.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                if (getData().isisSeleced()) {
                    getData().setisSeleced(false);
                } else {
                    getData().setisSeleced(true);
                }
                // Redraws every row, so the toggled contact's check box is redrawn from its new
                // state.
                commonAdapter.notifyDataSetChanged();
            }
        });
    }
}

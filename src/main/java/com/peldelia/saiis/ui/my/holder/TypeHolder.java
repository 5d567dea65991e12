/*
 * Binds one equipment-type entry to a list row. showData loads the icon with GlideHelper's request
 * options, sets the name, and paints the row white when the entry is selected or in the main
 * background colour otherwise. onViewClicked logs the bound data and passes the row's layout
 * position to the listener set through the chained setter, so the owner decides what a tap means.
 */
package com.peldelia.saiis.ui.my.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.evraria.axframe.holder.BaseHolder;
import com.orhanobut.logger.Logger;
import com.peldelia.saiis.R;
import com.peldelia.saiis.bean.intellDianqi.EQTypeBean;
import com.peldelia.saiis.utils.GlideHelper;

public class TypeHolder extends BaseHolder<EQTypeBean> {
    @BindView(R.id.iv_type_icon)
    ImageView ivTypeIcon;
    @BindView(R.id.tv_type_name)
    TextView tvTypeName;
    @BindView(R.id.ll_type_item)
    LinearLayout llTypeItem;

    public TypeHolder(Context context, View itemView) {
        super(context, itemView);
    }


    /**
     * Returns this so the listener can be attached in the same expression that constructs the
     * holder; while it is null, a click only logs.
     */
    public TypeHolder setOnTypeClickListener(OnTypeClickListener onTypeClickListener) {
        this.onTypeClickListener = onTypeClickListener;
        return this;
    }

    private OnTypeClickListener onTypeClickListener;

    @Override
    public void showData(EQTypeBean data) {
        setImageRes(ivTypeIcon, data.getEqTypeIcon(), GlideHelper.getRequestOptions());
        tvTypeName.setText(data.getEqTypeName());
        setClickEvent(llTypeItem);
        // The background is set on every bind, so a reused row never keeps the previous entry's
        // colour; to move the highlight, the owner must change the beans' selected flags and
        // rebind the rows.
        llTypeItem.setBackgroundColor(context.getResources().getColor(data.isSelected() ? R.color.white : R.color.cl_mian_bg));
    }

    @Override
    public void onViewClicked(View view) {
        Logger.d(getData());
        if (onTypeClickListener != null) {
            // Only the row position is handed over, not the bean, so the receiver must index its
            // own list with it.
            onTypeClickListener.onClick(getLayoutPosition());
        }
    }

    public interface OnTypeClickListener {
        void onClick(int positon);
    }
}

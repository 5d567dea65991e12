/*
 * Binds one CallRecord to a list row: it picks a direction icon from the fromto flag, shows the
 * name and date, and colours the name by the receive flag. showData fills the views, while its two
 * private helpers read the flags through getData() rather than from the passed argument.
 */
package com.peldelia.saiis.ui.contact.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.evraria.axframe.holder.BaseHolder;
import com.peldelia.saiis.R;
import com.peldelia.saiis.bean.CallRecord;
import com.peldelia.saiis.utils.GlideHelper;

public class CallRecordHolder extends BaseHolder<CallRecord> {

    @BindView(R.id.iv_call_fromto)
    ImageView ivCallFromto;
    @BindView(R.id.tv_call_name)
    TextView tvCallName;
    @BindView(R.id.tv_call_date)
    TextView tvCallDate;

    public CallRecordHolder(Context context, View itemView) {
        super(context, itemView);
    }

    @Override
    public void showData(CallRecord data) {
        // A fromto value of 0 selects icon_record_to; any other value selects icon_record_come.
        setImageRes(ivCallFromto, Integer.valueOf(isFromto() ? R.drawable.icon_record_to : R.drawable.icon_record_come), GlideHelper.getRequestOptions());
        tvCallName.setText(data.getName());
        tvCallDate.setText(data.getDate());
        // A receive value of 0 highlights the name with cl_high_light and any other value uses
        // cl_main_txt. Both branches set a colour, so a recycled row never keeps the previous
        // record's colour.
        if (isReceived()) {
            setTextColor(tvCallName, R.color.cl_high_light);
        } else {
            setTextColor(tvCallName, R.color.cl_main_txt);
        }
    }

    private boolean isFromto() {
        return getData().getFromto() == 0 ? true : false;
    }

    private boolean isReceived() {
        return getData().getReceive() == 0 ? true : false;
    }
}

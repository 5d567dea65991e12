/*
 * Binds one alarm row: the repeat label and note, the time, and an on/off switch. Toggling the
 * switch writes the status into the bean and reports it through OnChangeListener.updateUI. A long
 * press reports deleteAlarm, and a plain tap opens the alarm detail screen for editing, passing
 * the row position and the bean.
 */
package com.peldelia.saiis.ui.my.holder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;

import com.evraria.axframe.holder.BaseHolder;
import com.peldelia.saiis.R;
import com.peldelia.saiis.bean.AlarmBean;
import com.peldelia.saiis.ui.my.functions.alarm.AlarmDetailActivity;
import com.peldelia.saiis.ui.my.functions.alarm.AlarmUtil;

public class AlarmHolder extends BaseHolder<AlarmBean> {
    @BindView(R.id.ll_alarm_item)
    LinearLayout llAlarmItem;
    @BindView(R.id.tv_alarm_datetime)
    TextView tvAlarmDatetime;
    @BindView(R.id.tv_again_ps)
    TextView tvAgainPs;
    @BindView(R.id.sw_normal)
    Switch swNormal;

    /**
     * Optional. Without a listener, toggles still change the bean's status and long presses are
     * still consumed, but nothing else is told.
     */
    private OnChangeListener onChangeListener;



    public OnChangeListener getOnChangeListener() {
        return onChangeListener;
    }

    public AlarmHolder setOnChangeListener(OnChangeListener onChangeListener) {
        this.onChangeListener = onChangeListener;
        return this;
    }

    public AlarmHolder(Context context, View itemView) {
        super(context, itemView);
    }


    @Override
    public void showData(final AlarmBean data) {
        tvAgainPs.setText(new AlarmUtil(context).getRepeatLabel(data.getRepeat()) + " |  " + data.getIns());
        tvAlarmDatetime.setText(data.getDate());
        // The old listener is removed first so that setChecked below cannot fire the previous
        // binding's listener. Otherwise a recycled row would overwrite another bean's status.
        swNormal.setOnCheckedChangeListener(null);
        swNormal.setChecked(isAlarmOpen());
        setClickEvent(llAlarmItem);
        setLongClickEvent(llAlarmItem);
        swNormal.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Status 1 means on and 0 means off. The bean captured at bind time is the one
                // changed.
                data.setStatus(swNormal.isChecked() ? 1 : 0);
                if (onChangeListener != null) {
                    onChangeListener.updateUI(data);
                }
            }
        });
    }

    private void setLongClickEvent(LinearLayout llAlarmItem) {
        llAlarmItem.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (onChangeListener != null) {
                    onChangeListener.deleteAlarm(getData());
                }
                // Returning true consumes the long press, so the row's click does not fire on
                // release.
                return true;
            }
        });
    }

    @Override
    public void onViewClicked(View v) {
        // The holder's context must be an Activity, because the launch below casts it to start for
        // a result with request code 0.
        Intent intent = new Intent(context, AlarmDetailActivity.class);
        // The layout position tells the detail screen which list entry it is editing, and
        // "FROM_LIST" marks the launch as coming from this list.
        intent.putExtra("ALARM_EDIT_POSITION", getLayoutPosition());
        intent.putExtra("ALARM_RESOURCE", "FROM_LIST");
        Bundle bundle = new Bundle();
        // putSerializable requires AlarmBean to be Serializable.
        bundle.putSerializable("ALARM_DETAIL_INFO", getData());
        intent.putExtras(bundle);
        ((Activity) context).startActivityForResult(intent, 0);
    }


    /**
     * 返回开关状态
     */
    private boolean isAlarmOpen() {
        // Any status other than 1 shows the switch off. This reads the holder's current item
        // through getData rather than the showData parameter.
        return getData().getStatus() == 1;
    }



    /**
     * Implemented by the owning list to react to row events: deleteAlarm on a long press, and
     * updateUI after a switch toggle.
     */
    public interface OnChangeListener {
        void deleteAlarm(AlarmBean data);

        void updateUI(AlarmBean data);
    }
}

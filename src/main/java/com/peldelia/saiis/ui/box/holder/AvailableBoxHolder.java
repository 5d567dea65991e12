/*
 * Shows one Bluetooth device as a list row and hands the device to an optional listener when the
 * row is tapped. The listener is read at tap time, so it can be attached before or after data is
 * shown.
 */
package com.peldelia.saiis.ui.box.holder;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.evraria.axframe.holder.BaseHolder;
import com.evraria.axframe.listener.OnMultiClickListener;
import com.orhanobut.logger.Logger;
import com.peldelia.saiis.R;

public class AvailableBoxHolder extends BaseHolder<BluetoothDevice> {

    @BindView(R.id.tv_box_name)
    TextView tvBoxName;
    @BindView(R.id.ly_box)
    LinearLayout lyBox;

    /**
     * Returns this so the listener can be attached in the same expression that creates the holder.
     */
    public AvailableBoxHolder setonConnectBtListeer(onConnectBtListeer onTimerCreaterListener) {
        this.onTimerCreaterListener = onTimerCreaterListener;
        return this;
    }

    private onConnectBtListeer onTimerCreaterListener;

    public AvailableBoxHolder(Context context, View root) {
        super(context, root);
    }


    @Override
    public void showData(BluetoothDevice data) {
        // Falls back to the hardware address when the device name is null or empty, so unnamed
        // devices still get a label.
        tvBoxName.setText(TextUtils.isEmpty(data.getName()) ? data.getAddress() : data.getName());
        // A fresh click handler is set on each bind and captures this device, so a reused row
        // reports the device it currently shows.
        lyBox.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                Logger.d("========onMultiClick====== toSetWIFI();================");
                if (onTimerCreaterListener != null) {
                    onTimerCreaterListener.onConnect(data);
                }
            }
        });
    }


    public interface onConnectBtListeer {
        void onConnect(BluetoothDevice data);
    }
}

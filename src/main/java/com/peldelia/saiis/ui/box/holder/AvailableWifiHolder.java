/*
 * Shows one scanned Wi-Fi network as a row and passes its name to an optional listener when the
 * row is tapped. SetWifiActivity uses it to fill the chosen network field.
 */
package com.peldelia.saiis.ui.box.holder;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.evraria.axframe.holder.BaseHolder;
import com.evraria.axframe.listener.OnMultiClickListener;
import com.peldelia.saiis.R;
import com.peldelia.saiis.bean.WifiBean;

public class AvailableWifiHolder extends BaseHolder<WifiBean> {


    @BindView(R.id.ly_wifi_item)
    LinearLayout lyWifiItem;
    @BindView(R.id.tv_wifi_name)
    TextView tvWifiName;

    /**
     * Returns this so the listener can be attached in the same expression that creates the holder.
     */
    public AvailableWifiHolder setOnItemSelectedListener(OnItemSelectedListener onTimerCreaterListener) {
        this.onItemSelectedListener = onTimerCreaterListener;
        return this;
    }

    OnItemSelectedListener onItemSelectedListener;

    public AvailableWifiHolder(Context context, View root) {
        super(context, root);
    }


    @Override
    public void showData(WifiBean data) {
        tvWifiName.setText(data.getWifiName());
        // Re-set on each bind so a reused row reports the network it currently shows.
        lyWifiItem.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                // Only the network name reaches the listener, not the whole WifiBean.
                if (onItemSelectedListener != null) {
                    onItemSelectedListener.onSelected(data.getWifiName());
                }

            }
        });
    }


    public interface OnItemSelectedListener {
        void onSelected(String wifiName);
    }
}

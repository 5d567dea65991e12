/*
 * Click listener that forwards a click to onMultiClick only when more than
 * BaseApp.MIN_CLICK_DELAY_TIME milliseconds have passed since the last forwarded click.
 */
package com.evraria.axframe.listener;

import android.view.View;

import com.evraria.axframe.app.BaseApp;

import java.util.Calendar;

/**
 * 防止快速多次点击
 */
public abstract class OnMultiClickListener implements View.OnClickListener {

    private long lastClickTime = 0;

    /**
     * 防止快速点击
     */
    @Override
    public void onClick(View v) {
        long currentTime = Calendar.getInstance().getTimeInMillis();
        // Dropped clicks leave lastClickTime unchanged, so with a 500 ms delay, clicks at 0, 300
        // and 600 ms forward the first and third only.
        if (currentTime - lastClickTime > BaseApp.MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
            onMultiClick(v);
        }

    }

    /**
     * 具体事件
     */
    public abstract void onMultiClick(View v);
}

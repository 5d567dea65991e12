package com.peldelia.saiis.utils;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

/**
 * Countdown on a "get code" button: the button is disabled and shows the seconds left, then can be
 * pressed again.
 */
public class CountDownTimerUtils extends CountDownTimer {
    private final View clickView;
    private final TextView textView;

    public CountDownTimerUtils(View clickView, TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.clickView = clickView;
        this.textView = textView;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        clickView.setClickable(false);
        clickView.setEnabled(false);
        textView.setText((millisUntilFinished + 999) / 1000 + "s");
    }

    @Override
    public void onFinish() {
        textView.setText("重新获取");
        clickView.setClickable(true);
        clickView.setEnabled(true);
    }
}

// Stand-in for Android-PickerView 3.x (com.contrarywind), which no registry serves: a dialog of date/time wheels that reports the chosen Date.
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final String[] LABELS = {"年", "月", "日", "时", "分", "秒"};
    private final Builder b;
    private final Dialog dialog;
    private final NumberPicker[] pickers = new NumberPicker[6];
    private final Calendar cal = Calendar.getInstance();

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    private TimePickerView(Builder builder) {
        b = builder;
        Context c = b.context;
        float density = c.getResources().getDisplayMetrics().density;
        int pad = (int) (16 * density);
        LinearLayout root = new LinearLayout(c);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(b.bgColor);
        LinearLayout bar = new LinearLayout(c);
        bar.setBackgroundColor(b.titleBgColor);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView cancel = text(c, b.cancelText, b.cancelColor, b.subCalSize, pad);
        TextView title = text(c, b.titleText, b.titleColor, b.subCalSize, pad);
        TextView submit = text(c, b.submitText, b.submitColor, b.subCalSize, pad);
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(submit);
        root.addView(bar);
        View divider = new View(c);
        divider.setBackgroundColor(b.dividerColor);
        root.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Math.max(1, (int) density)));
        LinearLayout wheels = new LinearLayout(c);
        wheels.setGravity(Gravity.CENTER);
        for (int i = 0; i < 6; i++) {
            if (b.type == null || i >= b.type.length || !b.type[i]) continue;
            final int index = i;
            NumberPicker p = new NumberPicker(c);
            p.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            p.setFormatter(v -> (index == 0 ? String.valueOf(v) : String.format("%02d", v)) + LABELS[index]);
            // NumberPicker only has setTextSize from API 29, so on older versions this stub
            // ignores setContentSize, whereas the library's own wheels apply the size on every
            // version.
            if (Build.VERSION.SDK_INT >= 29) p.setTextSize(b.contentSize * c.getResources().getDisplayMetrics().scaledDensity);
            p.setOnValueChangedListener((picker, oldVal, newVal) -> pick(index, newVal));
            pickers[i] = p;
            wheels.addView(p, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        root.addView(wheels);
        // The library shows its view on the activity's decor view unless isDialog is set. This
        // stub always opens a Dialog and, when not in dialog mode, only pins it to the bottom at
        // full width.
        dialog = new Dialog(c);
        dialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(b.outSideCancelable);
        if (!b.isDialog) {
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        cancel.setOnClickListener(v -> dialog.dismiss());
        submit.setOnClickListener(v -> {
            // A null listener makes submit throw here, while the library checks the listener for
            // null before calling it.
            b.listener.onTimeSelect(cal.getTime(), v);
            dialog.dismiss();
        });
        setDate(cal);
    }

    private static TextView text(Context c, String s, int color, int sp, int pad) {
        TextView tv = new TextView(c);
        tv.setText(s);
        tv.setTextColor(color);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(pad, pad, pad, pad);
        return tv;
    }

    /** Moves the wheels to the given date, kept inside the range. */
    public void setDate(Calendar date) {
        cal.setTimeInMillis(date.getTimeInMillis());
        pick(-1, 0);
    }

    public void show() {
        dialog.show();
    }

    private void pick(int index, int value) {
        if (index == 2) {
            cal.set(Calendar.DAY_OF_MONTH, value);
        } else if (index >= 0) {
            int day = cal.get(Calendar.DAY_OF_MONTH);
            cal.set(Calendar.DAY_OF_MONTH, 1);
            cal.set(FIELDS[index], index == 1 ? value - 1 : value);
            cal.set(Calendar.DAY_OF_MONTH, Math.min(day, cal.getActualMaximum(Calendar.DAY_OF_MONTH)));
        }
        if (b.start != null && cal.before(b.start)) cal.setTimeInMillis(b.start.getTimeInMillis());
        if (b.end != null && cal.after(b.end)) cal.setTimeInMillis(b.end.getTimeInMillis());
        for (int i = 0; i < 6; i++) {
            NumberPicker p = pickers[i];
            if (p == null) continue;
            p.setMinValue(i == 0 ? (b.start != null ? b.start.get(Calendar.YEAR) : 1900) : i < 3 ? 1 : 0);
            p.setMaxValue(i == 0 ? (b.end != null ? b.end.get(Calendar.YEAR) : 2100) : i == 1 ? 12 : i == 2
                    ? cal.getActualMaximum(Calendar.DAY_OF_MONTH) : i == 3 ? 23 : 59);
            p.setValue(i == 1 ? cal.get(Calendar.MONTH) + 1 : cal.get(FIELDS[i]));
            p.setWrapSelectorWheel(b.cyclic);
        }
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        private boolean[] type = {true, true, true, true, true, true};
        private Calendar start, end;
        private boolean outSideCancelable = true, cyclic, isDialog;
        private String cancelText = "取消", submitText = "确定", titleText = "";
        private int subCalSize = 17, contentSize = 18;
        private int titleColor = 0xFF000000, submitColor = 0xFF057DFF, cancelColor = 0xFF057DFF;
        private int titleBgColor = 0xFFF5F5F5, dividerColor = 0xFFD5D5D5, bgColor = 0xFFFFFFFF;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setType(boolean[] type) {
            this.type = type;
            return this;
        }

        public Builder setRangDate(Calendar startDate, Calendar endDate) {
            start = startDate;
            end = endDate;
            return this;
        }

        public Builder setOutSideCancelable(boolean cancelable) {
            outSideCancelable = cancelable;
            return this;
        }

        public Builder isCyclic(boolean cyclic) {
            this.cyclic = cyclic;
            return this;
        }

        public Builder isDialog(boolean isDialog) {
            this.isDialog = isDialog;
            return this;
        }

        /** Labels are always drawn beside each value here. */
        public Builder isCenterLabel(boolean isCenterLabel) {
            return this;
        }

        public Builder setCancelText(String text) {
            cancelText = text;
            return this;
        }

        public Builder setSubmitText(String text) {
            submitText = text;
            return this;
        }

        public Builder setTitleText(String text) {
            titleText = text;
            return this;
        }

        public Builder setSubCalSize(int size) {
            subCalSize = size;
            return this;
        }

        public Builder setContentSize(int size) {
            contentSize = size;
            return this;
        }

        public Builder setTitleColor(int color) {
            titleColor = color;
            return this;
        }

        public Builder setSubmitColor(int color) {
            submitColor = color;
            return this;
        }

        public Builder setCancelColor(int color) {
            cancelColor = color;
            return this;
        }

        public Builder setTitleBgColor(int color) {
            titleBgColor = color;
            return this;
        }

        public Builder setDividerColor(int color) {
            dividerColor = color;
            return this;
        }

        public Builder setBgColor(int color) {
            bgColor = color;
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}

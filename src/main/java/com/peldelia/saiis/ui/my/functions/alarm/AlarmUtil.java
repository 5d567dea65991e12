/*
 * Turns a list of weekday numbers, 1 to 7 with 7 for Sunday, into either a display label or a
 * seven-character flag string. The repeat screen matches this label against its preset row names.
 */
package com.peldelia.saiis.ui.my.functions.alarm;

import android.content.Context;

import com.peldelia.saiis.R;

import java.util.List;

public class AlarmUtil {


    Context context;

    public AlarmUtil(Context context) {
        this.context = context;
    }

    /**
     * 获取重复的描述信息
     *
     * @param ringDays 数字日期列表（1-7，7为周日），为null或空时表示只响一次
     * @return 用于在列表中展示的内容
     */
    public CharSequence getRepeatLabel(List<Integer> ringDays) {
        CharSequence label;
        // Only null is handled here; an empty list goes on to getRepeat, which also returns the
        // once label.
        if (ringDays == null) {
            label = getOnceLabel();
        } else {
            label = getRepeat(ringDays);
        }
        return label;
    }

    /**
     * 获取指令中的日期
     *
     * @param ringDays 数字日期列表（1-7）
     * @return 七位字符串，选中日期对应位为1，其余为0
     */
    public String getCommandRepeat(List<Integer> ringDays) {
        // Day d sets the character at index d-1, so [1,7] gives "1000001"; a duplicate day just
        // sets the same character again.
        StringBuilder sb2 = new StringBuilder("0000000");
        for (int i = 0; ringDays != null && i < ringDays.size(); i++) {
            sb2.replace(ringDays.get(i) - 1, ringDays.get(i), "1");
        }
        return sb2.toString();
    }

    /**
     * 按周显示标签
     */
    private CharSequence getRepeat(List<Integer> ringDays) {
        // The checks look at list size and membership, not order: any seven entries give 每天, and a
        // list that matches neither preset falls through to the joined day names.
        if (ringDays.size() == 0) {
            return getOnceLabel();
        } else if (ringDays.size() == 7) {
            return "每天";
        } else if ((ringDays.size() == 2 && ringDays.contains(7) && ringDays.contains(6))
                || (ringDays.size() == 5 && !ringDays.contains(7) && !ringDays.contains(6))) {

            // Only the two preset shapes can reach this point, so a list holding both 6 and 7 is
            // the weekend case.
            if (ringDays.contains(7) && ringDays.contains(6))
                return "周六至周日";
            else
                return "周一至周五";
        } else {
            // Names are joined with commas in list order, so [3,1] gives "周三,周一"; a value outside
            // 1 to 7 adds an empty name but still adds its comma.
            StringBuffer ringDayLabel = new StringBuffer("");
            for (int i = 0; i < ringDays.size(); i++) {
                String ss = "";
                switch (ringDays.get(i)) {
                    case 1:
                        ss = "周一";
                        break;
                    case 2:
                        ss = "周二";
                        break;
                    case 3:
                        ss = "周三";
                        break;
                    case 4:
                        ss = "周四";
                        break;
                    case 5:
                        ss = "周五";
                        break;
                    case 6:
                        ss = "周六";
                        break;
                    case 7:
                        ss = "周日";
                        break;
                    default:
                        break;
                }
                ringDayLabel.append(ss);
                if (i < ringDays.size() - 1) {
                    ringDayLabel.append(",");
                }
            }
            return ringDayLabel.toString();
        }
    }

    private CharSequence getOnceLabel() {
        // Reads the once label from string resources through the stored context.
        return context.getResources().getString(R.string.label_alarm_ring_once);
    }

}

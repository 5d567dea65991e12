/*
 * Builds an AlarmCommand for setting or querying an alarm from a fixed operation and Date, plus an
 * optional repeat bitmap and event text. Callers chain setRepeat and setEvent, then call
 * assembleCommand, which reads whatever the fields hold at that moment. For SET, a repeat other
 * than all zeros becomes a list of repeat entries carrying a time of day; otherwise the Date's
 * epoch milliseconds are sent. The domain is "schedule" when an event is present and "alarm"
 * otherwise.
 */
package com.selritec.azero.intention.factorys;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Pattern;

public final class AlarmCommandFactory {
    private Operation operation;
    private Date date;
    private String repeat;
    private String event;
    private String tts;

    public AlarmCommandFactory(@NonNull Operation operation, @NonNull Date date) {
        this.date = date;
        this.operation = operation;
    }

    /**
     * 重复模式 规则 7位长度的位图，1有效，0无效，依次为星期一至星期日
     * 每天设置1111111，不重复设置0000000 默认为不重复
     *
     * @param repeat 7位由0和1组成的字符串，不符合则忽略
     */
    public AlarmCommandFactory setRepeat(String repeat) {
        // Invalid input leaves the previous repeat unchanged, which is null if no value was ever
        // accepted.
        if (check(repeat)) {
            this.repeat = repeat;
        }
        return this;
    }

    public AlarmCommandFactory setEvent(String event) {
        this.event = event;
        return this;
    }

    public AlarmCommand assembleCommand() {
        // The constructor's NonNull annotations are not checked, so a null reaching here makes
        // assembly return null instead of throwing.
        if (date == null || operation == null) {
            return null;
        }

        String domain ;
        AlarmCommandParameter parameter = new AlarmCommandParameter();
        parameter.setOperation(operation.value);

        switch (operation) {
            case SET:
                parameter.setEvent(event);
                // Null and "0000000" both mean a one-shot alarm and fall to the else branch.
                if (repeat != null && !repeat.equals("0000000")) {
                    List<AlarmCommandParameter.RepeatBean> repeatBeans = new ArrayList<>();

                    int hours = date.getHours();
                    int min = date.getMinutes();
                    int secoends = date.getSeconds();
                    // Milliseconds since local midnight, taken from the Date's deprecated
                    // local-time getters. For 07:30:15 this is 7*3600000 + 30*60000 + 15000 =
                    // 27015000, and the largest value, 86399000, fits in an int.
                    String timestamps = String.valueOf(hours * 60 * 60 * 1000 + min * 60
                            * 1000 + secoends * 1000);

                    // Three exact patterns collapse to a single entry: every day, Monday to
                    // Friday, or Saturday and Sunday.
                    if (repeat.equals("1111111")) {
                        AlarmCommandParameter.RepeatBean repeatBean = new AlarmCommandParameter.RepeatBean();
                        repeatBean.setType(TYPE.DAILY.value);
                        repeatBean.setTimestamp_day(timestamps);
                        repeatBeans.add(repeatBean);
                    } else if (repeat.equals("1111100")) {
                        AlarmCommandParameter.RepeatBean repeatBean = new AlarmCommandParameter.RepeatBean();
                        repeatBean.setType(TYPE.WEEKDAY.value);
                        repeatBean.setTimestamp_day(timestamps);
                        repeatBeans.add(repeatBean);
                    } else if (repeat.equals("0000011")) {
                        AlarmCommandParameter.RepeatBean repeatBean = new AlarmCommandParameter.RepeatBean();
                        repeatBean.setType(TYPE.RESTDAY.value);
                        repeatBean.setTimestamp_day(timestamps);
                        repeatBeans.add(repeatBean);
                    } else {
                        // Index 0 is Monday, so "1010000" yields two WEEKLY entries with weekday
                        // "1" and "3", each at the same time of day.
                        char[] chars = repeat.toCharArray();
                        for (int i = 0; i < chars.length; i++) {
                            if (chars[i] == '1') {
                                AlarmCommandParameter.RepeatBean repeatBean = new AlarmCommandParameter.RepeatBean();
                                repeatBean.setWeekday(String.valueOf(i + 1));
                                repeatBean.setType(TYPE.WEEKLY.value);  //默认
                                repeatBean.setTimestamp_day(timestamps);
                                repeatBeans.add(repeatBean);
                            }
                        }
                    }
                    parameter.setRepeatBean(repeatBeans);
                } else {
                    // Without a repeat, the absolute instant in epoch milliseconds is sent instead
                    // of a time of day.
                    parameter.setTimestamp(String.valueOf(date.getTime()));
                }
                break;
            case QUERY:
                break;
        }
        // The literal "query" becomes the command's query string, and DOMAIN becomes its domain.
        domain = "query";
        String DOMAIN = "schedule";
        if(TextUtils.isEmpty(event)){
            DOMAIN = "alarm";
        }
        return new AlarmCommand(DOMAIN, domain, parameter);
    }

    private boolean check(String repeat) {
        // Requires exactly seven characters, each 0 or 1; null fails before the pattern is tried.
        return repeat != null && Pattern.matches("(0|1){7}", repeat);
    }

    public enum Operation {
        SET("SET", "设置"),
        QUERY("QUERY", "查询"),;
        private String value;
        private String describe;

        Operation(String value, String describe) {
            this.value = value;
            this.describe = describe;
        }
    }

    private enum TYPE {
        YEARLY("YEARLY"),
        MONTHLY("MONTHLY"),
        WEEKLY("WEEKLY"),
        DAILY("DAILY"),
        WEEKDAY("WEEKDAY"),
        RESTDAY("RESTDAY");

        private String value;

        TYPE(String value) {
            this.value = value;
        }
    }
}

package com.selritec.azero.intention.factorys;

import java.util.List;

/**
 * Payload for alarm and schedule commands. A one-shot alarm carries timestamp, a repeating one
 * carries the repeat beans instead.
 */
public class AlarmCommandParameter extends BaseParameter {
    private String operation;  //SET, QUERY
    private String event;
    private String timestamp;  //epoch milliseconds
    private List<RepeatBean> repeat;

    public void setOperation(String operation) {
        this.operation = operation;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setRepeatBean(List<RepeatBean> repeat) {
        this.repeat = repeat;
    }

    public static class RepeatBean {
        private String type;  //DAILY, WEEKDAY, RESTDAY, WEEKLY
        private String timestamp_day;  //milliseconds since midnight
        private String weekday;  //1 (Monday) to 7

        public void setType(String type) {
            this.type = type;
        }

        public void setTimestamp_day(String timestamp_day) {
            this.timestamp_day = timestamp_day;
        }

        public void setWeekday(String weekday) {
            this.weekday = weekday;
        }
    }
}

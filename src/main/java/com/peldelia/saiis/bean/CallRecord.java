/*
 * Immutable call-log entry: name, direction code, answered code and date text, all set once in the
 * constructor and exposed only through getters.
 */
package com.peldelia.saiis.bean;

/**
 * 通话记录. fromto: 0 = 呼出; receive: 0 = 已接通.
 */
public class CallRecord {
    private String name;
    private int fromto;
    private int receive;
    /**
     * Kept exactly as passed in; no parsing or formatting is applied.
     */
    private String date;

    public CallRecord(String name, int fromto, int receive, String date) {
        this.name = name;
        this.fromto = fromto;
        this.receive = receive;
        this.date = date;
    }

    public String getName() {
        return name;
    }

    public int getFromto() {
        return fromto;
    }

    public int getReceive() {
        return receive;
    }

    public String getDate() {
        return date;
    }
}

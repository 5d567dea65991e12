/*
 * Holds one alarm's settings as a mutable Serializable bean, filled either by the six-argument
 * constructor or by the setters one by one.
 */
package com.peldelia.saiis.bean;

import java.io.Serializable;
import java.util.List;

public class AlarmBean implements Serializable {

    /**
     * ring, times and valume are not set by the six-argument constructor, so they stay null or 0
     * until their setters run.
     */
    private String date;
    private String ring;
    private String ins;
    private int times;
    private int valume;
    /**
     * The repeat list is stored and returned by reference and is never copied, so changes made
     * outside this bean show up here.
     */
    private List<Integer> repeat;
    private int ringLength;
    private int isCustom;  //是否是自定义
    private int status;
    private String alarmId;
    /**
     * Leaves every field at its Java default, null for objects and 0 for ints, until the setters
     * fill them.
     */
    public AlarmBean() {

    }

    public int getRingLength() {
        return ringLength;
    }

    public void setRingLength(int ringLength) {
        this.ringLength = ringLength;
    }

    public int getIsCustom() {
        return isCustom;
    }

    public void setIsCustom(int isCustom) {
        this.isCustom = isCustom;
    }

    /**
     * rLen is the last argument but is stored in ringLength; ring, times, valume and alarmId are
     * left unset.
     */
    public AlarmBean(String date, List<Integer> repeat, String ins, int status,int isCustom,int rLen) {
        this.date = date;
        this.ringLength = rLen;
        this.repeat = repeat;
        this.ins = ins;
        this.status = status;
        this.isCustom = isCustom;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getIns() {
        return ins;
    }

    public void setIns(String ins) {
        this.ins = ins;
    }

    public String getAlarmId() {
        return alarmId;
    }

    public void setAlarmId(String alarmId) {
        this.alarmId = alarmId;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getRing() {
        return ring;
    }

    public void setRing(String ring) {
        this.ring = ring;
    }

    public int getTimes() {
        return times;
    }

    public void setTimes(int times) {
        this.times = times;
    }

    public int getValume() {
        return valume;
    }

    public void setValume(int valume) {
        this.valume = valume;
    }

    public List<Integer> getRepeat() {
        return repeat;
    }

    public void setRepeat(List<Integer> repeat) {
        this.repeat = repeat;
    }
}

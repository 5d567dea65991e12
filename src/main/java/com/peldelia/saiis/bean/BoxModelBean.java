/*
 * Pairs a name and a mark string with an int cover value, all given at construction and changeable
 * through setters.
 */
package com.peldelia.saiis.bean;

public class BoxModelBean {

    private String boxName;
    /**
     * Held as an int rather than a string, so callers must pass a numeric value here.
     */
    private int boxCoverUrl;
    private String boxMark;

    public BoxModelBean(String boxName, int boxCoverUrl, String boxMark) {
        this.boxName = boxName;
        this.boxCoverUrl = boxCoverUrl;
        this.boxMark = boxMark;
    }

    public String getBoxName() {
        return boxName;
    }

    public void setBoxName(String boxName) {
        this.boxName = boxName;
    }

    public int getBoxCoverUrl() {
        return boxCoverUrl;
    }

    public void setBoxCoverUrl(int boxCoverUrl) {
        this.boxCoverUrl = boxCoverUrl;
    }

    public String getBoxMark() {
        return boxMark;
    }

    public void setBoxMark(String boxMark) {
        this.boxMark = boxMark;
    }
}

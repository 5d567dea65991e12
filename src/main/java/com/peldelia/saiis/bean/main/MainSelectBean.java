package com.peldelia.saiis.bean.main;

/**
 * A function cell of the home (icon, label and the type of the screen it opens).
 */
public class MainSelectBean {
    private int iconSrc;
    private String des;
    private int type;

    public MainSelectBean(int iconSrc, String des, int type) {
        this.iconSrc = iconSrc;
        this.des = des;
        this.type = type;
    }

    public int getIconSrc() {
        return iconSrc;
    }

    public String getDes() {
        return des;
    }

    public int getType() {
        return type;
    }
}

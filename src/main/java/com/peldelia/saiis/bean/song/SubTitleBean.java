package com.peldelia.saiis.bean.song;

/**
 * A section title of the music / audiobook home: name, side text, "more" text and the id of the
 * section (0 daily, 1 ranking, 2 scene, 4/5/6 audiobook).
 */
public class SubTitleBean {
    private String name;
    private String adv;
    private String more;
    private int titleId;

    public SubTitleBean(String name, String adv, String more, int titleId) {
        this.name = name;
        this.adv = adv;
        this.more = more;
        this.titleId = titleId;
    }

    public String getName() {
        return name;
    }

    public int getTitleId() {
        return titleId;
    }
}

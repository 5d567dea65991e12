package com.peldelia.saiis.bean.banner;

/**
 * A banner picture (/banner/homepage, /banner/skill).
 */
public class BannerInfo {
    private String pictureUrl;

    public String getPictureUrl() {
        return pictureUrl;
    }
}

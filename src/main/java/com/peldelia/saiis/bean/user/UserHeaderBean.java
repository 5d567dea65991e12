package com.peldelia.saiis.bean.user;

/**
 * Upload answer: the url of the stored avatar.
 */
public class UserHeaderBean {
    private String url;

    public String getUrl() {
        return url;
    }
}

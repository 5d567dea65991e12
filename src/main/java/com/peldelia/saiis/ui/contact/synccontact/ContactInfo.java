/*
 * Holds one contact for the contact list: identity and phone fields are fixed at construction,
 * while isSeleced, showSelecCk and sortLetters change afterwards.
 */
package com.peldelia.saiis.ui.contact.synccontact;

import java.io.Serializable;

/**
 * 联系人. status: 1 = 已注册(可视频), 0 = 未注册.
 */
public class ContactInfo implements Serializable {
    /**
     * Fixed, so serialized instances keep matching the class across compatible changes.
     */
    private static final long serialVersionUID = 1L;
    private String accountId;
    private String name;
    private String tel;
    private String icon;
    private boolean isSeleced;
    private int status;
    private boolean showSelecCk;
    /**
     * Starts null and must be set before sorting with ContactPinyinComparator, whose compare calls
     * compareTo on it; "#" sorts last.
     */
    private String sortLetters;

    /**
     * Full form, used when the account and its registration status are known.
     */
    public ContactInfo(String accountId, String name, String tel, String icon, boolean isSeleced, int status) {
        this.accountId = accountId;
        this.name = name;
        this.tel = tel;
        this.icon = icon;
        this.isSeleced = isSeleced;
        this.status = status;
    }

    /**
     * Leaves accountId null and status 0, which the class comment reads as unregistered.
     */
    public ContactInfo(String name, String tel, String icon, boolean isSeleced) {
        this.name = name;
        this.tel = tel;
        this.icon = icon;
        this.isSeleced = isSeleced;
    }

    public String getAccountId() {
        return accountId;
    }

    public String getName() {
        return name;
    }

    public String getTel() {
        return tel;
    }

    public String getIcon() {
        return icon;
    }

    public int getStatus() {
        return status;
    }

    public boolean isisSeleced() {
        return isSeleced;
    }

    public void setisSeleced(boolean isSeleced) {
        this.isSeleced = isSeleced;
    }

    public boolean isShowSelecCk() {
        return showSelecCk;
    }

    public void setShowSelecCk(boolean showSelecCk) {
        this.showSelecCk = showSelecCk;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }
}

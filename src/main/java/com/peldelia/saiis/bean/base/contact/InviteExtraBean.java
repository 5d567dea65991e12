/*
 * Carries the extra data attached to an invite: the account it is bound to, a display name, and a
 * video flag, each read and written through plain accessors.
 */
package com.peldelia.saiis.bean.base.contact;

public class InviteExtraBean {
    private String boundAccountId;
    private String display_name;
    /**
     * Kept as a String rather than a boolean, so whatever text a caller sets is stored and
     * returned unchanged.
     */
    private String is_video;

    public String getDisplay_name() {
        return this.display_name;
    }

    public void setDisplay_name(String display_name) {
        this.display_name = display_name;
    }

    public String getBoundAccountId() {
        return this.boundAccountId;
    }

    public void setBoundAccountId(String boundAccountId) {
        this.boundAccountId = boundAccountId;
    }

    public String getIs_video() {
        return this.is_video;
    }

    public void setIs_video(String is_video) {
        this.is_video = is_video;
    }
}

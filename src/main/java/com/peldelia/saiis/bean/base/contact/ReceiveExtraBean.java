/*
 * Holds the details of an incoming call: channel, video flag, call type, peer account, device
 * orientation, bound account and display name. The values are set once through the all-arguments
 * constructor and can be replaced afterwards through the setters. Every value is a String, and
 * nothing here parses or validates it.
 */
package com.peldelia.saiis.bean.base.contact;

public class ReceiveExtraBean {
    private String boundAccountId;
    private String call_type;
    private String channelID;
    private String device_orientation;
    private String display_name;
    private String is_video;
    private String peer_account;

    /**
     * The parameters come in a different order from the field declarations: channelID, is_video,
     * call_type, peer_account, device_orientation, boundAccountId, display_name. All of them are
     * Strings, so swapping two arguments still compiles and silently stores values in the wrong
     * fields. No no-argument constructor is declared, so Java supplies none, and every instance
     * must come through this constructor.
     */
    public ReceiveExtraBean(String channelID, String is_video, String call_type, String peer_account, String device_orientation, String boundAccountId, String display_name) {
        this.channelID = channelID;
        this.is_video = is_video;
        this.call_type = call_type;
        this.peer_account = peer_account;
        this.device_orientation = device_orientation;
        this.boundAccountId = boundAccountId;
        this.display_name = display_name;
    }

    public String getChannelID() {
        return this.channelID;
    }

    public void setChannelID(String channelID) {
        this.channelID = channelID;
    }

    public String getIs_video() {
        return this.is_video;
    }

    public void setIs_video(String is_video) {
        this.is_video = is_video;
    }

    public String getCall_type() {
        return this.call_type;
    }

    public void setCall_type(String call_type) {
        this.call_type = call_type;
    }

    public String getPeer_account() {
        return this.peer_account;
    }

    public void setPeer_account(String peer_account) {
        this.peer_account = peer_account;
    }

    public String getDevice_orientation() {
        return this.device_orientation;
    }

    public void setDevice_orientation(String device_orientation) {
        this.device_orientation = device_orientation;
    }

    public String getBoundAccountId() {
        return this.boundAccountId;
    }

    public void setBoundAccountId(String boundAccountId) {
        this.boundAccountId = boundAccountId;
    }

    public String getDisplay_name() {
        return this.display_name;
    }

    public void setDisplay_name(String display_name) {
        this.display_name = display_name;
    }
}

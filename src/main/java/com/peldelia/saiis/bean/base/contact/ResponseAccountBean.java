/*
 * Carries an account response made of a command string, a video flag and the peer account, all
 * held as Strings.
 */
package com.peldelia.saiis.bean.base.contact;

public class ResponseAccountBean {
    private String cmd;
    private String is_video;
    /**
     * Spelled in camelCase here, while ReceiveExtraBean uses peer_account for the same kind of
     * value.
     */
    private String peerAccount;

    public String getCmd() {
        return this.cmd;
    }

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }

    public String getPeerAccount() {
        return this.peerAccount;
    }

    public void setPeerAccount(String peerAccount) {
        this.peerAccount = peerAccount;
    }

    public String getIs_video() {
        return this.is_video;
    }

    public void setIs_video(String is_video) {
        this.is_video = is_video;
    }
}

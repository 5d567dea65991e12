/*
 * Carries an account request made of a command string plus two account ids, one for the bound
 * account and one for the device account, all set and read through accessors.
 */
package com.peldelia.saiis.bean.base.contact;

public class RequestAccountBean {
    private String boundAccountId;
    /**
     * A free-form String, so no fixed set of command values is enforced by this class.
     */
    private String cmd;
    private String deviceAccountId;

    public String getCmd() {
        return this.cmd;
    }

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }

    public String getBoundAccountId() {
        return this.boundAccountId;
    }

    public void setBoundAccountId(String boundAccountId) {
        this.boundAccountId = boundAccountId;
    }

    public String getDeviceAccountId() {
        return this.deviceAccountId;
    }

    public void setDeviceAccountId(String deviceAccountId) {
        this.deviceAccountId = deviceAccountId;
    }
}

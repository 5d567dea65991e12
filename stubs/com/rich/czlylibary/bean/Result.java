// Stand-in for the Migu music SDK (com.rich.czlylibary), which no registry serves.
package com.rich.czlylibary.bean;

/** Reply envelope of the music service: code "000000" means success, info describes the outcome. */
public class Result {
    public static final String SUCCESS = "000000";
    private String code;
    private String info;

    public String getCode() {
        return code;
    }

    public String getInfo() {
        return info;
    }
}

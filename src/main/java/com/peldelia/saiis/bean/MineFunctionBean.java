package com.peldelia.saiis.bean;

/**
 * One speaker function tile of the my page: its name, icon and the screen it opens.
 */
public class MineFunctionBean {
    private String funName;
    private int funIcon;
    private Class<?> funTarget;

    public MineFunctionBean(String funName, int funIcon, Class<?> funTarget) {
        this.funName = funName;
        this.funIcon = funIcon;
        this.funTarget = funTarget;
    }

    public String getFunName() {
        return funName;
    }

    public int getFunIcon() {
        return funIcon;
    }

    public Class<?> getFunTarget() {
        return funTarget;
    }
}

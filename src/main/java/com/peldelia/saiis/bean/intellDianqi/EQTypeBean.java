/*
 * Models one selectable appliance type for a list: a name, an int icon value, a type id, and a
 * selected flag that setSelected changes while the object stays in use. Instances are built only
 * through the four-argument constructor, since no empty constructor is declared.
 */
package com.peldelia.saiis.bean.intellDianqi;

public class EQTypeBean {
    private String edtypeId;
    private int eqTypeIcon;
    private String eqTypeName;
    private boolean selected;

    /**
     * Prints only the name and the selected flag, so the type id and icon never appear in log
     * output built from this method.
     */
    @Override
    public String toString() {
        return "EQTypeBean{eqTypeName='" + this.eqTypeName + "', selected=" + this.selected + '}';
    }

    /**
     * The argument order is name, icon, id, selected; the int icon cannot be confused with the
     * Strings, but the name and edtypeId can be swapped without any compile error.
     */
    public EQTypeBean(String eqTypeName, int eqTypeIcon, String edtypeId, boolean selected) {
        this.eqTypeName = eqTypeName;
        this.eqTypeIcon = eqTypeIcon;
        this.edtypeId = edtypeId;
        this.selected = selected;
    }

    public boolean isSelected() {
        return this.selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getEqTypeName() {
        return this.eqTypeName;
    }

    public void setEqTypeName(String eqTypeName) {
        this.eqTypeName = eqTypeName;
    }

    public int getEqTypeIcon() {
        return this.eqTypeIcon;
    }

    public void setEqTypeIcon(int eqTypeIcon) {
        this.eqTypeIcon = eqTypeIcon;
    }

    public String getEdtypeId() {
        return this.edtypeId;
    }

    public void setEdtypeId(String edtypeId) {
        this.edtypeId = edtypeId;
    }
}

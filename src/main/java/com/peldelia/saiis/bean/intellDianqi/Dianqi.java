/*
 * Describes a single appliance entry as three Strings (name, icon and a third eqIns value). It can
 * be filled through the constructor or through the setters after using the empty constructor.
 */
package com.peldelia.saiis.bean.intellDianqi;

public class Dianqi {
    private String eqIcon;
    private String eqIns;
    private String eqName;

    public Dianqi() {
    }

    /**
     * The arguments come in the order name, icon, eqIns, not in the order the fields are declared;
     * all three are Strings, so mixing them up still compiles.
     */
    public Dianqi(String eqName, String eqIcon, String eqIns) {
        this.eqName = eqName;
        this.eqIcon = eqIcon;
        this.eqIns = eqIns;
    }

    public String getEqName() {
        return this.eqName;
    }

    public void setEqName(String eqName) {
        this.eqName = eqName;
    }

    public String getEqIcon() {
        return this.eqIcon;
    }

    public void setEqIcon(String eqIcon) {
        this.eqIcon = eqIcon;
    }

    public String getEqIns() {
        return this.eqIns;
    }

    public void setEqIns(String eqIns) {
        this.eqIns = eqIns;
    }
}

/*
 * Immutable value: the constructor sets the name, icon URL and introduction once, and only getters
 * follow, so a changed brand needs a new instance.
 */
package com.peldelia.saiis.bean.intellDianqi;

/**
 * An appliance brand: name, icon URL and a short introduction.
 */
public class Brand {
    private String brandName;
    private String brandIcon;
    private String brandIns;

    public Brand(String brandName, String brandIcon, String brandIns) {
        this.brandName = brandName;
        this.brandIcon = brandIcon;
        this.brandIns = brandIns;
    }

    public String getBrandName() {
        return brandName;
    }

    public String getBrandIcon() {
        return brandIcon;
    }

    public String getBrandIns() {
        return brandIns;
    }
}

/*
 * Immutable tab descriptor that gives the tab layout library its title and two icons through the
 * CustomTabEntity interface.
 */
package com.peldelia.saiis.bean;

import com.flyco.tablayout.listener.CustomTabEntity;

/**
 * One bottom tab of the main screen: title and its selected / unselected icons.
 */
public class MainTabEntity implements CustomTabEntity {
    private final String title;
    private final int selectedIcon;
    /**
     * Both icons are resource ids; the tab layout reads one getter or the other depending on
     * whether the tab is selected.
     */
    private final int unSelectedIcon;

    public MainTabEntity(String title, int selectedIcon, int unSelectedIcon) {
        this.title = title;
        this.selectedIcon = selectedIcon;
        this.unSelectedIcon = unSelectedIcon;
    }

    @Override
    public String getTabTitle() {
        return title;
    }

    @Override
    public int getTabSelectedIcon() {
        return selectedIcon;
    }

    @Override
    public int getTabUnselectedIcon() {
        return unSelectedIcon;
    }
}

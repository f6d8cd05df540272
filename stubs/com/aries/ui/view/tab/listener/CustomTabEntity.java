/** Stand-in for UIWidget's CustomTabEntity (com.aries.ui, not served): one tab of a CommonTabLayout (title, selected and unselected icon res ids). */
package com.aries.ui.view.tab.listener;

public interface CustomTabEntity {
    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}

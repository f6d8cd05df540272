/** Stand-in for UIWidget's OnTabSelectListener (com.aries.ui, not served): tab picked / picked again. */
package com.aries.ui.view.tab.listener;

public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}

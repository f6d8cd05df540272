package com.selmevia.common.widget.xpopupext.listener;

/**
 * Told the selected index of each wheel whenever one changes.
 */
public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3);
}

/** Stand-in for UIWidget's tab delegate (com.aries.ui, not served): look of a SlidingTabLayout (indicator and text colours). */
package com.aries.ui.view.tab.delegate;

import android.view.View;

public class TabSlidingDelegate {
    private final View tabLayout;
    private int indicatorColor = 0xFF2891D5;

    public TabSlidingDelegate(View tabLayout) {
        this.tabLayout = tabLayout;
    }

    public int getIndicatorColor() {
        return indicatorColor;
    }

    public int getTextSelectColor() {
        return 0xFF222222;
    }

    public int getTextUnSelectColor() {
        return 0xFF999999;
    }

    /** Colour of the line under the current tab (transparent hides it). */
    public TabSlidingDelegate setIndicatorColor(int color) {
        indicatorColor = color;
        tabLayout.invalidate();
        return this;
    }
}

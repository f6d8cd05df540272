/*
 * Tab bar built on a TabLayout inflated from R.layout.title_menu. setTabs adds one custom tab view
 * per title and tags each view with its index in the titles array. clearCheck and getTabView find
 * those views again through findViewWithTag. Tapping a tab toggles its selected state and reports
 * the index and view to the listener registered with setOnClickTableListener.
 */
package com.selmevia.muse.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.RelativeLayout;

import com.google.android.material.tabs.TabLayout;
import com.selmevia.muse.R;
import com.selmevia.muse.utils.ClickUitils;
import com.selmevia.muse.utils.DspUitils;

public class FilterMenu extends RelativeLayout {
    /**
     * While this is null, taps neither toggle the selection nor report anything.
     */
    private onClickTab clickTab;
    private Context mContext;
    private TabLayout tabLayout;

    public interface onClickTab {
        void onClickTabItem(int i, View view);
    }

    public FilterMenu(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        initView(context);
    }

    public FilterMenu(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initView(context);
    }

    public FilterMenu(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        this.mContext = context;
        this.tabLayout = LayoutInflater.from(context).inflate(R.layout.title_menu, this, true).findViewById(R.id.tabLayout);
    }

    /**
     * Tabs are appended to any that already exist, and the tags restart at 0 on each call. For
     * example, {"A", "筛选", "ABCD"} gives tags 0, 1 and 2; tab 1 gets the icon_screen drawable on
     * its right, and tab 2 gets the 120 width.
     */
    public void setTabs(String[] titles) {
        for (int i = 0; i < titles.length; i++) {
            final TabLayout.Tab newTab = this.tabLayout.newTab();
            View inflate = LayoutInflater.from(getContext()).inflate(R.layout.widget_choose_icon_tab_bg, null);
            final CheckedTextView checkedTextView = inflate.findViewById(R.id.txt_tab);
            if (titles[i].equals("筛选")) {
                Drawable drawable = this.mContext.getResources().getDrawable(R.mipmap.icon_screen);
                // setCompoundDrawables draws using the drawable's own bounds, so the bounds are
                // set to its minimum size first; with empty bounds the drawable would not show.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                checkedTextView.setCompoundDrawables(null, null, drawable, null);
            }
            if (titles[i].equals("热门")) {
                Drawable drawable = this.mContext.getResources().getDrawable(R.drawable.icon_tran_shape);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                checkedTextView.setCompoundDrawables(null, null, drawable, null);
            }
            // Titles of four or more characters get a width of DspUitils.dip2px(mContext, 120).
            if (titles[i].length() >= 4) {
                checkedTextView.setWidth(DspUitils.dip2px(this.mContext, 120.0f));
            }
            checkedTextView.setText(titles[i]);
            // The click handler, clearCheck and getTabView recover the position from this Integer
            // tag.
            inflate.setTag(i);
            newTab.setCustomView(inflate);
            this.tabLayout.addTab(newTab);
            inflate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps are ignored while ClickUitils.isOnDoubleClick() returns true. Otherwise
                    // the selection flips before the listener runs, so the listener sees the new
                    // state.
                    if (FilterMenu.this.clickTab != null && !ClickUitils.isOnDoubleClick()) {
                        int index = (Integer) v.getTag();
                        if (checkedTextView.isSelected()) {
                            checkedTextView.setSelected(false);
                        } else {
                            checkedTextView.setSelected(true);
                        }
                        FilterMenu.this.clickTab.onClickTabItem(index, v);
                    }
                }
            });
        }
        // Leaves the first tab deselected after the tabs are built. With an empty array there are
        // no tabs, so this does nothing.
        clearCheck(0);
    }

    /**
     * Deselects only the tab at index. The loop only checks that index is within the tab count, so
     * an out-of-range index does nothing.
     */
    public void clearCheck(int index) {
        for (int i = 0; i < this.tabLayout.getTabCount(); i++) {
            if (index == i) {
                this.tabLayout.findViewWithTag(i).findViewById(R.id.txt_tab).setSelected(false);
            }
        }
    }

    public void clearCheckView(CheckedTextView checkedTextView) {
        checkedTextView.setSelected(false);
    }

    /**
     * Returns null when index is outside the tab range.
     */
    public View getTabView(int index) {
        for (int i = 0; i < this.tabLayout.getTabCount(); i++) {
            if (index == i) {
                return this.tabLayout.findViewWithTag(i);
            }
        }
        return null;
    }

    public void setOnClickTableListener(onClickTab clickTab) {
        this.clickTab = clickTab;
    }

    public int getTabCount() {
        return this.tabLayout.getTabCount();
    }
}

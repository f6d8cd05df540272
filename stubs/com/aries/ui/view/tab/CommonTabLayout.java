/**
 * Stand-in for UIWidget's CommonTabLayout (com.aries.ui, not served): a row of equal tabs, each an
 * icon over a title, built from CustomTabEntity items. Each tab view carries
 * its position as an Integer tag. Optionally switches fragments in a container itself.
 */
package com.aries.ui.view.tab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.aries.ui.view.tab.listener.CustomTabEntity;

import java.util.ArrayList;
import java.util.List;

public class CommonTabLayout extends FrameLayout {
    private final LinearLayout tabsContainer;
    private final List<CustomTabEntity> tabs = new ArrayList<>();
    private int currentTab;
    private static final int TEXT_SELECT = 0xFF222222, TEXT_UNSELECT = 0xFF999999;
    private FragmentManager fragmentManager;
    private int containerViewId;
    private List<Fragment> fragments;

    public CommonTabLayout(Context context) {
        this(context, null);
    }

    public CommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    private void setTabData(List<? extends CustomTabEntity> data) {
        tabs.clear();
        tabs.addAll(data);
        tabsContainer.removeAllViews();
        float dp = getResources().getDisplayMetrics().density;
        for (int i = 0; i < tabs.size(); i++) {
            FrameLayout tab = new FrameLayout(getContext());
            tab.setTag(i);
            LinearLayout box = new LinearLayout(getContext());
            box.setOrientation(LinearLayout.VERTICAL);
            box.setGravity(Gravity.CENTER);
            ImageView icon = new ImageView(getContext());
            box.addView(icon, new LinearLayout.LayoutParams((int) (24 * dp), (int) (24 * dp)));
            TextView title = new TextView(getContext());
            title.setText(tabs.get(i).getTabTitle());
            title.setTextSize(11);
            title.setGravity(Gravity.CENTER);
            box.addView(title);
            tab.addView(box, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
            tab.setOnClickListener(v -> setCurrentTab((Integer) v.getTag()));
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        }
        if (currentTab >= tabs.size()) currentTab = 0;
        updateTabs();
    }

    /** The tabs, and fragments.get(position) shown in containerViewId for the current tab. */
    public void setTabData(List<? extends CustomTabEntity> data, FragmentActivity activity, int containerViewId, List<Fragment> fragments) {
        this.fragmentManager = activity.getSupportFragmentManager();
        this.containerViewId = containerViewId;
        this.fragments = new ArrayList<>(fragments);
        FragmentTransaction ft = fragmentManager.beginTransaction();
        for (Fragment f : this.fragments) {
            if (!f.isAdded()) ft.add(containerViewId, f);
            ft.hide(f);
        }
        ft.commitAllowingStateLoss();
        setTabData(data);
        showFragment();
    }

    private void showFragment() {
        if (fragmentManager == null || fragments.isEmpty()) return;
        FragmentTransaction ft = fragmentManager.beginTransaction();
        for (int i = 0; i < fragments.size(); i++) {
            if (i == currentTab) ft.show(fragments.get(i));
            else ft.hide(fragments.get(i));
        }
        ft.commitAllowingStateLoss();
    }

    private void updateTabs() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            boolean selected = i == currentTab;
            CustomTabEntity entity = tabs.get(i);
            int icon = selected ? entity.getTabSelectedIcon() : entity.getTabUnselectedIcon();
            if (icon != 0) iconView(i).setImageResource(icon);
            else iconView(i).setImageDrawable(null);
            titleView(i).setTextColor(selected ? TEXT_SELECT : TEXT_UNSELECT);
            tabsContainer.getChildAt(i).setSelected(selected);
        }
    }

    public int getTabCount() {
        return tabs.size();
    }

    /** Selects a tab and shows its fragment. */
    public void setCurrentTab(int position) {
        if (position < 0 || position >= tabs.size() || position == currentTab) return;
        currentTab = position;
        updateTabs();
        showFragment();
    }

    private TextView titleView(int position) {
        return (TextView) ((LinearLayout) ((FrameLayout) tabsContainer.getChildAt(position)).getChildAt(0)).getChildAt(1);
    }

    private ImageView iconView(int position) {
        return (ImageView) ((LinearLayout) ((FrameLayout) tabsContainer.getChildAt(position)).getChildAt(0)).getChildAt(0);
    }
}

package com.selmevia.common.entity;

import androidx.fragment.app.Fragment;

import com.aries.ui.view.tab.listener.CustomTabEntity;
import com.selmevia.common.FastManager;

/**
 * One bottom tab of the main screen: title, icons and the fragment it shows.
 */
public class FastTabEntity implements CustomTabEntity {

    private final String mTitle;
    private final int mUnSelectedIcon;
    private final int mSelectedIcon;
    private final Fragment mFragment;

    public FastTabEntity(String title, int unSelectedIcon, int selectedIcon, Fragment fragment) {
        mTitle = title;
        mUnSelectedIcon = unSelectedIcon;
        mSelectedIcon = selectedIcon;
        mFragment = fragment;
    }

    public FastTabEntity(int titleRes, int unSelectedIcon, int selectedIcon, Fragment fragment) {
        this(FastManager.getApplication().getString(titleRes), unSelectedIcon, selectedIcon, fragment);
    }

    @Override
    public String getTabTitle() {
        return mTitle;
    }

    @Override
    public int getTabSelectedIcon() {
        return mSelectedIcon;
    }

    @Override
    public int getTabUnselectedIcon() {
        return mUnSelectedIcon;
    }

    public Fragment getFragment() {
        return mFragment;
    }
}

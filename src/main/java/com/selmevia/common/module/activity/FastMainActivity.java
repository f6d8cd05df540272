package com.selmevia.common.module.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.aries.ui.view.tab.CommonTabLayout;
import com.aries.ui.view.tab.listener.CustomTabEntity;
import com.selmevia.common.R;
import com.selmevia.common.basis.BasisActivity;
import com.selmevia.common.entity.FastTabEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Main screen with a bottom tab bar. The layout holds a CommonTabLayout with id
 * tabLayout_commonFastLib and a container with id fl_contentFastLib; the tabs and their fragments
 * come from {@link #getTabList()}, and the built tab layout is handed to
 * {@link #setTabLayout(CommonTabLayout)}.
 */
public abstract class FastMainActivity extends BasisActivity {

    protected CommonTabLayout mTabLayoutFast;

    public abstract List<FastTabEntity> getTabList();

    /** Called once the tabs are built, e.g. to change their click handling. */
    public void setTabLayout(CommonTabLayout tabLayout) {
    }

    @Override
    public void beforeInitView(Bundle savedInstanceState) {
        super.beforeInitView(savedInstanceState);
        mTabLayoutFast = findViewById(R.id.tabLayout_commonFastLib);
        List<FastTabEntity> tabs = getTabList();
        ArrayList<CustomTabEntity> entities = new ArrayList<>();
        ArrayList<Fragment> fragments = new ArrayList<>();
        if (tabs != null) {
            for (FastTabEntity tab : tabs) {
                entities.add(tab);
                fragments.add(tab.getFragment());
            }
        }
        if (mTabLayoutFast != null && !entities.isEmpty()) {
            mTabLayoutFast.setTabData(entities, this, R.id.fl_contentFastLib, fragments);
            setTabLayout(mTabLayoutFast);
        }
    }
}

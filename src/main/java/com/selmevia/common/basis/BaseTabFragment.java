package com.selmevia.common.basis;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.aries.ui.view.tab.SlidingTabLayout;
import com.selmevia.common.R;
import com.selmevia.common.manager.TabLayoutManager;

import java.util.ArrayList;

/**
 * A fragment holding a SlidingTabLayout over a ViewPager of child fragments; getTitles() and
 * getFragments() give the tabs, paired by index.
 */
public abstract class BaseTabFragment extends BasisFragment {

    protected SlidingTabLayout mTabLayout;
    protected ViewPager mViewPager;

    protected abstract ArrayList<String> getTitles();

    protected abstract ArrayList<Fragment> getFragments();

    @Override
    public int getContentLayout() {
        return R.layout.fast_layout_tab_view_pager;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mTabLayout = mContentView.findViewById(R.id.tabLayout_slidingFastLib);
        mViewPager = mContentView.findViewById(R.id.vp_contentFastLib);
        TabLayoutManager.getInstance().setSlidingTabData(this, mTabLayout, mViewPager, getTitles(), getFragments());
    }
}

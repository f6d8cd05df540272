package com.selmevia.common.manager;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.aries.ui.view.tab.SlidingTabLayout;

import java.util.List;

/**
 * Pairs a SlidingTabLayout with a ViewPager of fragments (titles and fragments by index). Only
 * the current page is resumed, so the pages load lazily when first shown.
 */
public class TabLayoutManager {

    private static final TabLayoutManager INSTANCE = new TabLayoutManager();

    public static TabLayoutManager getInstance() {
        return INSTANCE;
    }

    /** Pages kept as child fragments of the given fragment. */
    public void setSlidingTabData(Fragment fragment, SlidingTabLayout tabLayout, ViewPager viewPager,
                                  List<String> titles, List<Fragment> fragments) {
        setSlidingTabData(fragment.getChildFragmentManager(), tabLayout, viewPager, titles, fragments);
    }

    /** Pages kept in the activity's fragment manager. */
    public void setSlidingTabData(FragmentActivity activity, SlidingTabLayout tabLayout, ViewPager viewPager,
                                  List<String> titles, List<Fragment> fragments) {
        setSlidingTabData(activity.getSupportFragmentManager(), tabLayout, viewPager, titles, fragments);
    }

    private void setSlidingTabData(FragmentManager manager, SlidingTabLayout tabLayout, ViewPager viewPager,
                                   List<String> titles, List<Fragment> fragments) {
        viewPager.setAdapter(new PagerAdapter(manager, titles, fragments));
        viewPager.setOffscreenPageLimit(Math.max(1, fragments.size()));
        tabLayout.setViewPager(viewPager, titles.toArray(new String[0]));
    }

    /** Fragment pages with their titles. */
    public static class PagerAdapter extends FragmentPagerAdapter {
        private final List<String> mTitles;
        private final List<Fragment> mFragments;

        public PagerAdapter(FragmentManager manager, List<String> titles, List<Fragment> fragments) {
            super(manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
            mTitles = titles;
            mFragments = fragments;
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return position < mTitles.size() ? mTitles.get(position) : null;
        }
    }
}

/*
 * Hosts four tabs, each a PublishListFragment for one ListType, and gives every tab the same type
 * value taken from this fragment's arguments.
 */
package com.selmevia.muse.publish;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.selmevia.common.basis.BaseTabFragment;
import com.selmevia.muse.enums.ListType;

import java.util.ArrayList;

public class PublishParentListFragment extends BaseTabFragment {
    private int type;

    public static PublishParentListFragment newInstance(int type) {
        PublishParentListFragment fragment = new PublishParentListFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // getArguments is read without a null check, so this fragment must be created through
        // newInstance.
        type = getArguments().getInt("type");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The tab indicator is hidden by painting it transparent.
        mTabLayout.getDelegate().setIndicatorColor(Color.TRANSPARENT);
    }

    @Override
    protected ArrayList<String> getTitles() {
        ArrayList<String> strings = new ArrayList<>();
        strings.add("职业");
        strings.add("机构");
        strings.add("场地租赁");
        strings.add("模特");
        return strings;
    }

    @Override
    protected ArrayList<Fragment> getFragments() {
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(PublishListFragment.newInstance(type,ListType.职业));
        fragments.add(PublishListFragment.newInstance(type,ListType.机构));
        fragments.add(PublishListFragment.newInstance(type,ListType.场地租赁));
        fragments.add(PublishListFragment.newInstance(type,ListType.模特));
        return fragments;
    }
}

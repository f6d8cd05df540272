/*
 * Hosts two tabs of CollectListFragment, one for liked works and one for collected works, under a
 * combined title. Titles and fragments are built in matching order, liked first and then
 * collected.
 */
package com.selmevia.muse.mine.collect;

import androidx.fragment.app.Fragment;

import com.aries.ui.view.title.TitleBarView;
import com.selmevia.common.basis.BaseTabActivity;
import com.selmevia.muse.enums.ListType;

import java.util.ArrayList;

public class CollectParentActivity extends BaseTabActivity {

    @Override
    protected ArrayList<String> getTitles() {
        ArrayList<String> titles = new ArrayList<>();
        titles.add("赞过");
        titles.add("收藏");
        return titles;
    }

    @Override
    protected ArrayList<Fragment> getFragments() {
        ArrayList<Fragment> fragments = new ArrayList<>();
        // Each fragment receives its ListType through newInstance, and that type picks the list
        // code it requests.
        fragments.add(CollectListFragment.newInstance(ListType.赞));
        fragments.add(CollectListFragment.newInstance(ListType.收藏));
        return fragments;
    }

    @Override
    public void setTitleBar(TitleBarView mTitle) {
        mTitle.setTitleMainText("赞与收藏");
    }
}

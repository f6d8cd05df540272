/*
 * Supplies a tab screen with two titles, published and unpublished, and two
 * PublishParentListFragment instances in the same order. Whenever a tab is selected, it posts a
 * RefreshEvent on the default EventBus.
 */
package com.selmevia.muse.publish;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.aries.ui.view.tab.listener.OnTabSelectListener;
import com.aries.ui.view.title.TitleBarView;
import com.selmevia.common.basis.BaseTabActivity;
import com.selmevia.muse.enums.OperateType;
import com.selmevia.muse.event.RefreshEvent;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class PublishListActivity extends BaseTabActivity {


    @Override
    protected ArrayList<String> getTitles() {
        ArrayList<String> titles = new ArrayList<>();
        titles.add("已发布");
        titles.add("未发布");
        return titles;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Log.e("devtag" , "onNewIntent PublishListActivity");
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Selecting a tab posts RefreshEvent with OperateType.点击tab to every subscriber registered
        // for that event on the default bus. Reselecting the current tab does nothing.
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                EventBus.getDefault().post(new RefreshEvent(OperateType.点击tab));
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }


    @Override
    protected ArrayList<Fragment> getFragments() {
        ArrayList<Fragment> list = new ArrayList<>();
        // This order must match getTitles. Index 0 pairs the first title with newInstance(1), and
        // index 1 pairs the second with newInstance(0).
        list.add(PublishParentListFragment.newInstance(1));//已发布
        list.add(PublishParentListFragment.newInstance(0));//未发布
        return list;
    }

    @Override
    public void setTitleBar(TitleBarView mTitleBarView) {
        mTitleBarView.setTitleMainText("发布列表");
    }
}

package com.selmevia.muse;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import com.aries.ui.view.tab.CommonTabLayout;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.selmevia.common.entity.FastTabEntity;
import com.selmevia.common.immersive.ImmersionBar;
import com.selmevia.common.module.activity.FastMainActivity;
import com.selmevia.common.util.FastUtil;
import com.selmevia.muse.helper.IMHelper;
import com.selmevia.muse.message.MessageFragment;
import com.selmevia.muse.mine.MineFragment;
import com.selmevia.muse.model.ModelFragment;
import com.selmevia.muse.model.UpdateBanner;
import com.selmevia.muse.place.PlaceFragment;
import com.selmevia.muse.publish.PublishActivity;
import com.selmevia.muse.user.ui.LoginActivity;
import com.selmevia.muse.utils.BaiduBucKet;
import com.selmevia.muse.utils.UpdateAppHttpUtil;
import com.vector.update_app.UpdateAppManager;

import io.rong.imkit.IMCenter;
import io.rong.imlib.RongIMClient;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Main screen with five tabs. Their list positions 0 to 4 are the indices the tab click handler
 * checks, so the order in getTabList must not change.
 */
public class MainActivity extends FastMainActivity {

    @BindView(R.id.tabLayout_commonFastLib)
    public CommonTabLayout mTabLayout;
    private MessageFragment messageFragment;
    private MineFragment mineFragment;
    private ArrayList<FastTabEntity> mTabEntities;

    // 连接状态监听
    private RongIMClient.ConnectionStatusListener mConnectListener = new RongIMClient.ConnectionStatusListener() {
        /**
         * 连接状态回调。
         */
        @Override
        public void onChanged(ConnectionStatus connectionStatus) {
            Log.e("MuseLog", "IM 连接状态 " + connectionStatus.getMessage());
            // Only these two statuses show a dialog; every other status is only logged. Neither
            // dialog closes on back or an outside tap, so confirming and going to login is the
            // only way out.
            switch (connectionStatus) {
                case KICKED_OFFLINE_BY_OTHER_CLIENT:
                    // 被踢下线
                    new XPopup.Builder(mContext)
                            .dismissOnBackPressed(false) // 按返回键不关闭弹窗
                            .dismissOnTouchOutside(false) // 点击外部不关闭弹窗
                            .asConfirm("提示", "账号在其它设备登录", "", "确定", new OnConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    // 跳转登录
                                    AppContext.getInstance().startLogin();
                                }
                            }, null, true)
                            .show();
                    break;
                case TIMEOUT:
                    // 连接超时
                    new XPopup.Builder(mContext)
                            .dismissOnBackPressed(false) // 按返回键不关闭弹窗
                            .dismissOnTouchOutside(false) // 点击外部不关闭弹窗
                            .asConfirm("提示", "IM账号登录超时", "", "确定", new OnConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    // 跳转登录
                                    AppContext.getInstance().startLogin();
                                }
                            }, null, true)
                            .show();
                    break;
            }
        }
    };

    @Override
    public void initView(Bundle savedInstanceState) {

        // The same listener instance is removed in onDestroy, so it must stay in this field rather
        // than be recreated.
        IMCenter.getInstance().addConnectionStatusListener(mConnectListener);
        checkVersion();
        BaiduBucKet.init();
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_main;
    }

    @Override
    public boolean isSwipeEnable() {
        return false;
    }

    @Override
    public List<FastTabEntity> getTabList() {
        // The message and mine fragments are kept in fields so the tab click handler can refresh
        // them directly.
        mTabEntities = new ArrayList<>();
        messageFragment = MessageFragment.newInstance();
        mineFragment = MineFragment.newInstance();
        mTabEntities.add(new FastTabEntity("资源", R.mipmap.home_a, R.mipmap.home_aa, PlaceFragment.newInstance()));
        mTabEntities.add(new FastTabEntity("发现", R.mipmap.home_b, R.mipmap.home_bb, ModelFragment.newInstance()));
        // This tab is never selected. Clicking index 2 opens PublishActivity and returns, so this
        // fragment only fills the slot.
        mTabEntities.add(new FastTabEntity(R.string.publish, R.mipmap.home_c, R.mipmap.home_c, ModelFragment.newInstance()));
        mTabEntities.add(new FastTabEntity(R.string.message, R.mipmap.home_d, R.mipmap.home_dd, messageFragment));
        mTabEntities.add(new FastTabEntity(R.string.mine, R.mipmap.home_e, R.mipmap.home_ee, mineFragment));

        return mTabEntities;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .statusBarDarkFont(true) // 状态栏字体深色
                .navigationBarDarkIcon(true) // 导航栏图标深色
                .init();
    }

    private void checkVersion() {
        new UpdateAppManager.Builder()
                //当前Activity
                .setActivity(this)
                //实现httpManager接口的对象
                .setHttpManager(new UpdateAppHttpUtil())
                //更新地址
                .setUpdateUrl(UpdateAppHttpUtil.getBaseUrl())
                .build()
                .update();
    }

    @Override
    public void setTabLayout(CommonTabLayout tabLayout) {
        // Each tab view must carry its position as an Integer tag, because the click handler casts
        // the tag back to int to get the index.
        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
            View parent = mTabLayout.findViewWithTag(i);
            parent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int index = (int) view.getTag();
                    // Publish, message and mine need a real login. Tourist accounts, which the MAC
                    // login on the welcome screen creates, are sent to login the same way as
                    // logged-out users, and the current tab stays unchanged.
                    if(index == 2 || index == 3 || index == 4) {
                        if(!AppContext.getInstance().isLogin() ||
                                AppContext.getInstance().getAppPref().getTourist()) {
                            showToast("请登录账号");
                            FastUtil.startActivity(MainActivity.this, LoginActivity.class);
                            return;
                        }
                        //获取最新数据
                        if(index == 3) {
                            messageFragment.loadData();
                        }

                        // The mine fragment is refreshed only after its view exists (isOnCreate).
                        // The message fragment is refreshed on every tap.
                        if(index == 4 && mineFragment != null && mineFragment.isOnCreate) {
                            mineFragment.loadData();
                        }
                    }

                    // Returning here skips setCurrentTab, so the previously selected tab stays
                    // highlighted.
                    if(index == 2) {
                        FastUtil.startActivity(mContext, PublishActivity.class);
                        return;
                    }

                    if(index == 1) {
                        // Every tap on the discover tab posts UpdateBanner, even when it is
                        // already selected.
                        EventBus.getDefault().post(new UpdateBanner());
                    }
                    mTabLayout.setCurrentTab(index);
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        // Leaving the main screen logs out of IM before the status listener is detached.
        super.onDestroy();
        Log.e("MuseLog", "onDestroy is main");
        //退出IM登录
        IMHelper.getInstance().loginOut();
        IMCenter.getInstance().removeConnectionStatusListener(mConnectListener);
    }
}

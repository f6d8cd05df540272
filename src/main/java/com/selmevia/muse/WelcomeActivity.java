package com.selmevia.muse;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import butterknife.BindView;

import com.aries.ui.view.title.TitleBarView;
import com.selmevia.common.immersive.ImmersionBar;
import com.selmevia.common.manager.GlideManager;
import com.selmevia.common.manager.LoggerManager;
import com.selmevia.common.manager.RxJavaManager;
import com.selmevia.common.module.activity.FastTitleActivity;
import com.selmevia.common.retrofit.FastLoadingObserver;
import com.selmevia.common.retrofit.FastObserver;
import com.selmevia.common.util.FastStackUtil;
import com.selmevia.common.util.FastUtil;
import com.selmevia.muse.base.BaseEntity;
import com.selmevia.muse.retrofit.data.ApiHelper;
import com.selmevia.muse.retrofit.repository.CommonRepository;
import com.selmevia.muse.user.data.UserRepository;
import com.selmevia.muse.user.data.model.LoggedInUser;
import com.selmevia.muse.user.data.model.LoginModel;
import com.selmevia.muse.utils.MacUtils;
import com.trello.rxlifecycle3.android.ActivityEvent;

/**
 * description：欢迎页
 */
public class WelcomeActivity extends FastTitleActivity {

    /**延时2秒*/
    private int mDelayTime = 2000;

    @BindView(R.id.iv_image)
    ImageView mIvImage;

    @Override
    public int getContentLayout() {
        return R.layout.activity_welcome;
    }

    @Override
    public void beforeSetContentView() {
        //判断是否为任务栈根Activity
        LoggerManager.i(TAG, "isTaskRoot:" + isTaskRoot() + ";getCurrent:" + FastStackUtil.getInstance().getCurrent());
        // If this screen is launched onto an existing task, it finishes instead of showing the
        // splash again. initView repeats the check so that finished instance starts no request or
        // timer.
        if (!isTaskRoot()) {
            finish();
            return;
        }
        super.beforeSetContentView();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        if (!isTaskRoot()) {
            return;
        }
        getLaunch();
        startGo(mDelayTime);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .statusBarDarkFont(true)//状态栏字体深色
                .navigationBarDarkIcon(true) // 导航栏图标深色
                .init();
    }

    @Override
    public void setTitleBar(TitleBarView titleBar) {
        titleBar.setStatusBarLightMode(true);
    }

    private void getLaunch() {
        // The launch image URL arrives in the msg field. Binding to DESTROY stops the callback
        // from touching mIvImage after the screen is destroyed.
        CommonRepository.getInstance().getLaunch().compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new FastObserver<BaseEntity>() {
                    @Override
                    public void _onNext(BaseEntity baseEntity) {
                        if (ApiHelper.filterError(baseEntity)) {
                            GlideManager.loadWelcomeCircleImg(baseEntity.msg, mIvImage);
                        }
                    }
                });
    }

    private void startGo(int delayTime) {
        RxJavaManager.getInstance().setTimer(delayTime)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new FastObserver<Long>() {
                    @Override
                    public void _onNext(Long aLong) {
                        LoggedInUser userInfo = AppContext.getInstance().getAppPref().getUserInfo();
                        // Users without a current session, or flagged as new, get a tourist MAC
                        // login; everyone else goes straight to the main screen.
                        if(!AppContext.getInstance().isCurrent() || userInfo.getIsNew()) {
                            maclogin();
                        } else {
                            toMain();
                        }
                    }
                });
    }
    public void maclogin() {
        String mac = MacUtils.getMacAddress();//获取mac地址
        Log.e("MuseLog", "当前mac地址是否为空 : " + TextUtils.isEmpty(mac));
        // Without a MAC address, a millisecond timestamp string is sent instead, so each such
        // launch uses a different identifier.
        mac = TextUtils.isEmpty(mac) ? (System.currentTimeMillis()+"") : mac;
        UserRepository.getInstance().macLogin(mac, this).subscribe(new FastLoadingObserver<LoginModel>() {
            @Override
            public void _onNext(LoginModel loginModel) {
                // If the response is rejected, nothing navigates and the splash stays open.
                if (ApiHelper.filterError(loginModel)) {
                    AppContext.getInstance().getAppPref().saveUserToken(loginModel.getToken());
                    // The tourist flag makes MainActivity block the publish, message and mine tabs
                    // until a real login.
                    AppContext.getInstance().getAppPref().setSP_KEY_TOURIST(true);
                    toMain();
                }
            }
        });
    }

    private void toMain() {
        // The login response is not bound to the lifecycle, so it can arrive after the screen is
        // finishing. This guard prevents opening MainActivity from a finished screen.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        FastUtil.startActivity(mContext, MainActivity.class);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Returning from any started activity restarts the full two-second wait.
        super.onActivityResult(requestCode, resultCode, data);
        //返回后重新计时跳转
        startGo(mDelayTime);
    }
}

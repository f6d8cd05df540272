/*
 * Shows the settings screen: a title bar and a menu of rows whose taps all arrive in one click
 * handler. The handler opens the matching screen, offers a confirm-then-dial dialog for customer
 * service, or starts logout. Logout asks for confirmation, then calls the repository. Only once
 * that call emits a result does it clear the activity stack, open login, log out of the IM client
 * and clear the stored user.
 */
package com.selmevia.muse.mine.set;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.aries.ui.view.title.TitleBarView;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.selmevia.common.module.activity.FastTitleActivity;
import com.selmevia.common.retrofit.FastLoadingObserver;
import com.selmevia.common.util.FastStackUtil;
import com.selmevia.common.util.FastUtil;
import com.selmevia.muse.AppContext;
import com.selmevia.muse.R;
import com.selmevia.muse.base.BaseEntity;
import com.selmevia.muse.mine.AboutActivity;
import com.selmevia.muse.mine.AccountSafeActivity;
import com.selmevia.muse.user.data.UserRepository;
import com.selmevia.muse.user.ui.LoginActivity;

import io.rong.imlib.RongIMClient;

public class SetActivity extends FastTitleActivity {

    /**
     * Nothing is set up here: the rows keep no state, and their clicks reach onBindClick through
     * the annotation below.
     */
    @Override
    public void initView(Bundle savedInstanceState) {

    }

    /**
     * Only the main title text is set; the rest of the bar keeps the base activity's defaults.
     */
    @Override
    public void setTitleBar(TitleBarView mTitleBarView) {
        mTitleBarView.setTitleMainText("设置");
    }

    /**
     * Every id in this list needs a matching case in the switch below; an id with no case is still
     * bound, but a tap on it does nothing.
     */
    @OnClick({R.id.txt_safe, R.id.txt_privacy, R.id.txt_draft, R.id.txt_authentication, R.id.txt_about, R.id.txt_service, R.id.txt_notice,
            R.id.txt_change, R.id.txt_exit})
    public void onBindClick(View view) {
        switch (view.getId()) {
            case R.id.txt_safe:
                FastUtil.startActivity(mContext, AccountSafeActivity.class);
                break;
            case R.id.txt_privacy:
                FastUtil.startActivity(mContext, SetPrivacyActivity.class);
                break;
            case R.id.txt_draft:
                FastUtil.startActivity(mContext, DraftActivity.class);
                break;
            case R.id.txt_authentication:
                FastUtil.startActivity(mContext, AuthenticationManagerActivity.class);
                break;
            case R.id.txt_about:
                FastUtil.startActivity(mContext, AboutActivity.class);
                break;
            case R.id.txt_service:
                // The final false argument keeps the cancel button visible next to the dial
                // button.
                new XPopup.Builder(this)
                        .asConfirm("温馨提示", "客服电话，请拨打12345678900", "取消", "拨打", new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                // ACTION_DIAL only opens the dialer with the number filled in, so
                                // the user still presses call and no call permission is needed.
                                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:12345678900"));
                                SetActivity.this.startActivity(intent);
                            }
                        }, new OnCancelListener() {
                            // Cancel just closes the dialog.
                            @Override
                            public void onCancel() {

                            }
                        }, false)
                        .show();
                break;
            case R.id.txt_notice:
                FastUtil.startActivity(mContext,SetNotificationActivity.class);
                break;
            case R.id.txt_change:
                FastUtil.startActivity(mContext, ChangeAccountActivity.class);
                break;
            case R.id.txt_exit:
                // Unlike the other rows, exit opens no screen directly; the confirmation and the
                // server call come first.
                exitApp();
                break;
        }
    }

    private void exitApp() {
        // The steps run only after the user confirms and the server has dropped this install's
        // push binding (it needs the token). The activity stack is cleared before login
        // opens, so login is left as the only screen; the IM logout and clearing the stored user
        // info follow.
        new XPopup.Builder(this).asConfirm("提示", "确定退出登录吗?", () ->
                UserRepository.getInstance().delUserInfoCid().subscribe(new FastLoadingObserver<BaseEntity>() {
                    // Nothing outside this callback performs the logout. If the call never emits a
                    // result, the user stays on this screen and stays signed in.
                    @Override
                    public void _onNext(BaseEntity entity) {
                        FastStackUtil.getInstance().popAll();
                        FastUtil.startActivity(mContext, LoginActivity.class);
                        RongIMClient.getInstance().logout();
                        AppContext.getInstance().cleanUserInfo();
                    }
                })).show();
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_set;
    }
}

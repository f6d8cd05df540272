/*
 * Account and security screen: loadData fetches the user's binding info, and the result is kept in
 * userBindInfoModel and shown as phone number and WeChat name. Both the phone and WeChat actions
 * read that model and do nothing until it has loaded. Changing the phone opens BindPhonePop only
 * when the last phone change is blank or at least 90 days old. WeChat binding first gets the
 * profile through UMShareAPI and then calls updateBindWxByUser with type 1; unbinding asks for
 * confirmation, removes the local authorization, then calls it with type 2. Each server result
 * reloads the binding info, and a RefreshEvent signalling a successful phone binding reloads it
 * too.
 */
package com.selmevia.muse.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.hutool.core.util.StrUtil;

import com.aries.ui.view.title.TitleBarView;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.selmevia.common.module.activity.FastTitleActivity;
import com.selmevia.common.retrofit.FastLoadingObserver;
import com.selmevia.common.retrofit.FastObserver;
import com.selmevia.common.util.DateUtils;
import com.selmevia.muse.R;
import com.selmevia.muse.base.BaseEntity;
import com.selmevia.muse.enums.OperateType;
import com.selmevia.muse.enums.PublishType;
import com.selmevia.muse.event.RefreshEvent;
import com.selmevia.muse.mine.data.MineRepository;
import com.selmevia.muse.pop.BindPhonePop;
import com.selmevia.muse.publish.SelectIdentityActivity;
import com.selmevia.muse.share.MuseAuthListener;
import com.selmevia.muse.user.data.UserRepository;
import com.selmevia.muse.user.data.model.UserBindInfoModel;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Date;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AccountSafeActivity extends FastTitleActivity {
    @BindView(R.id.txt_account)
    TextView mTxtAccount;
    @BindView(R.id.txt_phone)
    TextView mTxtPhone;
    @BindView(R.id.txt_password)
    TextView mTxtPassword;
    @BindView(R.id.txt_wechat)
    TextView mTxtWechat;

    /**
     * Null until the first successful getUserInfo; bindPhone and doOauthVerify return early while
     * it is null, so taps before loading have no effect.
     */
    private UserBindInfoModel userBindInfoModel;


    @Override
    public int getContentLayout() {
        return R.layout.activity_account_safe;
    }

    @Override
    public void setTitleBar(TitleBarView titleBar) {
        titleBar.setTitleMainText("账户与安全");
    }

    @Override
    public void initView(Bundle savedInstanceState) {

    }

    @Override
    public void loadData() {
        getUserInfo();
    }

    /**
     * The model and labels change only when the response reports success; otherwise the previous
     * values stay on screen.
     */
    private void getUserInfo() {
        UserRepository.getInstance().getUserBindInfo()
                .subscribe(new FastObserver<BaseEntity<UserBindInfoModel>>() {
                    @Override
                    public void _onNext(BaseEntity<UserBindInfoModel> info) {
                        if (info.isSuccess()) {
                            initUserInfo(info.data);
                        }
                    }

                });
    }

    /**
     * The phone is shown as the server sent it; the WeChat row falls back to "未绑定" when the name
     * is null or empty.
     */
    private void initUserInfo(UserBindInfoModel info) {
        userBindInfoModel = info;
        mTxtPhone.setText(info.getTel());
        mTxtWechat.setText(!TextUtils.isEmpty(info.getWxName()) ? info.getWxName() :"未绑定" );
    }

    /**
     * The password row is listed here but its case below does nothing.
     */
    @OnClick({R.id.layout_account, R.id.layout_wechat, R.id.layout_phone, R.id.layout_password})
    public void onBindClick(View view) {
        switch (view.getId()) {
            case R.id.layout_account:
                SelectIdentityActivity.showSelectIdentityActivity(mContext, PublishType.账户升级);
                break;
            case R.id.layout_phone:
                bindPhone();
                break;
            case R.id.layout_password:

                break;
            case R.id.layout_wechat:
                doOauthVerify();
                break;
        }
    }

    private void bindPhone() {
        // The phone popup opens when phoneTime is blank or at least 90 days old; otherwise a
        // toast is shown. For example, a date 30 days ago gives days = 30 and the toast, while
        // 120 days opens the popup.
        if (userBindInfoModel == null) {
            return;
        }
        String phoneTime = userBindInfoModel.getPhoneTime();
        if (StrUtil.isBlank(userBindInfoModel.getPhoneTime())) {
            showChangePhone();
        } else {
            // The stored time is parsed into a Date so it can be compared with the current moment
            // on the next line.
            Date date = DateUtils.toDate(phoneTime);
            int days = DateUtils.differentDaysByMillisecond(date, new Date());
            if (days >= 90)
                showChangePhone();
            else
                showToast("不能修改绑定信息");

        }

    }

    private void showChangePhone() {

        // The current number is handed to the popup.
        BindPhonePop modifyPhonePop = new BindPhonePop(mContext, userBindInfoModel.getTel());
        new XPopup.Builder(mContext)
                .asCustom(modifyPhonePop)
                .show();
    }

    private void doOauthVerify() {
        if (userBindInfoModel == null) {
            return;
        }
        // A false bind status leads to the bind flow; true leads to the unbind confirmation.
        if (!userBindInfoModel.isWxBindStatus()) {
            // getPlatformInfo asks WeChat for the user's profile; on completion the name, iconurl
            // and uid entries are read from the result map, and a missing key yields null from
            // Map.get.
            UMShareAPI.get(this).getPlatformInfo(mContext, SHARE_MEDIA.WEIXIN, new MuseAuthListener() {
                @Override
                public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data_res) {
                    super.onComplete(platform, action, data_res);

                    String nick = data_res.get("name");
                    String iconUrl = data_res.get("iconurl");
                    String uid = data_res.get("uid");
                    // Type 1 tells the server to bind, passing the profile just read.
                    updateBindWxByUser(iconUrl, nick, uid, 1);
                }
            });
        } else {

            // Unbinding proceeds only through onConfirm; dismissing the dialog leaves the binding
            // as it is.
            new XPopup.Builder(mContext)
                    .asConfirm("提示", "解绑微信账号后将无法继续使用它登录该灵感账号", new OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            // The local WeChat authorization is removed first; the server call
                            // follows only once deleteOauth reports completion.
                            UMShareAPI.get(mContext).deleteOauth(mContext, SHARE_MEDIA.WEIXIN, new MuseAuthListener() {
                                @Override
                                public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data_res) {
                                    super.onComplete(platform, action, data_res);
                                    // Type 2 unbinds, so the icon, name and uid are sent as empty
                                    // strings.
                                    updateBindWxByUser("", "", "", 2);
                                }
                            });
                        }
                    }).show();
        }
    }

    /**
     * 微信绑定/解绑 type 1是 绑定 2解除
     */
    private void updateBindWxByUser(String iconUrl, String nickName, String uid, int type) {

        Log.d("updateBindWxByUser", "接口调用=" + type);
        // The request shows a loading indicator through FastLoadingObserver, and its result drives
        // both the label and a reload.
        MineRepository.getInstance()
                .updateBindWxByUser(iconUrl, nickName, uid, type)
                .subscribe(new FastLoadingObserver<BaseEntity>() {
                    @Override
                    public void _onNext(BaseEntity data) {
                        // On success the label changes right away. getUserInfo then reloads the model so that
                        // wxBindStatus matches the server before the next tap.
                        if (data.isSuccess()) {
                            mTxtWechat.setText(type == 1 ? nickName : "未绑定");
                        }
                        // Runs on failure as well, so the stored bind status always comes from the
                        // server before the next tap decides between binding and unbinding.
                        getUserInfo();
                        // The server's message is shown whatever the outcome.
                        showToast(data.msg);
                    }
                });
    }

    /**
     * Delivered on the main thread because of ThreadMode.MAIN, so loadData may update views
     * directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(RefreshEvent event) {
        // Only the phone-bound operate type reloads; every other RefreshEvent is ignored here.
        if (event.getOperateType() == OperateType.手机号绑定成功)
            loadData();
    }

}

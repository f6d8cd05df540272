/*
 * Login screen with two routes into the app: phone number plus SMS code, and WeChat authorization
 * through UMShareAPI. On the phone route, getMessageCode sends a code and starts a 60-second
 * countdown; login then posts a TelLoginVo carrying the push client id and hands the result to
 * toMain. On the WeChat route, wxAuthorize, authorize and wxLogin run in turn. Both routes stop
 * unless the agreement box is checked. Both store the returned LoginModel in AppContext and the
 * user row in MuseDBManager, then open a setup screen for new users or MainActivity once the IM
 * connection reports success. Each request is bound to the DESTROY event, so its subscription ends
 * when the activity is destroyed.
 */
package com.selmevia.muse.user.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.aries.ui.view.title.TitleBarView;
import com.igexin.sdk.PushManager;
import com.selmevia.common.customtext.EditTextInputHelper;
import com.selmevia.common.module.activity.FastTitleActivity;
import com.selmevia.common.retrofit.FastLoadingObserver;
import com.selmevia.common.util.FastUtil;
import com.selmevia.common.util.RegexUtils;
import com.selmevia.common.widget.CheckImageView;
import com.selmevia.common.widget.ClearEditText;
import com.selmevia.common.widget.CountDownTextView;
import com.selmevia.common.widget.richText.RichTextHelper;
import com.selmevia.muse.AppContext;
import com.selmevia.muse.MainActivity;
import com.selmevia.muse.R;
import com.selmevia.muse.base.BaseEntity;
import com.selmevia.muse.dao.MuseDBManager;
import com.selmevia.muse.enums.IntentType;
import com.selmevia.muse.enums.MessageCodeType;
import com.selmevia.muse.enums.OperateType;
import com.selmevia.muse.helper.IMHelper;
import com.selmevia.muse.mine.PrivacyWebActivity;
import com.selmevia.muse.retrofit.data.AgreementModel;
import com.selmevia.muse.retrofit.data.ApiHelper;
import com.selmevia.muse.retrofit.repository.CommonRepository;
import com.selmevia.muse.retrofit.repository.MessageCodeRepository;
import com.selmevia.muse.share.MuseAuthListener;
import com.selmevia.muse.user.data.UserRepository;
import com.selmevia.muse.user.data.model.LoggedInUser;
import com.selmevia.muse.user.data.model.LoginModel;
import com.selmevia.muse.user.vo.TelLoginVo;
import com.selmevia.muse.widget.SimpleTextWatcherListener;
import com.trello.rxlifecycle3.android.ActivityEvent;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;
import java.util.concurrent.TimeUnit;

public class LoginActivity extends FastTitleActivity {
    @BindView(R.id.txt_select)
    TextView mTxtSelect;

    @BindView(R.id.username)
    ClearEditText mEdtUserName;

    @BindView(R.id.message_code)
    ClearEditText mEdtMessageCode;

    @BindView(R.id.txt_get_code)
    CountDownTextView mTxtGetCode;

    @BindView(R.id.login)
    TextView mTxtLogin;

    @BindView(R.id.iv_wechat)
    ImageView mIvWechat;

    @BindView(R.id.check_view)
    CheckImageView mCkView;

    private EditTextInputHelper mEditTextInputHelper;

    @BindView(R.id.txt_agreement)
    TextView mTxtAgreement;

    /**
     * Set true once a code request succeeds and back to false when the countdown finishes.
     */
    private boolean isGetCode = false;

    private String getUserName() {
        return mEdtUserName.getText().toString();
    }

    private String getCode() {
        return mEdtMessageCode.getText().toString();
    }

    /**
     * True from onStop until the next onResume.
     */
    private boolean isStop = false;

    @Override
    protected void onResume() {
        super.onResume();
        isStop = false;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mEditTextInputHelper = new EditTextInputHelper(mTxtLogin, true);
        // Seconds are the interval unit, which makes startCountDown(60) in getMessageCode last one
        // minute.
        mTxtGetCode.setCountDownText("重新获取(", "s)").setIntervalUnit(TimeUnit.SECONDS);
        // Clearing the flag here limits isGetCode to the countdown that follows a successful send.
        mTxtGetCode.setOnCountDownFinishListener(new CountDownTextView.OnCountDownFinishListener() {
            @Override
            public void onFinish() {
                isGetCode = false;
            }
        });

        mEditTextInputHelper.addViews(mEdtUserName, mEdtMessageCode);

        // Builds the agreement line with two tappable phrases. The first calls getAgreement(0) for
        // the user agreement, and the second calls getAgreement(1) for the privacy policy.
        RichTextHelper.build(mTxtAgreement)
                .setCommonText("我已阅读并同意")
                .setSpecialText("“用户协议”", ContextCompat.getColor(this, R.color.color_DD5B59), false, v -> getAgreement(0))
                .setCommonText("和")
                .setSpecialText("“隐私政策”", ContextCompat.getColor(this, R.color.color_DD5B59), false, v -> getAgreement(1));

        // The get-code and login buttons are enabled only while the whole typed text passes
        // RegexUtils.checkMobile. Each change re-checks it, so deleting one digit disables both
        // again.
        mEdtUserName.addTextChangedListener(new SimpleTextWatcherListener() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                boolean enable = RegexUtils.checkMobile(s.toString());
                mTxtGetCode.setEnabled(enable);
                mTxtLogin.setEnabled(enable);
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        isStop = true;
    }

    @Override
    public void setTitleBar(TitleBarView mTitleBar) {
        mTitleBar.setTitleMainText("登录");
        // The back arrow shows only when the starting intent has extras with isChange true. No
        // extras, a false flag or a missing flag all hide it, so a plain launch gives the title
        // bar no way back.
        if (getIntent().getExtras() != null) {
            if (getIntent().getExtras().getBoolean("isChange")) {
                mTitleBar.setLeftVisible(true);
            } else {
                mTitleBar.setLeftVisible(false);
            }
        } else {
            mTitleBar.setLeftVisible(false);
        }
    }

    @OnClick({R.id.txt_select, R.id.txt_get_code, R.id.login, R.id.iv_wechat, R.id.check_view})
    public void onViewClicked(View view) {
        // txt_select is bound to this handler but reaches the default case, so tapping it does
        // nothing.
        switch (view.getId()) {
            case R.id.check_view:
                mCkView.toggle();
                break;
                //微信登录
            case R.id.iv_wechat:
                wxAuthorize();
                break;
                //登录
            case R.id.login:
                login();
                break;
                //获取验证码
            case R.id.txt_get_code:
                getMessageCode();
                break;
            default:
                break;
        }
    }

    /**
     * Only emptiness is checked here; the number format is gated by the watcher that enables this
     * button. The countdown starts only when ApiHelper.filterError returns true, so after a
     * rejected response the button is not put into countdown.
     */
    private void getMessageCode() {
        if (TextUtils.isEmpty(getUserName())){
            showToast("请输入用户名");
            return;
        }
        MessageCodeRepository.getInstance().getMessageCode(MessageCodeType.登录发送验证码, getUserName())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new FastLoadingObserver<BaseEntity>("获取验证码...") {
                    @Override
                    public void _onNext(BaseEntity baseEntity) {
                        if (ApiHelper.filterError(baseEntity)) {
                            isGetCode = true;
                            mTxtGetCode.startCountDown(60);
                        }
                    }
                });
    }

    /**
     * Checks run in this order and stop at the first failure, each with its own toast: empty
     * number, empty code, unchecked agreement box.
     */
    private void login() {
        if (TextUtils.isEmpty(getUserName())){
            showToast("请输入用户名");
            return;
        }

        if (TextUtils.isEmpty(getCode())){
            showToast("请输入验证码");
            return;
        }

        if (!mCkView.isChecked()){
            showToast("请勾选用户协议");
            return;
        }

        TelLoginVo telLoginVo = new TelLoginVo();


        // The push client id from PushManager is logged and then sent as cid, so the server
        // receives it with this login.
        Log.e("muse_dev","推送cid  "+PushManager.getInstance().getClientid(mContext));
        telLoginVo.setCid(PushManager.getInstance().getClientid(mContext));
        telLoginVo.setCode(getCode());
        telLoginVo.setPhone(getUserName());
        // Only a response for which filterError returns true reaches toMain; any other response
        // ends the flow here.
        UserRepository.getInstance().userLogin(telLoginVo,this).compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new FastLoadingObserver<LoginModel>("用户登录...") {
                    @Override
                    public void _onNext(LoginModel loginModel) {
                        if (ApiHelper.filterError(loginModel))
                        {
                            toMain(loginModel);
                        }
                    }
                });

    }

    /**
     * The token is copied onto the user object before insertUserAccount receives it, and it is
     * also saved separately through saveUserToken. New users get the tourist flag set to true and
     * go to UserInfoActivity with 初始化. Returning users reach MainActivity only after loginIM
     * reports 融云连接成功 or 融云已连接, with the tourist flag cleared first; any other outcome leaves them
     * on this screen.
     */
    private void toMain(LoginModel loginModel){
        LoggedInUser loggedInUser = loginModel.getUser();
        AppContext.getInstance().setLoginInfo(loginModel);
        loggedInUser.setToken(loginModel.getToken());
        AppContext.getInstance().getAppPref().saveUserToken(loginModel.getToken());
        MuseDBManager.getInstance(mContext).insertUserAccount(loggedInUser,true);
        if (loggedInUser.getIsNew()){
            AppContext.getInstance().getAppPref().setSP_KEY_TOURIST(true);
            UserInfoActivity.showUserInfoActivity(mContext, IntentType.初始化);
        }else {
            IMHelper.getInstance().loginIM(operateType -> {
                if (operateType == OperateType.融云连接成功||operateType == OperateType.融云已连接) {
                    AppContext.getInstance().getAppPref().setSP_KEY_TOURIST(false);
                    FastUtil.startActivity(this, MainActivity.class);
                }
            });
        }
    }


    /**
     * Type 0 opens the user agreement and any other value opens the privacy policy. A fresh
     * getAgreement request runs each time a phrase is tapped, and nothing opens unless filterError
     * returns true.
     */
    private void getAgreement(int type) {
        CommonRepository.getInstance().getAgreement().compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new FastLoadingObserver<BaseEntity<AgreementModel>>() {
                    @Override
                    public void _onNext(BaseEntity<AgreementModel> entity) {
                        if (!ApiHelper.filterError(entity)) return;
                        AgreementModel agreement = entity.data;
                        if (type == 0) {
                            PrivacyWebActivity.showPrivacyWebActivity(mContext, agreement.getUserAgreement());
                        } else {
                            PrivacyWebActivity.showPrivacyWebActivity(mContext, agreement.getPrivacyPolicy());
                        }
                    }
                });
    }

    /**
     * Applies the same agreement-box check as login. If UMShareAPI already reports a WeChat
     * authorization, authorize runs at once; otherwise deleteOauth runs first and authorize
     * follows from its onComplete.
     */
    private void wxAuthorize() {
        if (!mCkView.isChecked()){
            showToast("请勾选用户协议");
            return;
        }
        if (UMShareAPI.get(this).isAuthorize(mContext,SHARE_MEDIA.WEIXIN)){
            authorize();
        }else {
            UMShareAPI.get(this).deleteOauth(mContext, SHARE_MEDIA.WEIXIN, new MuseAuthListener() {
                @Override
                public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                    super.onComplete(platform, action, data);
                    authorize();
                }
            });
        }
    }

    /**
     * Reads the "name" and "uid" entries of the returned map as nickname and openId and passes
     * them to wxLogin; this TelLoginVo gets no phone or code.
     */
    private void authorize(){
        UMShareAPI.get(mContext).getPlatformInfo(mContext, SHARE_MEDIA.WEIXIN, new MuseAuthListener(){
            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                super.onComplete(platform, action, data);
                String nickName = data.get("name");
                String openId = data.get("uid");

                TelLoginVo telLoginVo = new TelLoginVo();
                telLoginVo.setOpenId(openId);
                telLoginVo.setNickName(nickName);
                wxLogin(telLoginVo);
            }
        });
    }

    /**
     * Differs from toMain in two ways. The token is set on the user and stored in the database but
     * never passed to saveUserToken. A new user goes to BindPhoneActivity with the tourist flag
     * left unchanged. Returning users follow the same IM-gated path to MainActivity.
     */
    private void wxLogin(TelLoginVo telLoginVo){
        telLoginVo.setCid(PushManager.getInstance().getClientid(mContext));
        UserRepository.getInstance().thirdPartyLogin(telLoginVo,mContext).compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new FastLoadingObserver<LoginModel>("用户登录...") {
                    @Override
                    public void _onNext(LoginModel data) {
                        if (ApiHelper.filterError(data))
                        {
                            AppContext.getInstance().setLoginInfo(data);
                            LoggedInUser loggedInUser = data.getUser();
                            loggedInUser.setToken(data.getToken());
                            MuseDBManager.getInstance(mContext).insertUserAccount(loggedInUser,true);
                            if (data.getUser().getIsNew())
                            {
                                FastUtil.startActivity(mContext, BindPhoneActivity.class);
                            }else {
                                IMHelper.getInstance().loginIM(operateType -> {
                                    if (operateType == OperateType.融云连接成功||operateType == OperateType.融云已连接) {
                                        AppContext.getInstance().getAppPref().setSP_KEY_TOURIST(false);
                                        FastUtil.startActivity(LoginActivity.this, MainActivity.class);
                                    }
                                });
                            }
                        }
                    }
                });
    }


    @Override
    public int getContentLayout() {
        return R.layout.activity_login;
    }
}

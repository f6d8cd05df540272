/*
 * Submits a phone number and SMS code through updatePhoneByUser, then signs in with the same pair.
 * The phone field's text watcher turns the get-code and confirm buttons on or off using a
 * mobile-number check. Getting a code starts a 60-second countdown once the server answers.
 * Confirming runs bindPhone, then toLogin, then toMain, each step only when ApiHelper.filterError
 * accepts the previous response. toMain sends new users to UserInfoActivity and everyone else
 * through IM login to MainActivity. Every request is bound to DESTROY, so it is disposed of when
 * the activity is destroyed.
 */
package com.selmevia.muse.user.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aries.ui.view.title.TitleBarView;
import com.igexin.sdk.PushManager;
import com.selmevia.common.customtext.EditTextInputHelper;
import com.selmevia.common.module.activity.FastTitleActivity;
import com.selmevia.common.retrofit.FastLoadingObserver;
import com.selmevia.common.util.FastUtil;
import com.selmevia.common.util.RegexUtils;
import com.selmevia.common.util.ToastUtil;
import com.selmevia.common.widget.ClearEditText;
import com.selmevia.common.widget.CountDownTextView;
import com.selmevia.muse.AppContext;
import com.selmevia.muse.MainActivity;
import com.selmevia.muse.R;
import com.selmevia.muse.base.BaseEntity;
import com.selmevia.muse.enums.IntentType;
import com.selmevia.muse.enums.MessageCodeType;
import com.selmevia.muse.enums.OperateType;
import com.selmevia.muse.helper.IMHelper;
import com.selmevia.muse.retrofit.data.ApiHelper;
import com.selmevia.muse.retrofit.repository.MessageCodeRepository;
import com.selmevia.muse.user.data.UserRepository;
import com.selmevia.muse.user.data.model.LoginModel;
import com.selmevia.muse.user.vo.TelLoginVo;
import com.selmevia.muse.widget.SimpleTextWatcherListener;
import com.trello.rxlifecycle3.android.ActivityEvent;

import java.util.concurrent.TimeUnit;

public class BindPhoneActivity extends FastTitleActivity {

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

    /**
     * True from onStop until the next onResume; only the countdown finish listener reads it.
     */
    boolean isOnStop = false;

    /**
     * The "username" field holds the phone number: its text is what the regex checks and what is
     * sent as the code target, the bind phone and the login phone.
     */
    private String getUserName() {
        return mEdtUserName.getText().toString();
    }

    private String getCode() {
        return mEdtMessageCode.getText().toString();
    }


    private EditTextInputHelper mEditTextInputHelper;

    @Override
    public void initView(Bundle savedInstanceState) {
        mEditTextInputHelper = new EditTextInputHelper(mTxtLogin, true);
        // 设置倒计时提示的内容
        mTxtGetCode.setCountDownText("重新获取(", "s)")
                .setIntervalUnit(TimeUnit.SECONDS);
        // 设置倒计时结束监听
        mTxtGetCode.setOnCountDownFinishListener(new CountDownTextView.OnCountDownFinishListener() {
            @Override
            public void onFinish() {
                // The countdown can end while the activity is stopped; the empty branch suppresses
                // the expiry toast then, so the toast appears only while isOnStop is false.
                if (isOnStop) {

                } else {
                    showToast("您的验证码已超时,请重新获取");
                }
            }
        });
        mEditTextInputHelper.addViews(mEdtUserName, mEdtMessageCode);
        mEdtUserName.addTextChangedListener(new SimpleTextWatcherListener() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                // Runs on every keystroke, and both buttons follow the phone check alone. The
                // confirm button can therefore be enabled while the code field is still empty,
                // which is why bindPhone checks the code again.
                boolean b = RegexUtils.checkMobile(s.toString());
                mTxtGetCode.setEnabled(b);
                mTxtLogin.setEnabled(b);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        isOnStop = false;
    }


    @Override
    protected void onStop() {
        super.onStop();
        isOnStop = true;
    }

    @Override
    public void setTitleBar(TitleBarView titleBarView) {
        titleBarView.setTitleMainText("绑定手机号");
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_bind_phone;
    }


    @OnClick({R.id.txt_select, R.id.txt_get_code, R.id.login})
    public void onViewClicked(View view) {
        // txt_select is listed in @OnClick but has no case, so clicks on it reach this method and
        // do nothing.
        switch (view.getId()) {
            case R.id.login:
                // 绑定手机号
                bindPhone();
                break;
            case R.id.txt_get_code:
                getMessageCode();
                break;
        }
    }

    private void getMessageCode() {
        // Rejects only an empty field here; the number's format is handled by the text watcher
        // that enables this button.
        if (TextUtils.isEmpty(getUserName())) {
            showToast("请输入用户名");
            return;
        }
        MessageCodeRepository.getInstance().getMessageCode(MessageCodeType.登录发送验证码, getUserName())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new FastLoadingObserver<BaseEntity>("获取验证码...") {

                    @Override
                    public void _onNext(BaseEntity data) {
                        // The countdown starts only after a response arrives. The 60 is counted in
                        // the SECONDS unit set in initView, so the label counts down from 60s
                        // before the finish listener fires. The server's message is shown whether
                        // or not it reports an error.
                        mTxtGetCode.startCountDown(60L);
                        ToastUtil.show(data.getMsg());
                    }

                });
    }

    private void bindPhone() {
        if (TextUtils.isEmpty(getUserName())) {
            ToastUtil.show("请输入手机号");
            return;
        }
        if (TextUtils.isEmpty(getCode())) {
            ToastUtil.show("请输入验证码");
            return;
        }


        // This phone and code pair goes to the bind request here and, if filterError accepts the
        // response, to the login request in toLogin.
        UserRepository.getInstance().updatePhoneByUser(getUserName(), getCode())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new FastLoadingObserver<BaseEntity>("绑定号码...") {

                    @Override
                    public void _onNext(BaseEntity data) {
                        if (ApiHelper.filterError(data)) {
                            toLogin();
                        }
                    }
                });

    }

    private void toLogin() {
        // Reads both fields again, so login uses whatever they hold when the bind response
        // arrives, and it stops with a toast if either field is empty by then.
        if (TextUtils.isEmpty(getUserName())) {
            showToast("请输入用户名");
            return;
        }

        if (TextUtils.isEmpty(getCode())) {
            showToast("请输入验证码");
            return;
        }
        TelLoginVo telLoginVo = new TelLoginVo();
        telLoginVo.setCid(PushManager.getInstance().getClientid(mContext));
        telLoginVo.setCode(getCode());
        telLoginVo.setPhone(getUserName());

        UserRepository.getInstance().userLogin(telLoginVo, this).compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new FastLoadingObserver<LoginModel>("获取信息...") {
                    @Override
                    public void _onNext(LoginModel data) {
                        if (ApiHelper.filterError(data)) {
                            toMain(data);
                        }
                    }
                });

    }

    private void toMain(LoginModel data) {
        // Stores the login result first, then copies its top-level token onto the embedded user
        // object.
        AppContext.getInstance().setLoginInfo(data);
        data.getUser().setToken(data.getToken());
        //判断是否是新用户进行跳转
        if (data.getUser().getIsNew()) {
            UserInfoActivity.showUserInfoActivity(mContext, IntentType.初始化);
        } else {
            // For a returning user, MainActivity opens and the tourist flag is cleared only when
            // the IM callback reports one of the two connected states. Any other result leaves the
            // user on this page with nothing changed.
            IMHelper.getInstance().loginIM(typ -> {
                if (typ == OperateType.融云连接成功 || typ == OperateType.融云已连接) {
                    AppContext.getInstance().getAppPref().setSP_KEY_TOURIST(false);

                    FastUtil.startActivity(this, MainActivity.class);
                }

            });

        }
    }
}

/*
 * Runs the SMS check that must pass before an account cancellation request goes on. The stored
 * user's phone fills a locked field, and "get code" asks the server for a cancellation-type code.
 * On success a 120-step countdown starts on the button. The next button is enabled only while both
 * phone and code are non-empty. Pressing it sends the phone and code to the server; if they pass,
 * the code goes to LogoutRemindActivity and this screen closes. A help link opens a confirm popup
 * about codes that do not arrive.
 */
package com.selmevia.muse.mine.set;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aries.ui.view.radius.RadiusTextView;
import com.aries.ui.view.title.TitleBarView;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.impl.ConfirmPopupView;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.selmevia.common.manager.RxJavaManager;
import com.selmevia.common.module.activity.FastTitleActivity;
import com.selmevia.common.retrofit.FastLoadingObserver;
import com.selmevia.common.retrofit.FastObserver;
import com.selmevia.common.util.FastUtil;
import com.selmevia.common.util.ToastUtil;
import com.selmevia.common.validation.listeners.TextChangedListener;
import com.selmevia.common.widget.ClearEditText;
import com.selmevia.common.widget.CountDownTextView;
import com.selmevia.muse.AppContext;
import com.selmevia.muse.R;
import com.selmevia.muse.base.BaseEntity;
import com.selmevia.muse.enums.MessageCodeType;
import com.selmevia.muse.retrofit.data.ApiHelper;
import com.selmevia.muse.retrofit.repository.MessageCodeRepository;
import com.selmevia.muse.user.data.UserRepository;
import com.selmevia.muse.user.data.model.LoggedInUser;
import com.trello.rxlifecycle3.android.ActivityEvent;

import java.util.concurrent.TimeUnit;

public class LogoutVerificationActivity extends FastTitleActivity {
    /**
     * Fields are public and unassigned here because LogoutVerificationActivity_ViewBinding writes
     * each one from the layout, then clears them in unbind.
     */
    @BindView(R.id.txt_select)
    public TextView mTxtSelect;
    @BindView(R.id.username)
    public ClearEditText mUsername;
    @BindView(R.id.message_code)
    public ClearEditText mMessageCode;
    @BindView(R.id.txt_get_code)
    public CountDownTextView mTxtGetCode;
    @BindView(R.id.logout_next)
    public RadiusTextView mLogoutNext;
    @BindView(R.id.receive_code_error)
    public TextView mReceiveCodeError;


    /**
     * Reads the code field afresh on each call, so the enable check, the verify request and the
     * forwarded extra all see what is typed at that moment.
     */
    private String getCode() {
        return mMessageCode.getText().toString();
    }

    private String getUserName() {
        return mUsername.getText().toString();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The countdown label puts the remaining count between "重新获取(" and "s)" and counts in
        // seconds, so the 120L passed in getMessageCode is read as seconds.
        mTxtGetCode.setCountDownText("重新获取(", "s)").setIntervalUnit(TimeUnit.SECONDS);

        // The phone comes from the saved user info, and the field is disabled after filling, so a
        // code can only be requested for the logged-in number.
        LoggedInUser user = AppContext.getInstance().getAppPref().getUserInfo();
        mUsername.setText(user.getPhone());
        mUsername.setEnabled(false);
        // This listener is added after setText, so the initial fill does not run it; the code
        // field's listener is what sets the button state in practice.
        mUsername.addTextChangedListener(new TextChangedListener() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                mLogoutNext.setEnabled(!TextUtils.isEmpty(getUserName()) && !TextUtils.isEmpty(getCode()));
            }
        });

        mMessageCode.addTextChangedListener(new TextChangedListener() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                // The button turns on only when both fields hold text: a filled phone plus "1234"
                // enables it, and clearing the code disables it again.
                mLogoutNext.setEnabled(!TextUtils.isEmpty(getUserName()) && !TextUtils.isEmpty(getCode()));
            }
        });
    }

    @Override
    public void setTitleBar(TitleBarView mTitleBarView) {
        mTitleBarView.setTitleMainText("注销申请");
    }

    @OnClick({R.id.receive_code_error, R.id.txt_get_code, R.id.logout_next})
    public void OnBindView(View view) {
        // All three views reach this method through the binding class's click listeners; the view
        // id picks the action.
        switch (view.getId()) {
            case R.id.receive_code_error:
                showErrorHint();
                break;
            case R.id.txt_get_code:
                getMessageCode();
                break;
            case R.id.logout_next:
                verificationCode();
                break;
            default:
                break;
        }
    }

    private void getMessageCode(){
        // Guards against an empty stored phone, so no request goes out without a number.
        if (TextUtils.isEmpty(getUserName())) {
            showToast("请输入手机号");
            return;
        }

        // bindUntilEvent(DESTROY) drops the subscription when the activity is destroyed, so the
        // callback never touches views after teardown.
        MessageCodeRepository.getInstance().getMessageCode(MessageCodeType.注销发送验证码,getUserName())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new FastLoadingObserver<BaseEntity>("获取验证码...") {
                    @Override
                    public void _onNext(BaseEntity entity) {
                        // The countdown starts only when filterError accepts the response, but the
                        // server message is toasted either way.
                        if (ApiHelper.filterError(entity)) {
                            mTxtGetCode.startCountDown(120L);
                        }
                        ToastUtil.show(entity.getMsg());
                    }
                });
    }

    private void verificationCode() {
        // The server checks the phone and code as a pair; nothing moves on unless filterError
        // accepts the reply.
        UserRepository.getInstance().updCancelLationBySms(getUserName(), getCode())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new FastLoadingObserver<BaseEntity>() {
                    @Override
                    public void _onNext(BaseEntity entity) {
                        if (ApiHelper.filterError(entity)) {
                            // The checked code goes on with the steps; the last one sends it.
                            Bundle bundle = new Bundle();
                            bundle.putString("code", getCode());
                            FastUtil.startActivity(mContext, LogoutRemindActivity.class, bundle);
                            // Finishing removes this screen from the back stack, so going back
                            // from the next step skips the verification form.
                            finish();
                        }
                    }
                });
    }

    private void showErrorHint() {
        // The popup has a title, a message from R.string.exit_tip, empty cancel text and a confirm
        // label. Its confirm listener is empty, so confirming does nothing beyond what the popup
        // itself does.
        ConfirmPopupView mPopupView = new XPopup.Builder(mContext)
                .asConfirm("收不到验证码", getString(R.string.exit_tip), "", "确认", new OnConfirmListener() {
                    @Override
                    public void onConfirm() {

                    }
                }, null, true);
        // Recolor the confirm button shortly after the popup is shown
        RxJavaManager.getInstance().setTimer(20L).subscribe(new FastObserver<Long>() {
            @Override
            public void _onNext(Long number) {
                mPopupView.getConfirmTextView().setTextColor(Color.parseColor("#DD5B59"));
            }
        });
        mPopupView.show();
    }

    @Override
    public int getContentLayout() {
        // Both activities in this package draw from their own layout, and the ids bound by the
        // binding class must exist in it.
        return R.layout.activity_set_logout;
    }
}

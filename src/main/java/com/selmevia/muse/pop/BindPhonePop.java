/*
 * Centered popup for binding a new phone number. It shows the currently bound number it was given,
 * requests a verification code for the number typed in, then sends number and code to the user
 * repository. Views are found in onCreate, so the public view fields stay null until the popup is
 * created. A successful code request starts a 120-unit countdown on the get-code button.
 * getUserName and getCode read the two edit texts for both requests.
 */
package com.selmevia.muse.pop;

import android.content.Context;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.aries.ui.view.radius.RadiusTextView;
import com.lxj.xpopup.core.CenterPopupView;
import com.selmevia.common.customtext.EditTextInputHelper;
import com.selmevia.common.retrofit.FastLoadingObserver;
import com.selmevia.common.util.ToastUtil;
import com.selmevia.common.validation.listeners.TextChangedListener;
import com.selmevia.common.widget.CountDownTextView;
import com.selmevia.muse.R;
import com.selmevia.muse.base.BaseEntity;
import com.selmevia.muse.enums.MessageCodeType;
import com.selmevia.muse.enums.OperateType;
import com.selmevia.muse.event.RefreshEvent;
import com.selmevia.muse.retrofit.data.ApiHelper;
import com.selmevia.muse.retrofit.repository.MessageCodeRepository;
import com.selmevia.muse.user.data.UserRepository;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class BindPhonePop extends CenterPopupView {
    private String tel;
    private EditTextInputHelper mEditTextInputHelper;
    /**
     * tel is only shown in the header label; the request uses the typed number.
     */
    public BindPhonePop(Context context,String tel) {
        super(context);
        this.tel=tel;
    }
    @Override
    protected void onCreate() {
        super.onCreate();
        initView();
    }
    public RadiusTextView mTxtOk;
    public EditText mEdtPhone;
    public EditText mEdtMessageCode;
    public CountDownTextView mTxtGetCode;
    public ImageView mIvClose;
    public TextView mTxtPhone;

    private void initView() {
        mTxtOk = findViewById(R.id.txt_ok);
        mIvClose = findViewById(R.id.iv_close);
        mTxtPhone = findViewById(R.id.txt_phone);
        mTxtOk = findViewById(R.id.txt_ok);
        mEdtPhone = findViewById(R.id.edt_phone);
        mEdtMessageCode = findViewById(R.id.edt_message_code);
        mTxtGetCode = findViewById(R.id.txt_get_code);
        // The prefix and suffix wrap the countdown text, and the interval unit of seconds is the
        // unit the 120L in getMessageCode counts in.
        mTxtGetCode.setCountDownText("重新获取(", "s)").setIntervalUnit(TimeUnit.SECONDS);

        // String.format writes "null" here when tel is null.
        mTxtPhone.setText(String.format("当前绑定的手机号为：%s",tel));

        // The helper is given the confirm button and both edit texts; the phone field's own
        // listener below also sets the button's enabled state.
        mEditTextInputHelper = new EditTextInputHelper(mTxtOk, true);
        mEditTextInputHelper.addViews(mEdtPhone, mEdtMessageCode);

        mTxtGetCode.setOnClickListener(view -> getMessageCode());
        mTxtOk.setOnClickListener(view ->bindPhone());
        mIvClose.setOnClickListener(view -> {
            dismiss();
        });

        mEdtPhone.addTextChangedListener(new TextChangedListener() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                // Only the phone field is checked here, so bindPhone still has to reject an empty
                // code itself.
                mTxtOk.setEnabled(s.length() > 0);
            }
        });
    }

    private void getMessageCode() {
        if (TextUtils.isEmpty(getUserName())) {
            ToastUtil.show("请输入手机号");
            return;
        }
        // The message code type names this request as the one for changing the bound account.
        MessageCodeRepository.getInstance()
                .getMessageCode(MessageCodeType.修改绑定账户安全发送验证码, getUserName())
                .subscribe(new FastLoadingObserver<BaseEntity>("获取验证码...") {
                    @Override
                    public void _onNext(BaseEntity entity) {
                        // The countdown starts only when filterError passes, but the server's
                        // message is shown in both cases.
                        if (ApiHelper.filterError(entity)) {
                            mTxtGetCode.startCountDown(120L);
                        }
                        ToastUtil.show(entity.getMsg());
                    }
                });
    }

    /**
     * Both fields must be non-empty. A successful answer posts RefreshEvent so listeners can
     * reload, shows the message and closes the popup; a failed one shows its message only.
     */
    private void bindPhone() {
        if (TextUtils.isEmpty(getUserName())) {
            ToastUtil.show("请输入手机号");
            return;
        }
        if (TextUtils.isEmpty(getCode())) {
            ToastUtil.show("请输入验证码");
            return;
        }
        UserRepository.getInstance().updatePhoneByUser(
                getUserName(),getCode())
                .subscribe(new FastLoadingObserver<BaseEntity>() {
                    @Override
                    public void _onNext(BaseEntity entity) {
                        if (ApiHelper.filterError(entity)) {
                            // The event is posted before dismiss, so listeners see it while the
                            // popup is still open.
                            EventBus.getDefault().post(new RefreshEvent(OperateType.手机号绑定成功));
                            ToastUtil.show(entity.getMsg());
                            dismiss();
                        }
                    }
                });
    }

    /**
     * Returns the phone field's text and never null, because toString is called on the Editable.
     */
    private String getUserName() {
        return mEdtPhone.getText().toString();
    }
    private String getCode() {
        return mEdtMessageCode.getText().toString();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_bind_phone;
    }
}

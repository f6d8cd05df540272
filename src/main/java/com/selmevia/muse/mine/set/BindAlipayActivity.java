/*
 * Collects a real name and an account number, then runs the Alipay account-authorization flow and,
 * once Alipay returns a non-empty auth code, sends name, account and code to the server through
 * MineRepository. The confirm click goes through bindAliPay, which validates both inputs before
 * openAuthScheme launches OpenAuthTask. Its callback reads the text fields again when the request
 * is made, so edits made while Alipay is in front are what gets sent. A successful response posts
 * a RefreshEvent, shows a toast and closes the activity; cancel just closes it.
 */
package com.selmevia.muse.mine.set;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.OpenAuthTask;
import com.aries.ui.view.radius.RadiusTextView;
import com.aries.ui.view.title.TitleBarView;
import com.selmevia.common.module.activity.FastTitleActivity;
import com.selmevia.common.retrofit.FastObserver;
import com.selmevia.common.util.ToastUtil;
import com.selmevia.muse.R;
import com.selmevia.muse.base.BaseEntity;
import com.selmevia.muse.enums.OperateType;
import com.selmevia.muse.event.RefreshEvent;
import com.selmevia.muse.mine.data.MineRepository;
import com.selmevia.muse.retrofit.data.ApiHelper;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class BindAlipayActivity extends FastTitleActivity {

    @BindView(R.id.edt_name)
    EditText edtName;

    @BindView(R.id.edt_account)
    EditText edtAccount;

    @BindView(R.id.txt_confirm)
    RadiusTextView txtConfirm;

    @BindView(R.id.txt_cancel)
    RadiusTextView txtCancel;

    public BindAlipayActivity() {
    }

    private String getName() {
        return edtName.getText().toString();
    }

    private String getAccount() {
        return edtAccount.getText().toString();
    }

    @Override
    public void initView(Bundle savedInstanceState) {

    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_bind_alipay_layout;
    }

    @Override
    public void setTitleBar(TitleBarView mTitleBar) {
        mTitleBar.setTitleMainText("绑定支付宝账号");
    }

    /**
     * Checks run in order, name then account, so with both fields empty only the name prompt
     * appears; no trimming is done, so a field holding only spaces passes.
     */
    private void bindAliPay() {
        if (TextUtils.isEmpty(getName())) {
            showToast("请输入姓名");
            return;
        }
        if (TextUtils.isEmpty(getAccount())) {
            showToast("请输入账户");
            return;
        }
        openAuthScheme();


    }


    @OnClick({R.id.txt_cancel, R.id.txt_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txt_confirm: //提交
                bindAliPay();
                break;
            case R.id.txt_cancel: //取消
                finish();
                break;
            default:
                break;
        }
    }

    //支付宝授权 登录唤起支付宝
    public void openAuthScheme() {
        // OpenAuthTask receives the app package as its scheme, the AccountAuth business type and
        // this map holding the authorization URL, and reports back through onResult with a code, a
        // message and a Bundle.
        Map<String, String> bizParams = new HashMap();
        bizParams.put("url", "https://authweb.alipay.com/auth?auth_type=PURE_OAUTH_SDK&app_id=YOUR_ALIPAY_APP_ID&scope=auth_user&state=init");
        // The callback goes on only while ctxRef still yields the activity; when it yields null,
        // all handling is skipped, including the failure toast.
        final WeakReference<Context> ctxRef = new WeakReference(this);
        // 支付宝授权参数
        new OpenAuthTask(this).execute("com.selmevia.muse", OpenAuthTask.BizType.AccountAuth, bizParams, new OpenAuthTask.Callback() {
            @Override
            public void onResult(int i, String s, Bundle bundle) {
                Context context = ctxRef.get();
                if (context != null) {
                    // 处理授权结果
                    Log.e("BindAlipay", "支付宝授权结果： " + bundleToString(bundle));
                    // The bind request is made only when the result bundle carries an auth_code
                    // with a non-empty value; a null bundle, a missing key or an empty code all
                    // lead to the failure toast.
                    if (bundle != null && bundle.get("auth_code") != null && !TextUtils.isEmpty((String) bundle.get("auth_code"))) {
                        // The request is posted to a Handler bound to the Looper of the thread
                        // that delivers onResult, so it runs after the callback has returned.
                        new Handler().post(new Runnable() {
                            @Override
                            public void run() {
                                // Account and name are read from the inputs at this moment, not
                                // when confirm was tapped.
                                MineRepository.getInstance().bindAliPayInfo(getAccount(), getName(), (String) bundle.get("auth_code"))
                                        .subscribe(new FastObserver<BaseEntity>() {
                                            @Override
                                            public void _onNext(BaseEntity entity) {
                                                // Only when ApiHelper.filterError accepts the
                                                // response is the binding announced, success shown
                                                // and the screen closed; otherwise the activity
                                                // stays open.
                                                if (ApiHelper.filterError(entity)) {
                                                    EventBus.getDefault().post(new RefreshEvent(OperateType.绑定支付宝成功));
                                                    showToast("绑定成功");
                                                    finish();
                                                }
                                            }
                                        });
                            }
                        });

                    } else {
                        ToastUtil.show("支付宝授权失败");
                    }
                }
            }
        }, true);
    }

    /**
     * Builds a multi-line text for the log, one key=>value line per entry in key-set order, with
     * the auth code masked; for example status=ok and auth_code=abc give
     * "status=>ok\nauth_code=>***\n", and a null bundle gives the literal "null".
     */
    private static String bundleToString(Bundle bundle) {
        if (bundle == null) {
            return "null";
        } else {
            StringBuilder sb = new StringBuilder();

            for (String key : bundle.keySet()) {
                // 授权码不写入日志
                sb.append(key).append("=>").append("auth_code".equals(key) ? "***" : bundle.get(key)).append("\n");
            }

            return sb.toString();
        }
    }
}

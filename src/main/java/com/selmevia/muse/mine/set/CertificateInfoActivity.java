/*
 * Shows a closing screen after a certification step, titled by the type passed in the intent and
 * offering a return button that counts down from three seconds. showCertificateInfoActivity packs
 * the status model and the type into the intent. initView reads the model back and starts the
 * countdown, setTitleBar reads the type, and tapping the button closes the activity.
 */
package com.selmevia.muse.mine.set;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.aries.ui.view.title.TitleBarView;
import com.selmevia.common.module.activity.FastTitleActivity;
import com.selmevia.common.widget.CountDownTextView;
import com.selmevia.muse.R;
import com.selmevia.muse.mine.data.model.AuthStatusModel;

import java.util.concurrent.TimeUnit;

public class CertificateInfoActivity extends FastTitleActivity {

    @BindView(R.id.txt_submit)
    CountDownTextView txtSubmit;

    private int type = user_1;
    /**
     * The three constants choose the title: personal real-name, professional or enterprise
     * certification.
     */
    public static final int user_1 = 0;
    public static final int user_2 = 1;
    public static final int user_3 = 2;
    private AuthStatusModel authStatusModel;

    public CertificateInfoActivity() {
    }

    public static void showCertificateInfoActivity(Context context, AuthStatusModel authStatusModel, int type) {
        Intent intent = new Intent(context, CertificateInfoActivity.class);
        // The model is passed as a Serializable extra, matching the getSerializableExtra read in
        // initView.
        intent.putExtra("authStatus", authStatusModel);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        authStatusModel = (AuthStatusModel) getIntent().getSerializableExtra("authStatus");
        if (authStatusModel != null) {
            authStatusModel.getStatus();
        }

        // The button text is built as prefix, remaining seconds, suffix, e.g. "返回(3s)" then
        // "返回(2s)", ticking once per second from the 3 set on the next line.
        txtSubmit.setCountDownText("返回(", "s)").setIntervalUnit(TimeUnit.SECONDS);
        txtSubmit.startCountDown(3L);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_authen_personal_finish;
    }

    @Override
    public void setTitleBar(TitleBarView mTitleBar) {
        // A missing extra falls back to user_1; an unknown value reaches default and leaves the
        // title text unset.
        int type = getIntent().getIntExtra("type", user_1);
        switch (type) {
            case user_1:
                mTitleBar.setTitleMainText("个人实名认证");
                break;
            case user_2:
                mTitleBar.setTitleMainText("职业认证");
                break;
            case user_3:
                mTitleBar.setTitleMainText("企业认证");
                break;

            default:
                break;
        }
    }

    @OnClick({R.id.txt_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txt_submit:
                finish();
                break;
            default:
                break;
        }
    }
}

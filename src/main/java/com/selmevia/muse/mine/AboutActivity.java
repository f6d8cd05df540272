/*
 * Screen behind the About page: the five rows are bound through ButterKnife and all route to
 * OnBindClick. Each agreement row triggers a fresh request to CommonRepository.getAgreement, and
 * the response decides which document URL-bearing field is handed to PrivacyWebActivity. The
 * version row hands the check to UpdateAppManager with UpdateAppHttpUtil and shows a toast only
 * when no newer version exists. The agreement request is bound until the DESTROY event.
 */
package com.selmevia.muse.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aries.ui.view.title.TitleBarView;
import com.selmevia.common.module.activity.FastTitleActivity;
import com.selmevia.common.retrofit.FastLoadingObserver;
import com.selmevia.common.util.FastUtil;
import com.selmevia.muse.R;
import com.selmevia.muse.base.BaseEntity;
import com.selmevia.muse.mine.set.LogoutVerificationActivity;
import com.selmevia.muse.retrofit.data.AgreementModel;
import com.selmevia.muse.retrofit.data.ApiHelper;
import com.selmevia.muse.retrofit.repository.CommonRepository;
import com.selmevia.muse.utils.UpdateAppHttpUtil;
import com.trello.rxlifecycle3.android.ActivityEvent;
import com.vector.update_app.UpdateAppManager;
import com.vector.update_app.UpdateCallback;

/**
 * About screen. Three rows open agreement pages, one opens LogoutVerificationActivity, and one
 * checks for a newer version.
 */
public class AboutActivity extends FastTitleActivity {

    @BindView(R.id.txt_privacy)
    TextView mTxtPrivacy;
    @BindView(R.id.txt_user_agreement)
    TextView mTxtUserAgreement;
    @BindView(R.id.txt_settle)
    TextView mTxtSettle;
    @BindView(R.id.txt_logout)
    TextView mTxtLogout;
    @BindView(R.id.txt_check_edition)
    TextView mTxtCheckEdition;

    /**
     * Layout holding the five row views that the bindings below look up by id.
     */
    @Override
    public int getContentLayout() {
        return R.layout.activity_set_about;
    }

    @Override
    public void setTitleBar(TitleBarView titleBar) {
        titleBar.setTitleMainText("关于灵感");
    }

    @Override
    public void initView(Bundle savedInstanceState) {

    }

    /**
     * One handler serves all five rows; the three agreement rows map to type codes 0, 1 and 2 for
     * getAgreement.
     */
    @OnClick({R.id.txt_user_agreement, R.id.txt_privacy, R.id.txt_settle, R.id.txt_logout, R.id.txt_check_edition})
    public void OnBindClick(View view) {
        switch (view.getId()) {
            case R.id.txt_user_agreement:
                getAgreement(0);
                break;
            case R.id.txt_privacy:

                getAgreement(1);
                break;
            case R.id.txt_settle:

                getAgreement(2);
                break;
            case R.id.txt_logout:
                FastUtil.startActivity(mContext, LogoutVerificationActivity.class);
                break;
            case R.id.txt_check_edition:
                // the same check as MainActivity.checkVersion: a newer version is offered in its prompt
                new UpdateAppManager.Builder()
                        .setActivity(this)
                        .setHttpManager(new UpdateAppHttpUtil())
                        .setUpdateUrl(UpdateAppHttpUtil.getBaseUrl())
                        .build()
                        .checkNewApp(new UpdateCallback() {
                            // Called by the update library when the check finds no newer version;
                            // the only feedback then is this toast.
                            @Override
                            protected void noNewApp(String error) {
                                showToast("已经是最新版本");
                            }
                        });
                break;
        }
    }

    /**
     * type 0 opens the user agreement, 1 the privacy policy, and any other value the enterprise
     * certification. The agreement is requested again on every tap, with nothing cached between
     * calls.
     */
    private void getAgreement(int type) {
        // Disposes the request if the activity is destroyed first, so a late response cannot start
        // PrivacyWebActivity from a finished screen.
        CommonRepository.getInstance().getAgreement()
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new FastLoadingObserver<BaseEntity<AgreementModel>>() {
                    @Override
                    public void _onNext(BaseEntity<AgreementModel> info) {
                        // When ApiHelper.filterError rejects the response, the callback returns
                        // without opening any page.
                        if (!ApiHelper.filterError(info)) return;
                        AgreementModel model = info.data;

                        if (type == 0) {
                            PrivacyWebActivity.showPrivacyWebActivity(mContext, model.getUserAgreement());

                        } else if (type == 1) {
                            PrivacyWebActivity.showPrivacyWebActivity(mContext, model.getPrivacyPolicy());
                        } else {
                            // Reached for type 2 and for any value other than 0 or 1.
                            PrivacyWebActivity.showPrivacyWebActivity(mContext, model.getEnterpriseCertification());

                        }
                    }
                });
    }

}

/*
 * Shows why an identity check failed and sends the user back to the matching certification form.
 * The caller passes an IdentityType through the intent. For the enterprise and real-name checks it
 * also passes the failure reason. initStep reads these extras, fills the reason view and sets the
 * step bar. For the profession and model types, getAuthenticationInfo fetches the reason and the
 * saved CertificationModel from the server instead. The edit buttons pick a form by identityType,
 * pass on the fetched model where there is one, and finish this screen.
 */
package com.selmevia.muse.publish;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aries.ui.view.radius.RadiusTextView;
import com.aries.ui.view.title.TitleBarView;
import com.selmevia.common.module.activity.FastTitleActivity;
import com.selmevia.common.retrofit.FastLoadingObserver;
import com.selmevia.common.util.FastUtil;
import com.selmevia.muse.R;
import com.selmevia.muse.base.BaseEntity;
import com.selmevia.muse.enums.IdentityType;
import com.selmevia.muse.mine.set.EnterpriseAuthenticationActivity;
import com.selmevia.muse.mine.set.PersonalCertificateActivity;
import com.selmevia.muse.mine.set.ProfessionAuthenticationActivity;
import com.selmevia.muse.publish.data.PublishRepository;
import com.selmevia.muse.publish.model.CertificationModel;
import com.selmevia.muse.retrofit.data.ApiHelper;
import com.selmevia.muse.widget.stepview.StepView;

import java.util.Arrays;

public class AuthenticationFailActivity extends FastTitleActivity {
    @BindView(R.id.top_stepView)
    StepView stepView;
    @BindView(R.id.txt_hint)
    TextView mTxtHint;
    @BindView(R.id.txt_hint_info)
    TextView mTxtHintInfo;
    @BindView(R.id.ll_other)
    LinearLayout ll_other;
    @BindView(R.id.ll_person)
    LinearLayout ll_person;
    @BindView(R.id.tv_yuanying)
    TextView tv_yuanying;
    @BindView(R.id.per_edit)
    RadiusTextView per_edit;
    /**
     * Read from the intent in initStep; the shown layout, the title, the fetch and the edit target
     * all branch on it.
     */
    private IdentityType identityType;
    private String content;
    /**
     * Null until the profession detail request succeeds; onBindClick passes whatever it holds at
     * click time to ProfessionAuthenticationActivity.
     */
    private CertificationModel certificationModel;

    public static void showAuthenticationFailActivity(Context context, IdentityType identityType) {
        Intent intent = new Intent(context, AuthenticationFailActivity.class);
        intent.putExtra("identityType", identityType);
        context.startActivity(intent);
    }

    /**
     * Meant for 企业机构 and 实名认证, whose reason comes from the "content" extra rather than from the
     * server.
     */
    public static void showAuthenticationFailActivity(Context context, IdentityType identityType, String content) {
        Intent intent = new Intent(context, AuthenticationFailActivity.class);
        intent.putExtra("identityType", identityType);
        intent.putExtra("content", content);
        context.startActivity(intent);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_authentication_fail;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // initStep must run first, because getAuthenticationInfo branches on the identityType that
        // initStep reads.
        initStep();
        getAuthenticationInfo();
    }

    private void getAuthenticationInfo() {
        // Only the profession and model types fetch from the server; the other types already got
        // their reason through the intent.
        if (identityType == IdentityType.职业认证 || identityType == IdentityType.模特认证) {
            PublishRepository.getInstance().professionDetail().subscribe(new FastLoadingObserver<BaseEntity<CertificationModel>>() {
                @Override
                public void _onNext(BaseEntity<CertificationModel> certificationModelBaseEntity) {
                    // On an error result nothing is shown and certificationModel stays null.
                    if (ApiHelper.filterError(certificationModelBaseEntity)) {
                        certificationModel = certificationModelBaseEntity.getData();
                        mTxtHint.setText(identityType == IdentityType.职业认证 ? "职业认证" : "模特认证");
                        mTxtHintInfo.setText("失败原因:" + certificationModelBaseEntity.data.getAuditInfo());
                    }
                }
            });
        }


    }

    private void initStep() {
        identityType = (IdentityType) getIntent().getSerializableExtra("identityType");
        if (identityType == IdentityType.企业机构) {
            content = getIntent().getStringExtra("content");
            mTxtHintInfo.setText("失败原因:" + content);
        } else if (identityType == IdentityType.实名认证) {
            // The real-name case uses a separate panel, so the shared one is hidden and the reason
            // goes to tv_yuanying instead of mTxtHintInfo.
            ll_other.setVisibility(View.GONE);
            ll_person.setVisibility(View.VISIBLE);
            content = getIntent().getStringExtra("content");
            tv_yuanying.setText("失败原因:" + content);
        }


        String[] steps = getResources().getStringArray(R.array.bottomFailNames);
        stepView.setSteps(Arrays.asList(steps));
        // Sets the step bar to position 2 of the steps read from bottomFailNames.
        stepView.go(2, false);
        // This button belongs to the real-name panel and always reopens the personal certificate
        // form, whatever identityType holds.
        per_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FastUtil.startActivity(mContext,PersonalCertificateActivity.class);
                finish();
            }
        });

    }

    @Override
    public void setTitleBar(TitleBarView bar) {
        // Any value besides the three named types, null included, falls through to the 实名认证 title.
        // Only the enterprise header text is set here; for profession and model it is set when the
        // fetch returns.
        if (identityType == IdentityType.企业机构) {
            bar.setTitleMainText("企业认证");
            mTxtHint.setText("企业认证失败");
        } else if (identityType == IdentityType.职业认证) {
            bar.setTitleMainText("职业认证");
        } else if (identityType == IdentityType.模特认证) {
            bar.setTitleMainText("模特认证");
        } else {
            bar.setTitleMainText("实名认证");
        }
    }

    @OnClick(R.id.txt_edit)
    public void onBindClick(View view) {
        if (view.getId() == R.id.txt_edit) {
            if (identityType == IdentityType.职业认证 || identityType == IdentityType.模特认证) {
                ProfessionAuthenticationActivity.showProfessionAuthentication(mContext, identityType, certificationModel);
            } else if (identityType == IdentityType.企业机构) {
                EnterpriseAuthenticationActivity.showEnterpriseAuthenticationActivity(mContext, true);
            } else {
                FastUtil.startActivity(mContext, PersonalCertificateActivity.class);
            }
            // Finishing after starting the form takes this screen off the back stack, so pressing
            // back in the form does not return here.
            finish();
        }
    }

}

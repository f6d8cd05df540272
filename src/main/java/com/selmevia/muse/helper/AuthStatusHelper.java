/*
 * Runs three authorisation checks (personal, enterprise and profession). Each one fetches a status
 * through a repository, acts only when ApiHelper.filterError accepts the response, and then takes
 * one of four branches: not submitted opens a submission screen, approved calls the callback, in
 * review opens AuthenticatingActivity, and any other status opens AuthenticationFailActivity. The
 * callback is reached only on approval, so callers must put their follow-up action inside it. The
 * profession check first converts CertificationModel into AuthStatusModel through transition. When
 * nothing has been submitted, it asks for nationality in a popup before opening the submission
 * screen.
 */
package com.selmevia.muse.helper;

import android.app.Activity;
import android.graphics.Color;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.impl.ConfirmPopupView;
import com.selmevia.common.manager.RxJavaManager;
import com.selmevia.common.retrofit.FastLoadingObserver;
import com.selmevia.common.retrofit.FastObserver;
import com.selmevia.common.util.FastUtil;
import com.selmevia.muse.base.BaseEntity;
import com.selmevia.muse.base.BaseHelper;
import com.selmevia.muse.callback.ICallback1;
import com.selmevia.muse.enums.AuthStatus;
import com.selmevia.muse.enums.IdentityType;
import com.selmevia.muse.mine.data.MineRepository;
import com.selmevia.muse.mine.data.model.AuthStatusModel;
import com.selmevia.muse.mine.set.EnterpriseAuthenticationActivity;
import com.selmevia.muse.mine.set.PersonalCertificateActivity;
import com.selmevia.muse.mine.set.ProfessionAuthenticationActivity;
import com.selmevia.muse.publish.AuthenticatingActivity;
import com.selmevia.muse.publish.AuthenticationFailActivity;
import com.selmevia.muse.publish.data.PublishRepository;
import com.selmevia.muse.publish.model.CertificationModel;
import com.selmevia.muse.retrofit.data.ApiHelper;

/**
 * 认证状态帮助类
 */
public class AuthStatusHelper extends BaseHelper {

    /**
     * The activity passed here becomes mContext, which every screen and the popup in this class
     * are started from.
     */
    public AuthStatusHelper(Activity context) {
        super(context);
    }

    /**
     * 获取个人认证的状态
     *
     * @param callback
     */
    public void userAuthStatus(ICallback1<AuthStatus> callback) {
        // The raw BaseEntity's data is cast to AuthStatusModel below, so this check expects that
        // type in the response.
        MineRepository.getInstance()
                .getAuthStatus()
                .subscribe(new FastLoadingObserver<BaseEntity>() {
                    @Override
                    public void _onNext(BaseEntity entity) {
                        // When filterError rejects the response nothing happens here and the
                        // callback is never called.
                        if (ApiHelper.filterError(entity)) {
                            AuthStatusModel data = (AuthStatusModel) entity.getData();
                            if (data.getAuthStatus() == AuthStatus.未提交) {
// 未提交个人认证信息, 前往新增个人认证的页面
                                FastUtil.startActivity(mContext, PersonalCertificateActivity.class);
                            } else if (data.getAuthStatus() == AuthStatus.审核通过) {
// 用户身份认证通过, 回调通知调用方
                                if (callback != null) {
                                    // The callback always receives 审核通过, so its argument carries
                                    // no extra information.
                                    callback.callback(AuthStatus.审核通过);
                                }
                            } else if (data.getAuthStatus() == AuthStatus.审核中) {
// 用户身份审核中页面
                                AuthenticatingActivity.showPcActivity(mContext, IdentityType.实名认证, data);
                            } else {
// 用户身份认证失败
                                AuthenticationFailActivity.showAuthenticationFailActivity(mContext, IdentityType.实名认证);
                            }
                        }
                    }
                });
    }

    /**
     * 获取企业认证状态
     *
     * @param callback
     */
    public void enterpriseAuthStatus(ICallback1<AuthStatus> callback) {
        MineRepository.getInstance()
                .getUserQqAuthStatus()
                .subscribe(new FastLoadingObserver<BaseEntity>() {
                    @Override
                    public void _onNext(BaseEntity entity) {
                        if (ApiHelper.filterError(entity)) {
                            AuthStatusModel data = (AuthStatusModel) entity.getData();
                            // Same branches as userAuthStatus, except that the failure screen also
                            // receives data.getContent().
                            if (data.getAuthStatus() == AuthStatus.未提交) {
// 未提交企业认证信息, 前往企业认证的页面
                                FastUtil.startActivity(mContext, EnterpriseAuthenticationActivity.class);
                            } else if (data.getAuthStatus() == AuthStatus.审核通过) {
// 企业认证通过, 回调通知调用方
                                if (callback != null) {
                                    callback.callback(AuthStatus.审核通过);
                                }
                            } else if (data.getAuthStatus() == AuthStatus.审核中) {
// 企业认证审核中页面
                                AuthenticatingActivity.showPcActivity(mContext, IdentityType.企业机构, data);
                            } else {
// 企业认证失败
                                AuthenticationFailActivity.showAuthenticationFailActivity(mContext, IdentityType.企业机构, data.getContent());
                            }
                        }
                    }
                });
    }

    /**
     * 获取职业认证状态
     *
     * @param callback
     */
    public void professionAuthStatus(ICallback1<AuthStatus> callback, IdentityType identityType) {

        // identityType is passed unchanged to the in-review and failure screens, and it is also
        // the object whose nationality showSelectIdentity sets.
        PublishRepository.getInstance().professionDetail().subscribe(new FastLoadingObserver<BaseEntity<CertificationModel>>() {
            @Override
            public void _onNext(BaseEntity<CertificationModel> entity) {
                if (ApiHelper.filterError(entity)) {
                    // Status checks below read the converted model, which holds only the three
                    // values copied by transition.
                    AuthStatusModel model = transition(entity.getData());
                    if (model.getAuthStatus() == AuthStatus.未提交) {
// 未提交职业认证信息, 先选择国籍身份
                        showSelectIdentity(identityType);
                    } else if (model.getAuthStatus() == AuthStatus.审核通过) {
// 职业认证通过, 回调通知调用方
                        if (callback != null) {
                            callback.callback(AuthStatus.审核通过);
                        }
                    } else if (model.getAuthStatus() == AuthStatus.审核中) {
// 职业认证审核中页面
                        AuthenticatingActivity.showPcActivity(mContext, identityType, model);
                    } else {
// 职业认证失败
                        AuthenticationFailActivity.showAuthenticationFailActivity(mContext, identityType);
                    }
                }
            }
        });
    }

    /**
     * Each of the two buttons sets a different nationality value (1 or 0) on the same identityType
     * and then opens the same profession screen.
     */
    private void showSelectIdentity(IdentityType identityType) {
        ConfirmPopupView popupView = new XPopup.Builder(mContext).asConfirm("请选择身份", "", "中国国籍", "外国国籍",
                () -> {
                    // identityType is mutated in place, so the chosen nationality stays on that
                    // object for anyone else holding it.
                    identityType.setNationality(1);
                    ProfessionAuthenticationActivity.showProfessionAuthentication(mContext, identityType);
                },
                () -> {
                    identityType.setNationality(0);
                    ProfessionAuthenticationActivity.showProfessionAuthentication(mContext, identityType);
                }, false);
        popupView.show();
        // 弹窗显示后再修改按钮颜色
        RxJavaManager.getInstance().setTimer(50L)
                .subscribe(new FastObserver<Long>() {
                    @Override
                    public void _onNext(Long aLong) {
                        // Both buttons are given the same colour, overriding the popup's default
                        // button colours.
                        popupView.getConfirmTextView().setTextColor(Color.parseColor("#DD5B59"));
                        popupView.getCancelTextView().setTextColor(Color.parseColor("#DD5B59"));

                    }
                });
    }
    /**
     * Copies only audit status, submit time and audit time; any other CertificationModel data does
     * not reach the screens that receive the result.
     */
    private AuthStatusModel transition(CertificationModel model){
        AuthStatusModel authStatusModel = new AuthStatusModel();
        authStatusModel.setStatus(model.getAuditStatus());
        authStatusModel.setSubmitTime(model.getSubmitTime());
        authStatusModel.setAuditTime(model.getAuditTime());
        return authStatusModel;
    }
}

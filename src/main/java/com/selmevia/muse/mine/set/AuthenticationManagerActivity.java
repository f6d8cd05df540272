/*
 * Shows a fixed list of three authentication types: real-name, profession and enterprise. A tap on
 * a row first checks the cached user's level, then asks the server for that type's current status
 * and opens the submit form, the pending page, the failure page or the certificate page. The row
 * position picks the branch: 0 calls getAuthStatus, 1 calls professionDetail and then transition,
 * and 2 calls getEnterpriseAuthStatus. The user snapshot read in initView is shared by all click
 * handlers. Some success routes also finish this screen.
 */
package com.selmevia.muse.mine.set;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.aries.ui.view.title.TitleBarView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.impl.ConfirmPopupView;
import com.selmevia.common.decortion.SpaceItemDecoration;
import com.selmevia.common.manager.RxJavaManager;
import com.selmevia.common.module.activity.FastTitleActivity;
import com.selmevia.common.retrofit.FastLoadingObserver;
import com.selmevia.common.retrofit.FastObserver;
import com.selmevia.common.util.DimensUtils;
import com.selmevia.common.util.FastUtil;
import com.selmevia.common.util.ToastUtil;
import com.selmevia.muse.AppContext;
import com.selmevia.muse.R;
import com.selmevia.muse.base.BaseEntity;
import com.selmevia.muse.enums.AuthStatus;
import com.selmevia.muse.enums.IdentityType;
import com.selmevia.muse.mine.data.MineRepository;
import com.selmevia.muse.mine.data.model.AuthStatusModel;
import com.selmevia.muse.mine.data.model.AuthenticationModel;
import com.selmevia.muse.publish.AuthenticatingActivity;
import com.selmevia.muse.publish.AuthenticationFailActivity;
import com.selmevia.muse.publish.data.PublishRepository;
import com.selmevia.muse.publish.model.CertificationModel;
import com.selmevia.muse.retrofit.data.ApiHelper;
import com.selmevia.muse.user.data.model.LoggedInUser;

import java.util.ArrayList;

public class AuthenticationManagerActivity extends FastTitleActivity {
    /**
     * Assigned by the generated binding class and set back to null when it unbinds.
     */
    @BindView(R.id.recycle_list)
    RecyclerView mRecyclerView;
    /**
     * Row order is meaningful: the click handler treats index 0, 1 and 2 as real-name, profession
     * and enterprise.
     */
    private ArrayList<AuthenticationModel> authenticationModels;
    /**
     * Read once in initView and never refreshed, so a level change while this screen is open is
     * not seen.
     */
    private LoggedInUser loggedInUser;

    @Override
    public int getContentLayout() {
        return R.layout.activity_authencation;
    }

    @Override
    public void setTitleBar(TitleBarView fastTitleBar) {
        fastTitleBar.setTitleMainText("认证管理");
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // May be null; every level check below first tests for null and skips the block when there
        // is no user.
        loggedInUser = AppContext.getInstance().getAppPref().getUserInfo();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Spacing of 30 dp is converted to pixels for the current display density.
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(DimensUtils.dip2px(mContext, 30)));
        // The three rows added next must keep this order, because onClick dispatches on their
        // position.
        authenticationModels = new ArrayList<>();
        authenticationModels.add(new AuthenticationModel("实名认证",
                "适合灵感用户真实身份的确认"));
        authenticationModels.add(new AuthenticationModel("职业认证",
                "适合各行业的个人用户"));
        authenticationModels.add(new AuthenticationModel("企业认证",
                "适合企业、机构"));
        mRecyclerView.setAdapter(new BaseQuickAdapter<AuthenticationModel, BaseViewHolder>(R.layout.item_set_authentication, authenticationModels) {
            @Override
            protected void convert(BaseViewHolder baseViewHolder, AuthenticationModel authenticationModel) {
                baseViewHolder.setText(R.id.txt_title, authenticationModel.getTitle());
                baseViewHolder.setText(R.id.txt_content, authenticationModel.getContent());
                baseViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The list never changes, so the layout position equals the row's index in
                        // authenticationModels.
                        int position = baseViewHolder.getLayoutPosition();
                        if (position == 0) {//实名认证
                            // A level of 2 blocks real-name auth with a toast; any other level, or
                            // a null user, goes on to the status request.
                            if (loggedInUser != null && loggedInUser.getLevel() == 2) {//职业认证
                                ToastUtil.show("您已职业认证不可以再进行个人认证");
                                return;
                            }
                            getAuthStatus();
                        } else if (position == 1) {
                            // A level of 4 or 3 blocks profession auth, each with its own toast; a
                            // null user skips both checks.
                            if (loggedInUser != null) {
                                if (loggedInUser.getLevel() == 4) {//企业认证
                                    ToastUtil.show("您已企业认证不可以再进行职业认证");
                                    return;
                                } else if (loggedInUser.getLevel() == 3) {//模特认证
                                    ToastUtil.show("您已模特认证不可以再进行职业认证");
                                    return;
                                }
                            }
                            // The loading observer wraps the request, and the status routing runs
                            // only in _onNext.
                            PublishRepository.getInstance()
                                    .professionDetail()
                                    .subscribe(new FastLoadingObserver<BaseEntity<CertificationModel>>() {
                                        @Override
                                        public void _onNext(BaseEntity<CertificationModel> certificationModelBaseEntity) {
                                            // Routing happens only when ApiHelper.filterError
                                            // accepts the response.
                                            if (ApiHelper.filterError(certificationModelBaseEntity)) {
                                                // The certification data is mapped to an
                                                // AuthStatusModel so its getAuthStatus value can be
                                                // compared with the AuthStatus constants.
                                                AuthStatusModel authStatusModel = transition(certificationModelBaseEntity.getData());
                                                if (authStatusModel.getAuthStatus() == AuthStatus.未提交) {
                                                    showSelectIdentity(IdentityType.职业认证);
                                                } else {
                                                    if (authStatusModel.getAuthStatus() == AuthStatus.审核通过) {
                                                        CertificateInfoActivity.showCertificateInfoActivity(mContext, authStatusModel, 1);
                                                    } else if (authStatusModel.getAuthStatus() == AuthStatus.审核中) {
                                                        AuthenticatingActivity.showPcActivity(mContext, IdentityType.职业认证, authStatusModel);
                                                    } else {//审核未通过
                                                        AuthenticationFailActivity.showAuthenticationFailActivity(mContext, IdentityType.职业认证);
                                                    }
                                                }
                                            }
                                        }
                                    });
                        } else if (position == 2) {
                            // The enterprise row skips the local level checks and goes straight to
                            // the server status.
                            getEnterpriseAuthStatus();
                        }
                    }
                });
            }
        });
    }

    /**
     * 将职业认证信息转换为认证状态
     */
    private AuthStatusModel transition(CertificationModel model) {
        // Only the audit status, submit time and audit time are copied; every other field of the
        // new model keeps its default.
        AuthStatusModel authStatusModel = new AuthStatusModel();
        authStatusModel.setStatus(model.getAuditStatus());
        authStatusModel.setSubmitTime(model.getSubmitTime());
        authStatusModel.setAuditTime(model.getAuditTime());
        return authStatusModel;
    }

    private void showSelectIdentity(IdentityType identityType) {
        // Both buttons open the profession form with the same IdentityType after setting its
        // nationality: the confirm callback sets 1 and the cancel callback sets 0. The final false
        // keeps the cancel button visible.
        ConfirmPopupView confirmPopupView = new XPopup.Builder(this).asConfirm("请选择身份", "", "中国国籍", "外国国籍", () -> {
            identityType.setNationality(1);
            ProfessionAuthenticationActivity.showProfessionAuthentication(mContext, identityType);
        }, () -> {
            identityType.setNationality(0);
            ProfessionAuthenticationActivity.showProfessionAuthentication(mContext, identityType);
        }, false);
        confirmPopupView.show();
        // Both button colors are set when RxJavaManager's timer emits after show(), not in the
        // same step as show().
        RxJavaManager.getInstance().setTimer(50).subscribe(new FastObserver<Long>() {
            @Override
            public void _onNext(Long aLong) {
                confirmPopupView.getConfirmTextView().setTextColor(Color.parseColor("#DD5B59"));
                confirmPopupView.getCancelTextView().setTextColor(Color.parseColor("#DD5B59"));
            }
        });

    }

    /**
     * 获取用户的实名认证信息
     * status 2-审核失败 -1-没有认证信息
     */
    private void getAuthStatus() {
        // Status -1 opens the real-name submission form, and 2 opens the failure page with the
        // server's content. Any other value, such as 0 or 1, opens the certificate page with type
        // 0 and closes this screen.
        MineRepository.getInstance()
                .getAuthStatus()
                .subscribe(new FastLoadingObserver<BaseEntity>() {
                    @Override
                    public void _onNext(BaseEntity baseEntity) {
                        if (ApiHelper.filterError(baseEntity)) {
                            // The observer is typed with a raw BaseEntity, so the data is cast to
                            // AuthStatusModel before its status is read.
                            AuthStatusModel authStatusModel = (AuthStatusModel) baseEntity.getData();
                            int status = authStatusModel.getStatus();
                            if (status == -1) {
                                FastUtil.startActivity(AuthenticationManagerActivity.this.mContext, PersonalCertificateActivity.class);
                            } else {
                                if (status == 2) {//审核失败
                                    AuthenticationFailActivity.showAuthenticationFailActivity(mContext, IdentityType.实名认证,authStatusModel.getContent());
                                } else {//其他状态全部跳转到已认证页面
                                    CertificateInfoActivity.showCertificateInfoActivity(mContext, authStatusModel, 0);
                                    // Only this branch finishes the manager screen; after the -1
                                    // and 2 branches it stays on the back stack.
                                    finish();
                                }
                            }
                        }
                    }
                });
    }

    /**
     * 获取企业状态
     */
    private void getEnterpriseAuthStatus() {
        // Status -1 opens the enterprise form, 2 opens the failure page with the server content,
        // and 1 opens the certificate page with type user_3. Any other status is handled as
        // pending.
        MineRepository.getInstance().getUserQqAuthStatus()
                .subscribe(new FastLoadingObserver<BaseEntity>() {
                    @Override
                    public void _onNext(BaseEntity baseEntity) {
                        if (ApiHelper.filterError(baseEntity)) {
                            AuthStatusModel certificationModelBaseEntity = (AuthStatusModel) baseEntity.getData();
                            int status = certificationModelBaseEntity.getStatus();
                            // The return keeps -1 from reaching the status branches below.
                            if (status == -1) {
                                FastUtil.startActivity(mContext, EnterpriseAuthenticationActivity.class);
                                return;
                            }
                            if (status == 2) {//审核失败
                                AuthenticationFailActivity.showAuthenticationFailActivity(mContext, IdentityType.企业机构,certificationModelBaseEntity.getContent());
                            } else if (status == 1) {//审核通过
                                CertificateInfoActivity.showCertificateInfoActivity(mContext, certificationModelBaseEntity, CertificateInfoActivity.user_3);
                                // Approved enterprise status closes this screen after opening the
                                // certificate page.
                                finish();
                            } else {
                                // Every other status opens the pending page and then closes this
                                // screen.
                                AuthenticatingActivity.showPcActivity(mContext, IdentityType.企业机构, certificationModelBaseEntity);
                                finish();
                            }
                        }
                    }
                });
    }
}

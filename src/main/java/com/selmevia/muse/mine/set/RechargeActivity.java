/*
 * Lets the user pay a deposit. It shows the amount fetched from the server, requires an agreement
 * checkbox to be ticked, and then offers a popup for choosing a payment channel. Choosing a
 * channel requests payment data from MineRepository and hands it to PayHelper. When PayHelper
 * calls back, the screen posts a RefreshEvent tagged OperateType.充值成功 on EventBus. Tapping the
 * highlighted part of the agreement text fetches the agreement data and opens its
 * deposit-agreement value in PrivacyWebActivity.
 */
package com.selmevia.muse.mine.set;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.aries.ui.view.radius.RadiusTextView;
import com.aries.ui.view.title.TitleBarView;
import com.lxj.xpopup.XPopup;
import com.pay.core.wxpay.WXPayInfo;
import com.selmevia.common.module.activity.FastTitleActivity;
import com.selmevia.common.retrofit.FastObserver;
import com.selmevia.common.widget.CheckImageView;
import com.selmevia.common.widget.richText.RichTextHelper;
import com.selmevia.muse.R;
import com.selmevia.muse.base.BaseEntity;
import com.selmevia.muse.callback.ICallBack;
import com.selmevia.muse.enums.ClickItemType;
import com.selmevia.muse.enums.OperateType;
import com.selmevia.muse.event.RefreshEvent;
import com.selmevia.muse.helper.PayHelper;
import com.selmevia.muse.mine.PrivacyWebActivity;
import com.selmevia.muse.mine.data.MineRepository;
import com.selmevia.muse.pop.PayPop;
import com.selmevia.muse.retrofit.data.AgreementModel;
import com.selmevia.muse.retrofit.data.ApiHelper;
import com.selmevia.muse.retrofit.repository.CommonRepository;
import com.selmevia.muse.share.data.model.VersionModel;
import com.selmevia.muse.share.repository.ShareRepository;
import com.trello.rxlifecycle3.android.ActivityEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 保证金充值
 */
public class RechargeActivity extends FastTitleActivity {

    /**
     * These fields are filled by RechargeActivity_ViewBinding once the layout is set, and unbind
     * sets them back to null.
     */
    @BindView(R.id.check_view)
    CheckImageView checkView;
    @BindView(R.id.txt_agreement)
    TextView txtAgreement;
    @BindView(R.id.txt_recharge)
    RadiusTextView txtRecharge;
    @BindView(R.id.txt_money)
    TextView mTxtMoney;

    @Override
    public int getContentLayout() {
        return R.layout.activity_recharge_layout;
    }

    /**
     * The agreement line is built from plain text, a coloured clickable segment and more plain
     * text. Only the middle segment calls getAgreement.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        RichTextHelper.build(txtAgreement).setCommonText("我已阅读并同意")
                .setSpecialText("“保证金协议”", ContextCompat.getColor(this, R.color.color_DD5B59), false, v -> {
                    getAgreement();
                }).setCommonText("重要通知");
    }

    @Override
    public void setTitleBar(TitleBarView titleBar) {
        titleBar.setTitleMainText("保证金");
    }

    /**
     * The amount comes from the versions endpoint. The text is set only when ApiHelper.filterError
     * accepts the response, so on failure the view keeps its layout text. For example, an earnest
     * money of 500 is shown as "￥500".
     */
    @Override
    public void loadData() {
        ShareRepository.getInstance().getVersions().subscribe(new FastObserver<BaseEntity<VersionModel>>() {
            @Override
            public void _onNext(BaseEntity<VersionModel> versionModelBaseEntity) {
                if (ApiHelper.filterError(versionModelBaseEntity)) {
                    mTxtMoney.setText(String.format("￥%s", versionModelBaseEntity.data.getEarnestMoney()));
                }
            }
        });
    }

    /**
     * The request is bound until DESTROY, so a response that arrives after the activity is
     * destroyed is not delivered to _onNext.
     */
    private void getAgreement() {
        CommonRepository.getInstance().getAgreement()
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new FastObserver<BaseEntity<AgreementModel>>() {
                    @Override
                    public void _onNext(BaseEntity<AgreementModel> data) {
                        if (!ApiHelper.filterError(data)) return;
                        AgreementModel model = data.data;
                        PrivacyWebActivity.showPrivacyWebActivity(mContext, model.getDepositAgreement());
                    }
                });
    }

    /**
     * Clicks arrive through the binder's debounced listeners. The checkbox is toggled here in
     * code, and isChecked later reads that state.
     */
    @OnClick({R.id.check_view, R.id.txt_recharge})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.check_view:
                checkView.toggle();
                break;
            case R.id.txt_recharge:
                // Payment is blocked until the box is ticked. Unticking it again blocks payment
                // again.
                if (!checkView.isChecked()) {
                    showToast("请勾选用户协议");
                    return;
                }
                showBottomPay();
                break;
        }
    }


    /**
     * Requests payment parameters, and only if filterError accepts them builds a PayHelper to
     * start the payment. PayHelper's callback ignores the type it receives and posts the refresh
     * event on any call.
     */
    private void wxPay() {
        MineRepository.getInstance().WeChatPay().subscribe(new FastObserver<BaseEntity<WXPayInfo>>() {
            @Override
            public void _onNext(BaseEntity<WXPayInfo> data) {
                if (ApiHelper.filterError(data)) {
                    PayHelper payHelper = new PayHelper(mContext, new ICallBack() {
                        @Override
                        public void clickItem(ClickItemType type) {
                            EventBus.getDefault().post(new RefreshEvent(OperateType.充值成功));
                        }
                    });
                    payHelper.WeChatPay(data.data);
                }
            }
        });
    }

    /**
     * Unlike the other channel, this path passes the response's msg string to PayHelper instead of
     * its data field.
     */
    private void aliPay() {

        MineRepository.getInstance().aliPay().subscribe(new FastObserver<BaseEntity>() {
            @Override
            public void _onNext(BaseEntity data) {
                if (ApiHelper.filterError(data)) {
                    PayHelper payHelper = new PayHelper(mContext, new ICallBack() {
                        @Override
                        public void clickItem(ClickItemType type) {
                            EventBus.getDefault().post(new RefreshEvent(OperateType.充值成功));
                        }
                    });
                    payHelper.aliPay(data.msg);
                }
            }
        });

    }

    /**
     * Only the two channel types are acted on. Any other ClickItemType from PayPop does nothing.
     */
    private void showBottomPay() {
        PayPop payPop = new PayPop(mContext, new ICallBack() {
            @Override
            public void clickItem(ClickItemType type) {
                if (type == ClickItemType.微信支付) {
                    wxPay();
                } else if (type == ClickItemType.支付宝支付) {
                    aliPay();
                }
            }
        });

        new XPopup.Builder(mContext).asCustom(payPop)
                .show();
    }

}

/*
 * Shows the user's balance and their bound Alipay account and bank card, and sends a withdrawal of
 * the whole shown balance to Alipay. loadData fires two separate requests: one writes the balance
 * into txtMoney, and the other passes bind info to initBindInfo, which fills data and
 * bankInfoModel and switches between the bound and unbound views. The click handlers read those
 * two fields, so until the bind-info reply arrives both are null. updateBank re-runs one of the
 * two requests for each RefreshEvent type, and a successful withdrawal posts 提现成功, which
 * updateBank maps to a balance reload.
 */
package com.selmevia.muse.mine.set;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aries.ui.view.radius.RadiusTextView;
import com.aries.ui.view.title.TitleBarView;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.impl.ConfirmPopupView;
import com.selmevia.common.manager.RxJavaManager;
import com.selmevia.common.module.activity.FastTitleActivity;
import com.selmevia.common.retrofit.FastLoadingObserver;
import com.selmevia.common.retrofit.FastObserver;
import com.selmevia.common.util.FastUtil;
import com.selmevia.common.util.ToastUtil;
import com.selmevia.common.widget.CheckImageView;
import com.selmevia.muse.R;
import com.selmevia.muse.base.BaseEntity;
import com.selmevia.muse.callback.ICallback1;
import com.selmevia.muse.enums.ClickItemType;
import com.selmevia.muse.enums.OperateType;
import com.selmevia.muse.enums.PayType;
import com.selmevia.muse.event.RefreshEvent;
import com.selmevia.muse.mine.data.MineRepository;
import com.selmevia.muse.mine.data.model.BankInfoModel;
import com.selmevia.muse.mine.data.model.CashDepositModel;
import com.selmevia.muse.mine.data.model.UserBindInfo;
import com.selmevia.muse.pop.UnBindCardPop;
import com.selmevia.muse.retrofit.data.ApiHelper;
import com.selmevia.muse.utils.HideDataUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WithdrawActivity extends FastTitleActivity {

    @BindView(R.id.txt_money)
    TextView txtMoney;
    @BindView(R.id.iv_alipay)
    ImageView ivAlipay;
    @BindView(R.id.text)
    TextView text;
    @BindView(R.id.txt_tip)
    TextView textTip;
    @BindView(R.id.txt_bank_tip)
    TextView textBankTip;
    @BindView(R.id.txt_bind_alipay)
    RadiusTextView txtBindAlipay;
    @BindView(R.id.check_view)
    CheckImageView checkView;
    @BindView(R.id.iv_next)
    ImageView ivNext;
    @BindView(R.id.layout_bind_alipay)
    RelativeLayout layoutBindAlipay;
    @BindView(R.id.iv_bank)
    ImageView ivBank;
    @BindView(R.id.txt_bind_card)
    RadiusTextView txtBindCard;
    @BindView(R.id.layout_bind_card)
    RelativeLayout layoutBindCard;
    @BindView(R.id.txt_recharge)
    RadiusTextView txtRecharge;

    /**
     * Last bind info from the server. It is null until the first getBakInfo reply, and after that
     * it supplies the Alipay id used for a withdrawal.
     */
    private UserBindInfo data;
    /**
     * First bound card, or null when the reply lists no cards. It decides whether the card row
     * opens binding or card withdrawal, and whether the unbind tip does anything.
     */
    private BankInfoModel bankInfoModel;

    @Override
    public void setTitleBar(TitleBarView title) {
        title.setTitleMainText("提现");

    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_with_draw;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

    }

    /**
     * One handler for six bound views, chosen by view id.
     */
    @OnClick({R.id.txt_tip, R.id.txt_bank_tip, R.id.check_view, R.id.layout_bind_alipay, R.id.layout_bind_card, R.id.txt_recharge})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_tip:
                FastUtil.startActivity(mContext, BindAlipayActivity.class);
                break;
            case R.id.txt_bank_tip:
                showUnBindCard();
                break;
            case R.id.check_view:
                // The tick box is shown only once an Alipay id is bound, and the confirm button
                // withdraws only while it is ticked.
                checkView.toggle();
                break;
            case R.id.layout_bind_alipay:
                showBindAlipay();
                break;
            case R.id.layout_bind_card:
                if (bankInfoModel == null) {
                    FastUtil.startActivity(mContext, BindBankCardActivity.class);
                } else {
                    FastUtil.startActivity(mContext, BankCardWithdrawActivity.class);
                }
                break;
            case R.id.txt_recharge:
                // Only the Alipay route withdraws from this button. When a card is bound, the card
                // row opens its own screen instead.
                if (checkView.isChecked()) {
                    aliPayWithdraw();
                } else {
                    // Without the tick, a toast appears only when bind info has loaded and lists
                    // neither a card nor an Alipay phone; in every other case the press does
                    // nothing.
                    if (data != null && (data.getBanks() == null || data.getBanks().size() == 0) && TextUtils.isEmpty(data.getAlyPhone())) {
                        ToastUtil.show("请先绑定支付方式");
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void loadData() {
        // The two requests are independent, so their replies may arrive in either order.
        getUserMoney();
        getBakInfo();
    }

    private void getUserMoney(){
        MineRepository.getInstance().getUserMoney().subscribe(new FastObserver<CashDepositModel>() {
            @Override
            public void _onNext(CashDepositModel cashDepositModel) {
                // A reply rejected by filterError leaves the previous text in place. The text
                // written here is later read back as the withdrawal amount.
                if (ApiHelper.filterError(cashDepositModel)) {
                    txtMoney.setText(cashDepositModel.getUserMoney());
                }
            }
        });
    }


    private void getBakInfo() {
        MineRepository.getInstance().getUserBindInfo().subscribe(new FastObserver<BaseEntity<UserBindInfo>>() {
            @Override
            public void _onNext(BaseEntity<UserBindInfo> data) {
                if (ApiHelper.filterError(data)) {
                    initBindInfo(data.data);
                }
            }
        });
    }

    /**
     * Reloads only what each event affects. 添加银行卡成功 and 绑定支付宝成功 reload bind info, 充值成功 and 提现成功
     * reload the balance, and any other type is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateBank(RefreshEvent event) {
        if (event.getOperateType() == OperateType.添加银行卡成功) {
            getBakInfo();
        } else if (event.getOperateType() == OperateType.绑定支付宝成功) {
            getBakInfo();
        } else if (event.getOperateType() == OperateType.充值成功) {
            getUserMoney();
        } else if (event.getOperateType() == OperateType.提现成功) {
            getUserMoney();
        }
    }

    /**
     * A null data means bind info has not loaded yet. The zero check compares the exact text
     * "0.00", so the amount is whatever getUserMoney last wrote.
     */
    private void aliPayWithdraw() {
        if (data == null) {
            showToast("请选择支付宝账户");
            return;
        } else if (txtMoney.getText().toString().equals("0.00")) {
            showToast("提现金额不能为0");
            return;
        }
        // The request carries the shown balance as the amount, the id and the pay type. Success
        // tells every screen showing the balance to re-read it.
        MineRepository.getInstance().withdraw(txtMoney.getText().toString(), data.getAlyId(), PayType.支付宝支付).subscribe(new FastLoadingObserver<BaseEntity>() {
            @Override
            public void _onNext(BaseEntity data) {
                if (ApiHelper.filterError(data)) {
                    showToast(data.msg);
                    EventBus.getDefault().post(new RefreshEvent(OperateType.提现成功));
                }
            }
        });
    }


    /**
     * An Alipay account counts as bound when alyId is non-empty. The tip then shows alyName, the
     * bind button hides and the tick box appears. Without an alyId these views keep their current
     * state.
     */
    private void initBindInfo(UserBindInfo data) {
        this.data = data;
        String alyId = data.getAlyId();
        String alyName = data.getAlyName();
        if (!TextUtils.isEmpty(alyId)) {
            textTip.setText(String.format("已绑定: %s [更换绑定账号]", alyName));
            txtBindAlipay.setVisibility(View.GONE);
            checkView.setVisibility(View.VISIBLE);
        }
        // Only the first card in the list is kept, and its number goes through
        // HideDataUtil.hideCardNo before display.
        if (data.getBanks() != null && data.getBanks().size() > 0) {
            bankInfoModel = data.getBanks().get(0);
            textBankTip.setText(String.format("已绑定: %s [解绑银行卡]", HideDataUtil.hideCardNo(bankInfoModel.getBankNo())));
            txtBindCard.setVisibility(View.GONE);
            ivNext.setVisibility(View.VISIBLE);
        } else {
            // Clearing the field matters after an unbind: the reload returns no cards, so the card
            // row must go back to opening the binding screen and the unbind tip must stop acting.
            bankInfoModel = null;
            textBankTip.setText("需要添加的银行卡账户");
            txtBindCard.setVisibility(View.VISIBLE);
            ivNext.setVisibility(View.GONE);
        }
    }

    /**
     * Confirming opens the Alipay binding screen and closes this activity.
     */
    private void showBindAlipay() {
        final ConfirmPopupView confirmPopupView = new XPopup.Builder(mContext)
                .asConfirm(null, "为了保证更换和提现顺利,请确保当前登录的支付宝账户未需要绑的账户且已实名", () -> {
                    FastUtil.startActivity(mContext, BindAlipayActivity.class);
                    finish();
                });

        new XPopup.Builder(mContext).asCustom(confirmPopupView).show();
        // When RxJavaManager's timer, set with the value 10, emits, the confirm button's label and
        // colour change.
        RxJavaManager.getInstance().setTimer(10L)
                .subscribe(new FastObserver<Long>() {
                    @Override
                    public void _onNext(Long o) {
                        confirmPopupView.getConfirmTextView().setText("继续绑定");
                        confirmPopupView.getConfirmTextView().setTextColor(Color.parseColor("#2891D5"));
                    }
                });
    }

    private void showUnBindCard() {
        // With no card bound there is nothing to unbind; UnBindCardPop reads the card in onCreate.
        if (bankInfoModel == null) {
            return;
        }
        // The callback ignores clickItemType and always deletes the card in bankInfoModel by its
        // ucId. Success shows the server message and reloads bind info, so initBindInfo resets the
        // card views.
        UnBindCardPop pop = new UnBindCardPop(mContext, bankInfoModel, new ICallback1<ClickItemType>() {
            @Override
            public void callback(ClickItemType clickItemType) {
                MineRepository.getInstance().deleteBankInfo(bankInfoModel.getUcId()).subscribe(new FastLoadingObserver<BaseEntity>() {
                    @Override
                    public void _onNext(BaseEntity data) {
                        if (ApiHelper.filterError(data)) {
                            showToast(data.msg);
                            getBakInfo();
                        }
                    }
                });
            }
        });

        new XPopup.Builder(mContext).asCustom(pop).show();
    }
}

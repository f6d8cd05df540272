/*
 * Withdraws the user's balance to a bound bank card. loadData fetches the balance into txtMoney
 * and the bindings, keeping the first bound card in bankInfoModel. The withdraw button posts the
 * displayed balance with that card's number. RefreshEvent messages, delivered to updateBank on the
 * main thread, reload the card after a card is added and the balance after a top-up or withdrawal.
 */
package com.selmevia.muse.mine.set;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aries.ui.view.radius.RadiusTextView;
import com.aries.ui.view.title.TitleBarView;
import com.selmevia.common.module.activity.FastTitleActivity;
import com.selmevia.common.retrofit.FastObserver;
import com.selmevia.common.util.FastUtil;
import com.selmevia.common.widget.CheckImageView;
import com.selmevia.muse.R;
import com.selmevia.muse.base.BaseEntity;
import com.selmevia.muse.enums.OperateType;
import com.selmevia.muse.event.RefreshEvent;
import com.selmevia.muse.mine.data.MineRepository;
import com.selmevia.muse.mine.data.model.BankInfoModel;
import com.selmevia.muse.mine.data.model.CashDepositModel;
import com.selmevia.muse.mine.data.model.UserBindInfo;
import com.selmevia.muse.retrofit.data.ApiHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BankCardWithdrawActivity extends FastTitleActivity {
    @BindView(R.id.txt_money)
    TextView txtMoney;
    @BindView(R.id.txt_bank)
    TextView txtBank;
    @BindView(R.id.check_view)
    CheckImageView checkView;
    @BindView(R.id.layout_bind_card)
    RelativeLayout layoutBindCard;
    @BindView(R.id.txt_add_card)
    TextView txtAddCard;
    @BindView(R.id.txt_recharge)
    RadiusTextView txtRecharge;
    /**
     * Null until a bindings response with at least one card arrives; withdraw refuses to send
     * while it is null.
     */
    private BankInfoModel bankInfoModel;


    @Override
    public int getContentLayout() {
        return R.layout.activity_ban_card_with_draw;
    }

    @Override
    public void setTitleBar(TitleBarView fastTitleBar) {
        fastTitleBar.setTitleMainText("提现");
    }

    /**
     * Views need no setup here; the network data is requested in loadData.
     */
    @Override
    public void initView(Bundle savedInstanceState) {


    }

    @OnClick({R.id.check_view, R.id.txt_recharge, R.id.txt_add_card})
    public void onClick(View view) {
        // The three ids handled here are the ones the binding class attaches this method to.
        switch (view.getId()) {
            case R.id.check_view:
                checkView.toggle();
                break;
            case R.id.txt_add_card://添加银行卡
                FastUtil.startActivity(mContext, BindBankCardActivity.class);
                break;
            case R.id.txt_recharge:
                withdraw();
                break;
        }
    }

    @Override
    public void loadData() {
        // The two requests are independent, so the balance and the card can arrive in either
        // order.
        getUserMoney();
        getBakInfo();
    }

    /**
     * 获取用户金额
     */
    private void getUserMoney() {
        // The balance model is passed directly to filterError, without a BaseEntity wrapper.
        MineRepository.getInstance().getUserMoney().subscribe(new FastObserver<CashDepositModel>() {
            @Override
            public void _onNext(CashDepositModel integerBaseEntity) {
                if (ApiHelper.filterError(integerBaseEntity)) {
                    txtMoney.setText(integerBaseEntity.getUserMoney());
                }
            }
        });
    }

    /**
     * 获取银行卡信息
     */
    private void getBakInfo() {
        MineRepository.getInstance().getUserBindInfo().subscribe(new FastObserver<BaseEntity<UserBindInfo>>() {
            @Override
            public void _onNext(BaseEntity<UserBindInfo> userBindInfoBaseEntity) {
                if (ApiHelper.filterError(userBindInfoBaseEntity)) {
                    initBindInfo(userBindInfoBaseEntity.getData());
                }
            }
        });
    }

    /**
     * 提现
     */
    private void withdraw() {
        // Stops a withdrawal before any request when no card was found, for example when the
        // bindings list was empty.
        if (bankInfoModel == null) {
            showToast("请选择银行卡");
            return;
        }
        // Sends the shown balance and the card number with null as the third argument. The screen
        // closes only on success, after telling the balance screens.
        MineRepository.getInstance().withdraw(txtMoney.getText().toString(), bankInfoModel.getBankNo(), null)
                .subscribe(new FastObserver<BaseEntity>() {
                    @Override
                    public void _onNext(BaseEntity baseEntity) {
                        if (ApiHelper.filterError(baseEntity)) {
                            // The withdrawal event is posted before finish, so other subscribers
                            // can refresh their balance.
                            EventBus.getDefault().post(new RefreshEvent(OperateType.提现成功));
                            finish();
                        }
                    }
                });

    }

    /**
     * 初始化付款方式
     */
    private void initBindInfo(UserBindInfo userBindInfo) {
        // A null or empty card list leaves bankInfoModel and txtBank as they were; with two cards,
        // only the first at index 0 is used.
        if (userBindInfo.getBanks() != null) {
            if (userBindInfo.getBanks().size() > 0) {//大于0说明已经绑定
                bankInfoModel = userBindInfo.getBanks().get(0);
                txtBank.setText(bankInfoModel.getBankName());
            }
        }
    }

    /**
     * Card added reloads the bindings, while top-up success and withdrawal success both reload the
     * balance. Any other operate type is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateBank(RefreshEvent refreshEvent) {
        if (refreshEvent.getOperateType() == OperateType.添加银行卡成功) {
            getBakInfo();
        } else if (refreshEvent.getOperateType() == OperateType.充值成功) {//充值成功
            getUserMoney();
        } else if (refreshEvent.getOperateType() == OperateType.提现成功) {
            getUserMoney();
        }
    }
}

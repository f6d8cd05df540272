/*
 * Lets the user bind a bank card by entering a name and card number and choosing a bank on
 * SelectBankActivity. The chosen bank arrives as an UpdateBankEvent, which fills bankModel and the
 * card-type label. Confirm then validates all three inputs and sends them, with both bank code and
 * bank name, to MineRepository.bindBankCard. On an accepted response it posts a RefreshEvent so
 * listening screens can reload, shows a toast and closes.
 */
package com.selmevia.muse.mine.set;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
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
import com.selmevia.muse.enums.OperateType;
import com.selmevia.muse.event.RefreshEvent;
import com.selmevia.muse.event.UpdateBankEvent;
import com.selmevia.muse.mine.data.MineRepository;
import com.selmevia.muse.mine.data.model.BankModel;
import com.selmevia.muse.retrofit.data.ApiHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BindBankCardActivity extends FastTitleActivity {

    @BindView(R.id.edt_name)
    EditText edtName;

    @BindView(R.id.edt_card_number)
    EditText edtCardNumber;

    @BindView(R.id.txt_card_type)
    TextView txtCardType;

    @BindView(R.id.txt_next)
    RadiusTextView txtNext;

    /**
     * Stays null until an UpdateBankEvent arrives; bindBankCard refuses to submit while it is
     * null, so a bank must be picked through the selection screen.
     */
    private BankModel bankModel;

    public BindBankCardActivity() {
    }

    private  String getUserName(){
        return edtName.getText().toString();
    }

    private String getCardNumber() {
        return edtCardNumber.getText().toString();
    }

    /**
     * Validation stops at the first failure in the order name, card number, bank, showing one
     * prompt each time; the card number is sent as typed, with no format check.
     */
    private void bindBankCard(){
        if (TextUtils.isEmpty(getUserName())) {
            showToast("请输入姓名");
            return;
        }
        if (TextUtils.isEmpty(getCardNumber())) {
            showToast("请输入卡号");
            return;
        }
        if (bankModel == null) {
            showToast("请选择银行");
            return;
        }
        MineRepository.getInstance().bindBankCard(getUserName(), getCardNumber(), bankModel.getBankCode(), bankModel.getBankName())
                .subscribe(new FastLoadingObserver<BaseEntity>() {
                    @Override
                    public void _onNext(BaseEntity entity) {
                        if (ApiHelper.filterError(entity)){
                            showToast("绑定成功");
                            EventBus.getDefault().post(new RefreshEvent(OperateType.添加银行卡成功));
                            finish();
                        }
                    }
                });
    }

    @Override
    public void initView(Bundle savedInstanceState) {

    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_bind_bank_card;
    }

    @Override
    public void setTitleBar(TitleBarView mTitleBar) {
        mTitleBar.setTitleMainText("绑定银行卡");
    }

    /**
     * Runs on the main thread for each UpdateBankEvent delivered to this activity; a later event
     * replaces the earlier choice, so the last bank picked is the one submitted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateCity(UpdateBankEvent event) {
        bankModel = event.bankModel;
        txtCardType.setText(event.getBankModel().getBankName());
    }

    @OnClick({R.id.layout_select_card, R.id.txt_next, R.id.txt_card_type})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txt_next://下一步
                bindBankCard();
                break;
            // Tapping either the row layout or the label opens the bank picker; neither path
            // changes bankModel directly.
            case R.id.layout_select_card:
            case R.id.txt_card_type:
                FastUtil.startActivity(mContext, SelectBankActivity.class);
                break;
            default:
                break;
        }
    }
}

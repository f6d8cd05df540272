/*
 * Shows the user's deposit balance and a list of bill entries, with links to the full bill,
 * recharge and withdraw screens. loadData fetches the balance model. initInfo renders the amount,
 * puts the model's list in a new adapter, and switches between the list and the empty-state text.
 * The update handler reloads when a recharge-success or withdraw-success event is posted, so the
 * figures refresh after either operation.
 */
package com.selmevia.muse.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aries.ui.view.radius.RadiusTextView;
import com.aries.ui.view.title.TitleBarView;
import com.selmevia.common.module.activity.FastTitleActivity;
import com.selmevia.common.retrofit.FastObserver;
import com.selmevia.common.util.FastUtil;
import com.selmevia.muse.R;
import com.selmevia.muse.enums.OperateType;
import com.selmevia.muse.event.RefreshEvent;
import com.selmevia.muse.mine.adapter.BillListAdapter;
import com.selmevia.muse.mine.data.MineRepository;
import com.selmevia.muse.mine.data.model.CashDepositModel;
import com.selmevia.muse.mine.set.RechargeActivity;
import com.selmevia.muse.mine.set.WithdrawActivity;
import com.selmevia.muse.retrofit.data.ApiHelper;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @描述: 保证金
 */
public class CashDepositActivity extends FastTitleActivity {


    @BindView(R.id.txt_money)
    TextView txtMoney;
    @BindView(R.id.txt_withdraw)
    RadiusTextView txtWithdraw;
    @BindView(R.id.txt_recharge)
    RadiusTextView txtRecharge;
    @BindView(R.id.bill_list)
    RecyclerView billList;
    @BindView(R.id.tv_no_data)
    TextView tv_no_data;
    @Override
    public void initView(Bundle savedInstanceState) {
        // The layout manager is set once here, and each later load only replaces the adapter.
        billList.setLayoutManager(new LinearLayoutManager(mContext));
    }

    @Override
    public void loadData() {
        MineRepository.getInstance().getUserMoney().subscribe(new FastObserver<CashDepositModel>() {
            @Override
            public void _onNext(CashDepositModel cashDepositModel) {
                // A response rejected by filterError leaves the previous balance and list on
                // screen.
                if(ApiHelper.filterError(cashDepositModel)){
                    initInfo(cashDepositModel);
                }
            }
        });
    }

    @Override
    public void setTitleBar(TitleBarView titleBarView) {
        titleBarView.setTitleMainText("保证金");
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_cash_deposit;
    }


    private void initInfo(CashDepositModel data){
        // Puts the yen sign in front of the value as given; for example, 12.50 shows as ￥12.50.
        txtMoney.setText(String.format("￥%s", data.getUserMoney()));
        billList.setAdapter(new BillListAdapter((ArrayList) data.data));

        // A null or empty list shows tv_no_data and hides the RecyclerView; otherwise the list is
        // shown and the text is hidden.
        if(data.data==null||data.data.size()==0){
            tv_no_data.setVisibility(View.VISIBLE);
            billList.setVisibility(View.GONE);
        }else{
            tv_no_data.setVisibility(View.GONE);
            billList.setVisibility(View.VISIBLE);

        }
    }

    @OnClick({R.id.txt_all_bill, R.id.txt_recharge, R.id.txt_withdraw})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_all_bill:
                FastUtil.startActivity(mContext, BillActivity.class);
                break;
            case R.id.txt_recharge:
                FastUtil.startActivity(mContext, RechargeActivity.class);

                break;
            case R.id.txt_withdraw:
                FastUtil.startActivity(mContext, WithdrawActivity.class);

                break;
        }
    }

    /**
     * EventBus delivers this on the main thread. Both matching operate types trigger the same
     * reload, and any other OperateType is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void update(RefreshEvent refreshEvent) {
        if (refreshEvent.getOperateType() == OperateType.充值成功) {
         loadData();
        } else if (refreshEvent.getOperateType() == OperateType.提现成功) {
            loadData();
        }
    }
}

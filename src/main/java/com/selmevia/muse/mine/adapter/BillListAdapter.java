/*
 * Binds one bill record per row, showing type, review status, signed amount, time and remaining
 * balance. An orderType of 0 marks a top-up, shown with a plus sign and no status. Any other
 * orderType is treated as a withdrawal, shown with a minus sign and a review status taken from
 * payStatus.
 */
package com.selmevia.muse.mine.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selmevia.muse.R;
import com.selmevia.muse.mine.data.model.BillModel;

import java.util.ArrayList;

public class BillListAdapter extends BaseQuickAdapter<BillModel, BaseViewHolder> {

    public TextView mTxtType;
    public TextView mTxtStatus;
    public TextView mTxtMoney;
    public TextView mTxtTime;
    public TextView mTxtBalance;

    public BillListAdapter(ArrayList<BillModel> data) {
        super(R.layout.item_bill_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BillModel model) {
        initView(helper);

        int orderType = model.getOrderType();
        mTxtType.setText(orderType == 0 ? "充值" : "提现");
        int payStatus = model.getPayStatus();
        mTxtStatus.setVisibility(orderType == 0 ? View.GONE : View.VISIBLE);
        // payStatus 0 and 1 both read as pending, 2 as approved and 3 as rejected; any other value
        // leaves whatever text the recycled view last held.
        if (payStatus == 0 || payStatus == 1) {
            mTxtStatus.setText("待审核");
        } else if (payStatus == 2) {
            mTxtStatus.setText("已同意");
        } else if (payStatus == 3) {
            mTxtStatus.setText("已拒绝");
        }
        mTxtTime.setText(model.getPayTime());

        if (model.getOrderType() == 0) {
            // Example: an orderPrice of 50 shows "+50" on a top-up and "-50" on a withdrawal. %s
            // prints the value in its plain string form, with no rounding.
            mTxtMoney.setText(String.format("+%s", model.getOrderPrice()));
        } else {
            mTxtMoney.setText(String.format("-%s", model.getOrderPrice()));
        }
        // The balance is the user's balance as the server reports it, prefixed with its label.
        mTxtBalance.setText(String.format("余额%s", model.getUserPrice()));
    }

    private void initView(BaseViewHolder helper) {
        mTxtType = helper.findView(R.id.txt_type);
        mTxtStatus = helper.findView(R.id.txt_status);
        mTxtMoney = helper.findView(R.id.txt_money);
        mTxtTime = helper.findView(R.id.txt_time);
        mTxtBalance = helper.findView(R.id.txt_balance);
    }
}

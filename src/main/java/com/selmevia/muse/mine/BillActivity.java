/*
 * Shows the user's bills filtered by a period and a transaction type, together with the spending
 * and recharge totals for that filter. initView seeds the shared filter state (time, rechargeType)
 * and the picker labels. getAdapter backs the list with billModels. loadData requests bills for
 * the current filter and hands the result to the shared refresh and load controller. The month
 * popup and the type picker each rewrite one part of the filter and then reload, so the field must
 * be updated before the reload call.
 */
package com.selmevia.muse.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aries.ui.view.title.TitleBarView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.XPopup;
import com.selmevia.common.FastManager;
import com.selmevia.common.module.activity.FastRefreshLoadActivity;
import com.selmevia.common.retrofit.FastLoadingObserver;
import com.selmevia.common.util.DateUtils;
import com.selmevia.muse.R;
import com.selmevia.muse.callback.ICallback2;
import com.selmevia.muse.enums.RechargeType;
import com.selmevia.muse.mine.adapter.BillListAdapter;
import com.selmevia.muse.mine.data.MineRepository;
import com.selmevia.muse.mine.data.model.BillListModel;
import com.selmevia.muse.mine.data.model.BillModel;
import com.selmevia.muse.pop.SelectTimePop;
import com.selmevia.muse.retrofit.data.ApiHelper;
import com.selmevia.muse.utils.pickerView.SingleOptionsPicker;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class BillActivity extends FastRefreshLoadActivity {

    @BindView(R.id.layout_month)
    LinearLayout layoutMonth;
    @BindView(R.id.txt_pay_type)
    TextView txtPayType;
    @BindView(R.id.txt_month)
    TextView txtMonth;
    @BindView(R.id.txt_all)
    TextView txtAll;

    @BindView(R.id.txt_chongzhi)
    TextView txt_chongzhi;
    private ArrayList<BillModel> billModels;
    private String time;
    private RechargeType rechargeType;
    /**
     * These are the picker labels. selectType maps the chosen label back to a RechargeType by its
     * exact text, so these strings and the comparisons there must stay in step.
     */
    private ArrayList<String> type;

    @Override
    public void initView(Bundle savedInstanceState) {
        type = new ArrayList<>();
        type.add("全部");
        type.add("充值");
        type.add("提现");

        rechargeType = RechargeType.全部;
        // The request period comes from DateUtils.getCurrentTime and the header from getNowMonth.
        // They are computed separately, so changing one format does not change the other.
        time = DateUtils.getCurrentTime(new Date());
        txtMonth.setText(DateUtils.getNowMonth() + "");
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        billModels = new ArrayList<>();
        return new BillListAdapter(billModels);
    }


    /**
     * Ignores page: each call fetches the whole bill set for the current time and rechargeType.
     */
    @Override
    public void loadData(int page) {
        MineRepository.getInstance().getAllBill(time, rechargeType).subscribe(new FastLoadingObserver<BillListModel>() {
            @Override
            public void _onNext(BillListModel billListModel) {

                // The list and the totals change only when filterError accepts the response. The
                // data is passed as a raw List to match the controller's untyped parameter.
                if (ApiHelper.filterError(billListModel)) {
                    FastManager.getInstance()
                            .getHttpRequestControl()
                            .httpRequestSuccess(getIHttpRequestControl(), (List) billListModel.data, null);

                    txtAll.setText("支出：" + billListModel.getPayMoney());
                    txt_chongzhi.setText("充值：" + billListModel.getRechargeMoney());
                }
            }
        });
    }

    @Override
    public void setTitleBar(TitleBarView titleBarView) {
        titleBarView.setStatusBarLightMode(mContext, true);
        titleBarView.setTitleMainText("账单");
    }

    @OnClick({R.id.layout_month, R.id.txt_pay_type})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_month:
                chooseDate();
                break;
            case R.id.txt_pay_type:
                selectType();
                break;
        }
    }

    private void selectType() {
        SingleOptionsPicker optionsPicker = new SingleOptionsPicker(BillActivity.this, "", "", type, new SingleOptionsPicker.OnPickerOptionsClickListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {

                txtPayType.setText(type.get(options1));
                // Any label other than the two matched here falls back to 全部. rechargeType is set
                // before loadData so the new request uses it.
                if (type.get(options1).equals("充值")) {
                    rechargeType = RechargeType.充值;
                } else if (type.get(options1).equals("提现")) {
                    rechargeType = RechargeType.提现;
                } else {
                    rechargeType = RechargeType.全部;
                }
                loadData();
            }
        });
        optionsPicker.show();

    }

    private void chooseDate() {
        ICallback2<String, String> iCallback = new ICallback2<String, String>() {
            @Override
            public void callback(String data1, String data2) {
                txtMonth.setText(data2);
                // The period becomes data1 followed directly by data2, with no separator. The
                // header shows only data2.
                time = data1 + data2;
                loadData();
            }
        };
        SelectTimePop selectTimePop = new SelectTimePop(mContext, iCallback);
        new XPopup.Builder(mContext).asCustom(selectTimePop).show();
    }


    @Override
    public int getContentLayout() {
        return R.layout.activity_bill_list_layout;
    }
}

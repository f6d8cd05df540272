/*
 * Shows a bottom sheet with a bank card's name and its number passed through
 * HideDataUtil.hideCardNo, and reports an unbind request to the caller. initView reads the card
 * model during onCreate, so the model must be non-null by the time the popup is created. The close
 * icon only dismisses; the unbind button sends ClickItemType.解绑银行卡 to the callback and then
 * dismisses.
 */
package com.selmevia.muse.pop;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.aries.ui.view.radius.RadiusTextView;
import com.lxj.xpopup.core.BottomPopupView;
import com.selmevia.muse.R;
import com.selmevia.muse.callback.ICallback1;
import com.selmevia.muse.enums.ClickItemType;
import com.selmevia.muse.mine.data.model.BankInfoModel;
import com.selmevia.muse.utils.HideDataUtil;

public class UnBindCardPop extends BottomPopupView implements View.OnClickListener {
    public ImageView mIvClose;
    public ImageView mIvBank;
    public TextView mTxtBankName, mTxtBankCode;
    public RadiusTextView mTvtUnbind;
    private ICallback1<ClickItemType> callback1;
    private BankInfoModel bankModel;

    public UnBindCardPop(Context context, BankInfoModel model,ICallback1<ClickItemType> callback1) {
        super(context);
        this.callback1 = callback1;
        this.bankModel = model;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        initView();
    }

    private void initView() {
        mIvClose = findViewById(R.id.iv_close);
        mIvBank = findViewById(R.id.iv_bank);
        mTxtBankName = findViewById(R.id.txt_bank_name);
        mTxtBankCode = findViewById(R.id.txt_bank_code);
        mTvtUnbind = findViewById(R.id.tvt_unbind);
        mIvClose.setOnClickListener(this);
        mTvtUnbind.setOnClickListener(this);

        mTxtBankName.setText(bankModel.getBankName());
        mTxtBankCode.setText(HideDataUtil.hideCardNo(bankModel.getBankNo()));
    }



    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tvt_unbind:
                // Without a callback the unbind tap does nothing and the sheet stays open.
                if (callback1 != null) {
                    callback1.callback(ClickItemType.解绑银行卡);
                    dismiss();
                }
                break;
        }
    }
    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_layout_un_bind;
    }
}

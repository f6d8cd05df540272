/*
 * Bottom popup offering a close button and two payment rows. One click handler tells them apart by
 * view id. A payment row reports its ClickItemType to the callback and then dismisses, and close
 * only dismisses.
 */
package com.selmevia.muse.pop;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BottomPopupView;
import com.selmevia.muse.R;
import com.selmevia.muse.callback.ICallback1;
import com.selmevia.muse.enums.ClickItemType;

@SuppressLint("ViewConstructor")
public class PayPop extends BottomPopupView implements View.OnClickListener {
    public ImageView mIvClose;
    public TextView mTxtAlipayPay;
    public TextView mTxtWechatPay;

    private ICallback1<ClickItemType> callback1;

    public PayPop(@NonNull Context context, ICallback1<ClickItemType> callback1) {
        super(context);
        this.callback1 = callback1;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_layout_pay;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        initView();
    }

    private void initView() {
        mIvClose = findViewById(R.id.iv_close);
        mTxtAlipayPay = findViewById(R.id.txt_alipay_pay);
        mTxtWechatPay = findViewById(R.id.txt_wechat_pay);
        mIvClose.setOnClickListener(this);
        mTxtAlipayPay.setOnClickListener(this);
        mTxtWechatPay.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_close) {
            dismiss();
        } else if (id == R.id.txt_alipay_pay) {
            // The callback is optional, but the popup dismisses after a payment tap whether or not
            // a callback exists.
            if (callback1 != null) {
                callback1.callback(ClickItemType.支付宝支付);
            }
            dismiss();
        } else if (id == R.id.txt_wechat_pay) {
            if (callback1 != null) {
                callback1.callback(ClickItemType.微信支付);
            }
            dismiss();
        }
    }
}

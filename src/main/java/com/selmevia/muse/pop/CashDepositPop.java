/*
 * Centered confirm popup with a hint text, a left button that finishes the hosting Activity, and a
 * right button that reports ClickItemType.确认 to the callback. The text setters use views found in
 * onCreate, so they only work after the popup is created.
 */
package com.selmevia.muse.pop;

import android.app.Activity;
import android.content.Context;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.selmevia.muse.R;
import com.selmevia.muse.callback.ICallBack;
import com.selmevia.muse.enums.ClickItemType;

public class CashDepositPop extends CenterPopupView {
    private TextView txtHint;
    private TextView txtCancel;
    private TextView txtPayment;
    private ICallBack callBack;
    public CashDepositPop(Context context,ICallBack callBack) {
        super(context);
        this.callBack=callBack;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        initView();
    }

    private void initView(){
        txtHint = findViewById(R.id.txt_hint);
        txtPayment = findViewById(R.id.txt_payment);
        txtCancel = findViewById(R.id.txt_cancel);
        txtCancel.setOnClickListener(view -> dismiss());
        // The cast requires the popup's context to be an Activity; this closes both the popup and
        // that screen.
        txtCancel.setOnClickListener(view -> {
            ((Activity)getContext()).finish();
            dismiss();
        });
        txtPayment.setOnClickListener(view -> {
            // With a null callback the popup stays open on a payment tap.
            if (callBack!=null){
                callBack.clickItem(ClickItemType.确认);
                dismiss();
            }
        });
    }

    public void setTxtHint(String hint){
        txtHint.setText(hint);
    }

    public void setLeftTxt(String leftStr){
        txtCancel.setText(leftStr);
    }

    public void setRightTxt(String rightStr){
        txtPayment.setText(rightStr);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_cash_deposit;
    }

}

package com.selmevia.muse.helper;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.pay.core.wxpay.WXPayInfo;
import com.selmevia.muse.callback.ICallBack;
import com.selmevia.muse.enums.ClickItemType;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

/**
 * Starts a payment with Alipay's PayTask or WeChat's IWXAPI. The callback gets 支付成功 only when
 * the payment really went through; any other outcome shows a toast and leaves the order unpaid.
 */
public class PayHelper {

    /** Alipay's resultStatus for a completed payment. */
    private static final String ALIPAY_SUCCESS = "9000";

    private final Context mContext;
    private final ICallBack mCallBack;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public PayHelper(Context context, ICallBack callBack) {
        this.mContext = context;
        this.mCallBack = callBack;
    }

    /**
     * Pays an order string signed by the server. PayTask blocks, so it runs on a worker thread and
     * the outcome comes back on the main thread.
     */
    public void aliPay(String orderInfo) {
        if (TextUtils.isEmpty(orderInfo) || !(mContext instanceof Activity)) {
            toast("支付信息有误");
            return;
        }
        Activity activity = (Activity) mContext;
        new Thread(() -> {
            String status = null;
            try {
                Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
                status = result == null ? null : result.get("resultStatus");
            } catch (Throwable e) {
                e.printStackTrace();
            }
            final boolean paid = ALIPAY_SUCCESS.equals(status);
            mHandler.post(() -> {
                if (paid) {
                    success();
                } else {
                    toast("支付未完成");
                }
            });
        }, "alipay").start();
    }

    /**
     * Hands the prepaid order to the WeChat app; its answer would come back to the app's WeChat
     * pay entry screen. Without WeChat installed nothing is sent.
     */
    public void WeChatPay(WXPayInfo info) {
        if (info == null || TextUtils.isEmpty(info.getAppid())) {
            toast("支付信息有误");
            return;
        }
        IWXAPI api = WXAPIFactory.createWXAPI(mContext, info.getAppid(), false);
        api.registerApp(info.getAppid());
        if (!api.isWXAppInstalled()) {
            toast("请先安装微信");
            return;
        }
        PayReq req = new PayReq();
        req.appId = info.getAppid();
        req.partnerId = info.getPartnerid();
        req.prepayId = info.getPrepayid();
        req.nonceStr = info.getNoncestr();
        req.timeStamp = info.getTimestamp();
        req.packageValue = info.getPackageValue();
        req.sign = info.getSign();
        if (!api.sendReq(req)) {
            toast("支付未完成");
        }
    }

    private void success() {
        if (mCallBack != null) {
            mCallBack.clickItem(ClickItemType.支付成功);
        }
    }

    private void toast(String msg) {
        Toast.makeText(mContext.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }
}

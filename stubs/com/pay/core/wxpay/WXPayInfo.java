/**
 * Stand-in for the PayCore library's WXPayInfo (com.pay.core.wxpay, not served): the WeChat pay
 * parameters the server returns for an order (JSON keys appid, partnerid, prepayid, package,
 * noncestr, timestamp, sign), as handed to the WeChat SDK's PayReq.
 */
package com.pay.core.wxpay;

import com.google.gson.annotations.SerializedName;

public class WXPayInfo {
    private String appid;
    private String partnerid;
    private String prepayid;
    @SerializedName("package")
    private String packageValue;
    private String noncestr;
    private String timestamp;
    private String sign;

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getPackageValue() {
        return packageValue;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }
}

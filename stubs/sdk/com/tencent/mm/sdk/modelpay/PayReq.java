// Stand-in for the WeChat SDK (com.tencent.mm.sdk), which can't be had here: only the members the app calls.
// Billing stand-in: it can't reach WeChat, so a payment never goes through unless a test says so (WXAPIFactory.cashier).
package com.tencent.mm.sdk.modelpay;

import com.tencent.mm.sdk.modelbase.BaseReq;

/**
 * A payment request for a prepay id the merchant got from the unified order.
 */
public class PayReq extends BaseReq {
    public String appId;
    public String partnerId;
    public String prepayId;
    public String packageValue;
    public String nonceStr;
    public String timeStamp;
    public String sign;
}

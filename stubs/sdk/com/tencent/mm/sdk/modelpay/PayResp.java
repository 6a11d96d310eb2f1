// Stand-in for the WeChat SDK (com.tencent.mm.sdk), which can't be had here: only the members the app calls.
// Billing stand-in: it can't reach WeChat, so a payment never goes through unless a test says so (WXAPIFactory.cashier).
package com.tencent.mm.sdk.modelpay;

import com.tencent.mm.sdk.modelbase.BaseResp;

/**
 * The result of a PayReq (type 5).
 */
public class PayResp extends BaseResp {
    public static final int TYPE_PAY = 5;

    public String prepayId;

    @Override
    public int getType() {
        return TYPE_PAY;
    }
}

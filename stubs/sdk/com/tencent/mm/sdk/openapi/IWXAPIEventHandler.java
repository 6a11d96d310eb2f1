// Stand-in for the WeChat SDK (com.tencent.mm.sdk), which can't be had here: only the members the app calls.
// Billing stand-in: it can't reach WeChat, so a payment never goes through unless a test says so (WXAPIFactory.cashier).
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

/**
 * Told by IWXAPI.handleIntent what WeChat sent back.
 */
public interface IWXAPIEventHandler {
    void onReq(BaseReq req);

    void onResp(BaseResp resp);
}

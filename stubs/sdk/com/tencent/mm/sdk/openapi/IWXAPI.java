// Stand-in for the WeChat SDK (com.tencent.mm.sdk), which can't be had here: only the members the app calls.
// Billing stand-in: it can't reach WeChat, so a payment never goes through unless a test says so (WXAPIFactory.cashier).
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;

public interface IWXAPI {
    boolean registerApp(String appId);

    /**
     * Sends a request to WeChat; its answer comes back to the app's wxapi entry activity.
     */
    boolean sendReq(BaseReq req);

    /**
     * Hands the answer an intent carries to the handler; false when the intent carries none.
     */
    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}

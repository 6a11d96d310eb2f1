// Stand-in for the WeChat SDK (com.tencent.mm.sdk), which can't be had here: only the members the app calls.
// Billing stand-in: it can't reach WeChat, so a payment never goes through unless a test says so (WXAPIFactory.cashier).
package com.tencent.mm.sdk.modelbase;

/**
 * A request the app sends to WeChat.
 */
public abstract class BaseReq {
}

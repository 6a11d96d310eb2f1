/*
 * Receives a WeChat SDK response, tells the app-wide purchase listener the outcome and closes.
 * onCreatAfterSuper builds the IWXAPI and passes the launching intent to it, and onNewIntent
 * passes later intents, so the SDK calls onResp with the result. onResp shows a toast, then
 * notifies the listener in MyApplication.curBuyResult once and clears it.
 */
package com.syrinex.app.wxapi;

import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.syrinex.app.common.activity.BaseActivity;
import com.syrinex.app.lifemanager.MyApplication;

public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {

    /**
     * Set in onCreatAfterSuper and reused by onNewIntent, which assumes creation has already run.
     */
    private IWXAPI api;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getContentView() {
        return 0;
    }

    @Override
    protected void onCreatAfterSuper(Bundle savedInstanceState) {
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        // handleIntent reads the intent and calls back onReq or onResp on this handler.
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls see the newest one.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    /**
     * Requests coming from WeChat are ignored.
     */
    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    public void onResp(BaseResp resp) {
        //微信终端返回给第三方的关于支付结果的结构体
        if (resp.getType() == 5) {
            // Only responses whose getType() is 5 reach this switch, and any other errCode is
            // ignored.
            switch (resp.errCode) {
                case -2:
                    showToast(this, "取消支付");

                    // The listener is cleared after one call so a repeated response cannot report
                    // twice. Without a listener the activity shows the toast but stays open.
                    if (MyApplication.getApplication().curBuyResult != null) {
                        MyApplication.getApplication().curBuyResult
                                .buyResultFailed("取消支付");
                        MyApplication.getApplication().curBuyResult = null;
                        finish();
                    }
                    break;
                case -1:
                    // Within this case errCode is always -1, so the toast reads that value.
                    showToast(this, "支付失败:" + (resp.errCode));

                    if (MyApplication.getApplication().curBuyResult != null) {
                        MyApplication.getApplication().curBuyResult
                                .buyResultFailed("支付失败");
                        MyApplication.getApplication().curBuyResult = null;
                        finish();
                    }
                    break;
                case 0:
                    showToast(this, "支付成功");

                    // Success, like the other cases, notifies, clears and finishes.
                    if (MyApplication.getApplication().curBuyResult != null) {
                        MyApplication.getApplication().curBuyResult.buyResultSuccess();
                        MyApplication.getApplication().curBuyResult = null;
                        finish();
                    }
                    break;
            }

        }
    }
}

// Stand-in for the Alipay pay SDK (com.alipay.sdk.app.PayTask), which waits for Alipay's app or page and can't run here:
// only the members the app calls. Billing stand-in: a payment never goes through unless a test says so (PayTask.cashier).
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Pays an order string. The result map holds resultStatus (9000 paid, 6001 cancelled, 4000
 * failed), result and memo.
 */
public class PayTask {

    /**
     * Decides the resultStatus of a payment in place of Alipay.
     */
    public interface Cashier {
        String pay(String orderInfo);
    }

    /**
     * The stand-in's own cashier: no payment can happen here, so every payment fails with 4000
     * (a failure, not 6001 "cancelled": no user turned it down, Alipay just isn't there).
     */
    public static final Cashier UNPAID = new Cashier() {
        @Override
        public String pay(String orderInfo) {
            return "4000";
        }
    };

    /**
     * Test-only hook: a test may put its own cashier here (and must put UNPAID back).
     */
    public static Cashier cashier = UNPAID;

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /**
     * Blocks until the payment ends (at once here); call it off the main thread.
     */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", cashier.pay(orderInfo));
        result.put("result", "");
        result.put("memo", "");
        return result;
    }
}

/*
 * Starts an Alipay app payment. getOrderInfo builds the URL-encoded order string on the calling
 * thread, and a new thread runs the blocking PayTask. The result status is then posted to the main
 * thread, where onPayResult shows a toast for failures and calls BuyResultCallBack.
 */
package com.syrinex.app.common.utils.alipayutil;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.alipay.sdk.app.PayTask;
import com.app.framework.utils.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

/**
 * 支付宝支付：拼订单信息，在子线程调起支付，结果在主线程交给 BuyResultCallBack
 */
public class AlipayUtil {
    // 支付宝分配给应用的 APPID
    public static final String APP_ID = "YOUR_ALIPAY_APP_ID";

    /**
     * Passed to PayTask and used for the toasts; it is held for the whole payment.
     */
    private Activity activity;
    private BuyResultCallBack callBack;
    /**
     * Bound to the main looper, so the result callback runs on the UI thread whichever thread
     * created this object.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    public AlipayUtil(Activity activity, BuyResultCallBack callBack) {
        this.activity = activity;
        this.callBack = callBack;
    }

    /**
     * 发起支付
     *
     * @param orderNo   商户订单号
     * @param subject   商品标题
     * @param body      商品描述
     * @param price     金额，单位元
     * @param notifyUrl 支付宝异步通知地址
     */
    public void alipay(String orderNo, String subject, String body, String price, String notifyUrl) {
        // Built before the thread starts, so the timestamp is taken at the moment of the call.
        final String orderInfo = getOrderInfo(orderNo, subject, body, price, notifyUrl);
        // 支付会阻塞，必须在子线程调用
        new Thread(new Runnable() {
            @Override
            public void run() {
                PayTask payTask = new PayTask(activity);
                // Blocks this background thread until the payment flow returns; the result map is
                // then read on the main thread.
                final Map<String, String> result = payTask.payV2(orderInfo, true);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A missing resultStatus gives null, which onPayResult treats as a
                        // failure.
                        onPayResult(result.get("resultStatus"));
                    }
                });
            }
        }).start();
    }

    /**
     * 9000 支付成功，6001 用户取消，其余为支付失败
     */
    private void onPayResult(String resultStatus) {
        if ("9000".equals(resultStatus)) {
            callBack.buySuccess();
        } else if ("6001".equals(resultStatus)) {
            // A cancel shows a toast and is reported to the callback as a failure with the same
            // text.
            ToastUtil.showMsg(activity, "取消支付");
            callBack.buyFailed("取消支付");
        } else {
            ToastUtil.showMsg(activity, "支付失败:" + resultStatus);
            callBack.buyFailed("支付失败");
        }
    }

    /**
     * 订单信息：参数按名字排序，值做 URL 编码。签名需要商户私钥，不放在客户端
     */
    private String getOrderInfo(String orderNo, String subject, String body, String price, String notifyUrl) {
        JSONObject bizContent = new JSONObject();
        try {
            // These five fields form the biz_content JSON; the price is sent as given, in yuan.
            bizContent.put("out_trade_no", orderNo);
            bizContent.put("subject", subject);
            bizContent.put("body", body);
            bizContent.put("total_amount", price);
            bizContent.put("product_code", "QUICK_MSECURITY_PAY");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Keys come out in alphabetical order: app_id, biz_content, charset, method, notify_url,
        // timestamp, version.
        Map<String, String> params = new TreeMap<>();
        params.put("app_id", APP_ID);
        params.put("biz_content", bizContent.toString());
        params.put("charset", "utf-8");
        params.put("method", "alipay.trade.app.pay");
        params.put("notify_url", notifyUrl);
        // Uses device local time, formatted with a Chinese locale.
        params.put("timestamp", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
        params.put("version", "1.0");

        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (sb.length() > 0) sb.append("&");
            // Keys go in raw and values are URL-encoded. Example: the space in the timestamp
            // becomes "+", each ":" becomes "%3A", and the JSON braces in biz_content become "%7B"
            // and "%7D".
            sb.append(entry.getKey()).append("=").append(encode(entry.getValue()));
        }
        return sb.toString();
    }

    private String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Java always supports UTF-8, so this branch does not run in practice.
            return value;
        }
    }
}

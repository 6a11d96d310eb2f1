/*
 * Runs a WeChat app payment in two stages. First, payWithWeChat builds and signs the unified-order
 * parameters, posts them as XML on a background thread, and hands the parsed reply to onPreOrder
 * on the main thread through the shared Handler. Then onPreOrder does one of two things: it builds
 * and signs a second request from the prepay_id and passes it to the WeChat app, or it shows a
 * toast and reports failure to the application's current purchase listener. Both stages rely on
 * the getSign, toXml, parseXml and post helpers.
 */
package com.syrinex.app.common.utils.wxpayutil;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Xml;

import com.app.framework.utils.MD5Util;
import com.app.framework.utils.ToastUtil;
import com.syrinex.app.lifemanager.MyApplication;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.xmlpull.v1.XmlPullParser;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;

/**
 * 微信支付：先向微信统一下单（Constants.PreOrder_URL）拿 prepay_id，再调起微信支付。
 * 支付结果由 WXPayEntryActivity 交给 MyApplication.curBuyResult；下单失败时这里直接通知它。
 */
public class WXPayUtil {

    private Context context;
    private IWXAPI api;
    /**
     * Bound to the main looper so that the pre-order reply reaches onPreOrder on the UI thread,
     * where the toast and listener calls run.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    public WXPayUtil(Context context) {
        this.context = context;
        api = WXAPIFactory.createWXAPI(context, null);
        // Registers the app id with the WeChat SDK before any request is sent through api.
        api.registerApp(Constants.APP_ID);
    }

    /**
     * 发起微信支付
     *
     * @param body      商品描述
     * @param notifyUrl 微信异步通知地址
     * @param orderNo   商户订单号
     * @param totalFee  金额，单位分
     */
    public void payWithWeChat(String body, String notifyUrl, String orderNo, String totalFee) {
        // A TreeMap keeps the keys in ascending order. getSign relies on this to join them
        // alphabetically, and toXml emits them in the same order.
        final Map<String, String> params = new TreeMap<>();
        params.put("appid", Constants.APP_ID);
        params.put("mch_id", Constants.MCH_ID);
        params.put("nonce_str", getNonceStr());
        params.put("body", body);
        params.put("out_trade_no", orderNo);
        params.put("total_fee", totalFee);
        params.put("spbill_create_ip", "127.0.0.1");
        params.put("notify_url", notifyUrl);
        params.put("trade_type", "APP");
        // Computed over the entries above. It must be the last put, so that every field is covered
        // by the signature that is sent with them.
        params.put("sign", getSign(params));

        // 统一下单是网络请求，在子线程做
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> result;
                try {
                    result = parseXml(post(Constants.PreOrder_URL, toXml(params)));
                } catch (Exception e) {
                    e.printStackTrace();
                    result = new HashMap<>();
                }
                final Map<String, String> preOrder = result;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        onPreOrder(preOrder);
                    }
                });
            }
        }).start();
    }

    private void onPreOrder(Map<String, String> preOrder) {
        // Both codes must equal SUCCESS. A missing key gives null, which fails the equals check.
        if ("SUCCESS".equals(preOrder.get("return_code")) && "SUCCESS".equals(preOrder.get("result_code"))) {
            PayReq req = new PayReq();
            req.appId = Constants.APP_ID;
            req.partnerId = Constants.MCH_ID;
            req.prepayId = preOrder.get("prepay_id");
            req.packageValue = "Sign=WXPay";
            req.nonceStr = getNonceStr();
            req.timeStamp = String.valueOf(System.currentTimeMillis() / 1000);

            // The client-side signature uses the key names appid, partnerid, prepayid, package,
            // noncestr and timestamp, which differ from the PayReq field names. It also uses a
            // fresh nonce and a timestamp in seconds.
            Map<String, String> signParams = new TreeMap<>();
            signParams.put("appid", req.appId);
            signParams.put("partnerid", req.partnerId);
            signParams.put("prepayid", req.prepayId);
            signParams.put("package", req.packageValue);
            signParams.put("noncestr", req.nonceStr);
            signParams.put("timestamp", req.timeStamp);
            req.sign = getSign(signParams);

            api.sendReq(req);
        } else {
            ToastUtil.showMsg(context, "支付失败");
            // The listener is cleared after it is told, so a later event cannot report to the same
            // listener again.
            if (MyApplication.getApplication().curBuyResult != null) {
                MyApplication.getApplication().curBuyResult.buyResultFailed("支付失败");
                MyApplication.getApplication().curBuyResult = null;
            }
        }
    }

    /**
     * 签名：非空参数按名字排序拼成 key=value&...，再拼 &key=API_KEY，MD5 后转大写
     */
    private String getSign(Map<String, String> sortedParams) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : sortedParams.entrySet()) {
            // Null or empty values are skipped. For example, {a=1, b=, c=3} becomes
            // a=1&c=3&key=API_KEY before hashing.
            if (entry.getValue() == null || entry.getValue().length() == 0) continue;
            sb.append(entry.getKey()).append("=").append(entry.getValue()).append("&");
        }
        sb.append("key=").append(Constants.API_KEY);
        return MD5Util.md5(sb.toString()).toUpperCase();
    }

    private String getNonceStr() {
        Random random = new Random();
        // Hashes a random number below 10000 joined with the current time in milliseconds, so two
        // calls in the same millisecond still differ unless the random numbers match.
        return MD5Util.md5(String.valueOf(random.nextInt(10000)) + System.currentTimeMillis());
    }

    private String toXml(Map<String, String> params) {
        StringBuilder sb = new StringBuilder("<xml>");
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // Each value is wrapped in CDATA so that characters such as < or & need no escaping.
            // For example, appid=x becomes <appid><![CDATA[x]]></appid>.
            sb.append("<").append(entry.getKey()).append("><![CDATA[").append(entry.getValue())
                    .append("]]></").append(entry.getKey()).append(">");
        }
        sb.append("</xml>");
        return sb.toString();
    }

    private Map<String, String> parseXml(String xml) throws Exception {
        Map<String, String> map = new HashMap<>();
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(new StringReader(xml));
        int event = parser.getEventType();
        while (event != XmlPullParser.END_DOCUMENT) {
            // The root xml element is skipped and each other start tag is read with nextText, so
            // the reply is expected to be flat. A nested element would make nextText throw, and
            // the caller's catch would turn that into an empty result.
            if (event == XmlPullParser.START_TAG && !"xml".equals(parser.getName())) {
                String name = parser.getName();
                map.put(name, parser.nextText());
            }
            event = parser.next();
        }
        return map;
    }

    private String post(String url, String xml) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        // Connect and read each time out after 15 seconds. A timeout throws, and payWithWeChat
        // then treats the order as failed.
        conn.setConnectTimeout(15 * 1000);
        conn.setReadTimeout(15 * 1000);
        conn.setRequestMethod("POST");
        conn.setDoOutput(true);
        conn.setRequestProperty("Content-Type", "text/xml; charset=UTF-8");
        try {
            OutputStream out = conn.getOutputStream();
            out.write(xml.getBytes("UTF-8"));
            out.close();
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buf = new byte[1024];
            int len;
            // Copies the reply in 1024-byte chunks until read returns -1 at the end of the stream.
            while ((len = in.read(buf)) != -1) {
                bytes.write(buf, 0, len);
            }
            in.close();
            return bytes.toString("UTF-8");
        } finally {
            // Runs whether the exchange succeeded or threw.
            conn.disconnect();
        }
    }
}

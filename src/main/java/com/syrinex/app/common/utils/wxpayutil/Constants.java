/*
 * Holds the WeChat Pay settings as constants: the app id used by AppRegister, the merchant number,
 * the API key and the unified-order endpoint.
 */
package com.syrinex.app.common.utils.wxpayutil;

public class Constants {
	// APP_ID 替换为你的应用从官方网站申请到的合法appId
	public static final String APP_ID = "YOUR_WECHAT_APP_ID";
	// 微信支付商户号
	public static final String MCH_ID = "YOUR_MCH_ID";
	// 微信支付API密钥
	public static final String API_KEY = "YOUR_API_KEY";
	// 预下单链接
	public static final String PreOrder_URL = "https://api.mch.weixin.qq.com/pay/unifiedorder";
}

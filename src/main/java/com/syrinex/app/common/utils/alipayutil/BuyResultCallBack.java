/*
 * Reports the outcome of an Alipay payment: success, or failure with a reason.
 */
package com.syrinex.app.common.utils.alipayutil;

/**
 * 支付宝支付结果回调，AlipayUtil 在主线程调用
 */
public interface BuyResultCallBack {

    void buySuccess();

    void buyFailed(String reson);
}

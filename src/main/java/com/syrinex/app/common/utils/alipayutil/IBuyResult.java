/*
 * Tells the page that started a purchase whether the payment succeeded or failed.
 */
package com.syrinex.app.common.utils.alipayutil;

/**
 * 购买结果：支付完成后通知发起购买的页面
 */
public interface IBuyResult {

    void buyResultSuccess();

    void buyResultFailed(String reson);
}

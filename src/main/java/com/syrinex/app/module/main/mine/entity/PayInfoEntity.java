/*
 * Holds the result of placing an order: one Info with an order number and a price, both strings
 * read through getters only.
 */
package com.syrinex.app.module.main.mine.entity;

/**
 * 下单结果（user/saveRecord、user/saveVerified）
 */
public class PayInfoEntity {
    private Info info;

    public Info getInfo() {
        return info;
    }

    /**
     * price 单位为元
     */
    public static class Info {
        /**
         * Kept as a string and returned exactly as stored.
         */
        private String orderNo;
        private String price;

        public String getOrderNo() {
            return orderNo;
        }

        public String getPrice() {
            return price;
        }
    }
}

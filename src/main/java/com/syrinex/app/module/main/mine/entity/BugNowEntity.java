/*
 * Mutable parameter holder for a post purchase: user id, amount, price, pay type and buy type,
 * each with a getter and setter. No field is checked or given a default, so any field not set
 * stays null.
 */
package com.syrinex.app.module.main.mine.entity;

/**
 * 购买帖子的参数（user/saveRecord）
 */
public class BugNowEntity {
    private String uid;
    /**
     * Kept as strings, the same type as BugMessageEntity.List amount and price, so a chosen plan's
     * values can be copied across without conversion.
     */
    private String amount;
    private String price;
    private String payType;
    private String buyType;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getBuyType() {
        return buyType;
    }

    public void setBuyType(String buyType) {
        this.buyType = buyType;
    }
}

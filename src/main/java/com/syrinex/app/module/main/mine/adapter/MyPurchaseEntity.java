/*
 * Holds purchase history: one Info with a purchase count and a list of Record rows, each with
 * remark, creation time and amount. Only the record list has a setter, so it can be replaced while
 * the count stays as it was.
 */
package com.syrinex.app.module.main.mine.adapter;

import java.util.ArrayList;

/**
 * 购买记录（user/searchRecords）
 */
public class MyPurchaseEntity {
    private Info info;

    public Info getInfo() {
        return info;
    }

    public static class Info {
        /**
         * A string kept apart from the record list; nothing here ties it to record.size(), so the
         * two can differ.
         */
        private String buyCount;
        private ArrayList<Record> record;

        public String getBuyCount() {
            return buyCount;
        }

        public ArrayList<Record> getRecord() {
            return record;
        }

        public void setRecord(ArrayList<Record> record) {
            this.record = record;
        }
    }

    public static class Record {
        private String remark;
        private String createTime;
        /**
         * Kept as a string; nothing in this class parses it.
         */
        private String amount;

        public String getRemark() {
            return remark;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getAmount() {
            return amount;
        }
    }
}

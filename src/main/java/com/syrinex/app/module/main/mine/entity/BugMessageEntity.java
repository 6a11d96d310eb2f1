/*
 * Holds purchase plans grouped by rule type: each Info has a ruleType and a list of plan options
 * with amount, price and remark. All values are strings read through getters.
 */
package com.syrinex.app.module.main.mine.entity;

import java.util.ArrayList;

/**
 * 购买套餐（rule/getRules）
 */
public class BugMessageEntity {
    private ArrayList<Info> info;

    public ArrayList<Info> getInfo() {
        return info;
    }

    /**
     * ruleType "1" 普通帖子，"2" 有钱人（推广）帖子
     */
    public static class Info {
        private String ruleType;
        /**
         * The element type is the nested BugMessageEntity.List class below, not java.util.List,
         * which is not imported here.
         */
        private ArrayList<List> list;

        public String getRuleType() {
            return ruleType;
        }

        public ArrayList<List> getList() {
            return list;
        }
    }

    /**
     * amount 帖子条数，price 价格（元）
     */
    public static class List {
        /**
         * Amount and price are strings, so any sum or comparison must parse them first.
         */
        private String amount;
        private String price;
        private String remark;

        public String getAmount() {
            return amount;
        }

        public String getPrice() {
            return price;
        }

        public String getRemark() {
            return remark;
        }
    }
}

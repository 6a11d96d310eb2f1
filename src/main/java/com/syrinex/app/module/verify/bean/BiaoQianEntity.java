/*
 * Holds the tag list: each Info has a name, a color string and a selected flag. setSelected is the
 * only setter, so selection is toggled on the same objects the list holds.
 */
package com.syrinex.app.module.verify.bean;

import java.util.ArrayList;

/**
 * 个人标签（user/getVerifiedTag）
 */
public class BiaoQianEntity {
    private ArrayList<Info> info;

    public ArrayList<Info> getInfo() {
        return info;
    }

    /**
     * color 为 "RRGGBB"；selected 只在客户端使用
     */
    public static class Info {
        private String name;
        private String color;
        /**
         * A boolean field starts as false, so every tag begins unselected until setSelected(true)
         * is called.
         */
        private boolean selected;

        public String getName() {
            return name;
        }

        public String getColor() {
            return color;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}

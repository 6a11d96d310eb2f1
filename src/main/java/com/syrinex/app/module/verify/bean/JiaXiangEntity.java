/*
 * Holds a two-level area tree: each Info has a name and a list of Child entries, each of which has
 * only a name. Both levels are read through getters only.
 */
package com.syrinex.app.module.verify.bean;

import java.util.ArrayList;

/**
 * 省市（user/getArea）
 */
public class JiaXiangEntity {
    private ArrayList<Info> info;

    public ArrayList<Info> getInfo() {
        return info;
    }

    public static class Info {
        private String name;
        /**
         * Not set in this class, so it stays null unless filled in; callers should check before
         * iterating.
         */
        private ArrayList<Child> child;

        public String getName() {
            return name;
        }

        public ArrayList<Child> getChild() {
            return child;
        }
    }

    public static class Child {
        private String name;

        public String getName() {
            return name;
        }
    }
}

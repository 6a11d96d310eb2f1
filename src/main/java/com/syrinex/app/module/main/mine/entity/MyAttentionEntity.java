/*
 * Holds the list of followed users, each with id, nickname, logo path and sex, read through
 * getters only.
 */
package com.syrinex.app.module.main.mine.entity;

import java.util.ArrayList;

/**
 * 关注的用户（user/getAttention）
 */
public class MyAttentionEntity {
    private ArrayList<Info> info;

    public ArrayList<Info> getInfo() {
        return info;
    }

    public static class Info {
        private String id;
        private String nickName;
        private String logoPath;
        /**
         * Kept as a raw string; no mapping to a display value is done here.
         */
        private String sex;

        public String getId() {
            return id;
        }

        public String getNickName() {
            return nickName;
        }

        public String getLogoPath() {
            return logoPath;
        }

        public String getSex() {
            return sex;
        }
    }
}

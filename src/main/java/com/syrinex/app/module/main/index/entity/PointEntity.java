/*
 * Holds the parsed list of users who liked a post, each given as a user id and an avatar path.
 */
package com.syrinex.app.module.main.index.entity;

import java.util.ArrayList;

/**
 * 点赞的用户（posts/searchPointList）
 */
public class PointEntity {
    /**
     * Null when the reply has no info.
     */
    private ArrayList<Info> info;

    public ArrayList<Info> getInfo() {
        return info;
    }

    public static class Info {
        private String uid;
        private String logoPath;

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getLogoPath() {
            return logoPath;
        }

        public void setLogoPath(String logoPath) {
            this.logoPath = logoPath;
        }
    }
}

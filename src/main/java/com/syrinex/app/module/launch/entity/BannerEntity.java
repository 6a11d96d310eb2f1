/*
 * Carries the parsed banner list reply. Each entry pairs an image path with the page to open when
 * it is tapped.
 */
package com.syrinex.app.module.launch.entity;

import java.util.ArrayList;

/**
 * 首页广告（banner/searchBannerList）
 */
public class BannerEntity {
    /**
     * Null when the reply has no info field.
     */
    private ArrayList<Info> info;

    public ArrayList<Info> getInfo() {
        return info;
    }

    /**
     * path 为图片地址，url 为点击打开的网页地址（均可为相对地址）
     */
    public static class Info {
        /**
         * Identifies the banner; here it is only stored and returned.
         */
        private String id;
        private String path;
        private String url;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}

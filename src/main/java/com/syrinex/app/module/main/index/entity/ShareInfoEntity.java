/*
 * Holds the parsed share-content reply: one title and one body text, read-only since there are no
 * setters.
 */
package com.syrinex.app.module.main.index.entity;

/**
 * 分享内容（user/getShareInfo）
 */
public class ShareInfoEntity {
    /**
     * Null when the reply has no info.
     */
    private Info info;

    public Info getInfo() {
        return info;
    }

    public static class Info {
        private String title;
        private String content;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }
    }
}

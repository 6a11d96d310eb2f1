/*
 * Holds one user's posts plus a single attention flag for that user. Each Info has a post id, tag,
 * content, first photo, a reply marker and a day value; only content and newReply have setters, so
 * they can be changed in place.
 */
package com.syrinex.app.multimodule.entity;

import java.util.ArrayList;

/**
 * 用户发布的帖子（posts/searchPostsGroup）；attention 为 "0" 表示未关注
 */
public class InfoDetailEntity {
    private ArrayList<Info> info;
    /**
     * Sits beside the list, not on each post, so one value covers every post in the response.
     */
    private String attention;

    public ArrayList<Info> getInfo() {
        return info;
    }

    public String getAttention() {
        return attention;
    }

    /**
     * id 为帖子的postsId
     */
    public static class Info {
        private String id;
        private String tagId;
        private String content;
        private String photo1;
        /**
         * Setters on content and newReply let a row's text or reply marker change without
         * rebuilding the list.
         */
        private String newReply;
        /**
         * Kept as a string and returned as received, with no date parsing here.
         */
        private String postsDay;

        public String getId() {
            return id;
        }

        public String getTagId() {
            return tagId;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getPhoto1() {
            return photo1;
        }

        public String getNewReply() {
            return newReply;
        }

        public void setNewReply(String newReply) {
            this.newReply = newReply;
        }

        public String getPostsDay() {
            return postsDay;
        }
    }
}

/*
 * Holds posts that have new replies: each Info has a post id, tag, content, photo, collect flag,
 * reply marker and reply time. Only content and newReply can be changed after loading, through
 * their setters.
 */
package com.syrinex.app.multimodule.entity;

import java.util.ArrayList;

/**
 * 有新回复的帖子（user/indexNewReply）
 */
public class NewNoticeEntity {
    private ArrayList<Info> info;

    public ArrayList<Info> getInfo() {
        return info;
    }

    public static class Info {
        /**
         * Here the post id is named postsId, while InfoDetailEntity.Info calls it id; code moving
         * between the two must use the matching getter.
         */
        private String postsId;
        private String tagId;
        private String content;
        /**
         * A single photo string, unlike the photos list in PostEntity.NotViewInfo.
         */
        private String photo;
        /**
         * A raw string; no values for it are defined in this class.
         */
        private String isCollect;
        private String newReply;
        private String replyTime;

        public String getPostsId() {
            return postsId;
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

        public String getPhoto() {
            return photo;
        }

        public String getIsCollect() {
            return isCollect;
        }

        public String getNewReply() {
            return newReply;
        }

        public void setNewReply(String newReply) {
            this.newReply = newReply;
        }

        public String getReplyTime() {
            return replyTime;
        }
    }
}

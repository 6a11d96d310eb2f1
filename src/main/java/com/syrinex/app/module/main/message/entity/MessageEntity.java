/*
 * Holds the conversation list: one Info per conversation with the other user's id, nickname, logo,
 * last message, time and read flag. setIsRead is the only setter, so a row's read flag can be
 * changed in place, and MessageAdapter reads that flag to show or hide the unread marker.
 */
package com.syrinex.app.module.main.message.entity;

import java.util.ArrayList;

/**
 * 私信会话列表（session/getSessionList）
 */
public class MessageEntity {
    /**
     * getInfo returns this list itself, so changes made through it are seen by every holder of
     * this object.
     */
    private ArrayList<Info> info;

    public ArrayList<Info> getInfo() {
        return info;
    }

    /**
     * uid 为对方的id
     */
    public static class Info {
        private String uid;
        private String nickName;
        private String logoPath;
        private String content;
        private String createTime;
        /**
         * MessageAdapter treats only "1" as read; any other value, null included, counts as
         * unread.
         */
        private String isRead;

        public String getUid() {
            return uid;
        }

        public String getNickName() {
            return nickName;
        }

        public String getLogoPath() {
            return logoPath;
        }

        public String getContent() {
            return content;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getIsRead() {
            return isRead;
        }

        public void setIsRead(String isRead) {
            this.isRead = isRead;
        }
    }
}

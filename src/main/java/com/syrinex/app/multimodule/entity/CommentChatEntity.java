/*
 * Holds the messages of one conversation: each Info has the sender's id, nickname, logo, the
 * content and the creation time, all strings read through getters only.
 */
package com.syrinex.app.multimodule.entity;

import java.util.ArrayList;

/**
 * 私信消息（session/getSessionDetailList）
 */
public class CommentChatEntity {
    private ArrayList<Info> info;

    public ArrayList<Info> getInfo() {
        return info;
    }

    public static class Info {
        /**
         * Only the sender is recorded; there is no receiver field on a message.
         */
        private String fromUid;
        private String fromNickName;
        private String fromLogoPath;
        private String content;
        private String createTime;

        public String getFromUid() {
            return fromUid;
        }

        public String getFromNickName() {
            return fromNickName;
        }

        public String getFromLogoPath() {
            return fromLogoPath;
        }

        public String getContent() {
            return content;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}

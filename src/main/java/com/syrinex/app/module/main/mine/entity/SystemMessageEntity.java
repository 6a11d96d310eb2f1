/*
 * Holds the system message list, each entry with id, title and creation time as strings, read
 * through getters only.
 */
package com.syrinex.app.module.main.mine.entity;

import java.util.ArrayList;

/**
 * 系统消息（message/searchMessageList）
 */
public class SystemMessageEntity {
    private ArrayList<Info> info;

    public ArrayList<Info> getInfo() {
        return info;
    }

    public static class Info {
        private String id;
        private String title;
        private String createTime;

        /**
         * The id is the only field that tells two messages with the same title apart.
         */
        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}

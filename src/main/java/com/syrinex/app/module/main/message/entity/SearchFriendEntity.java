/*
 * Holds users found by a search: a list of Info with id, nickname and logo path, read through
 * getters only. SearchFriendAdapter shows the nickname and logo and sends the id as the user to
 * follow.
 */
package com.syrinex.app.module.main.message.entity;

import java.util.ArrayList;

/**
 * 按手机号找到的用户（user/searchFriendsList）
 */
public class SearchFriendEntity {
    private ArrayList<Info> info;

    public ArrayList<Info> getInfo() {
        return info;
    }

    public static class Info {
        /**
         * This id is the value passed to the follow request as its target.
         */
        private String id;
        private String nickName;
        private String logoPath;

        public String getId() {
            return id;
        }

        public String getNickName() {
            return nickName;
        }

        public String getLogoPath() {
            return logoPath;
        }
    }
}

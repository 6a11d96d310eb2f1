package com.syrinex.app.module.main.index.entity;

import com.syrinex.app.multimodule.entity.CommentChatEntity;
import java.util.ArrayList;

/**
 * 帖子评论（posts/searchCommentList）
 */
public class CommentEntity {
    private ArrayList<Info> info;

    public ArrayList<Info> getInfo() {
        return info;
    }

    /**
     * A comment has the shape of a chat message, so comment lists can be shown as chats.
     */
    public static class Info extends CommentChatEntity.Info {
    }
}

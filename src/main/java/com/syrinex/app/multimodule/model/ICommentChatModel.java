/*
 * Contract for chat session requests. One method lists session entries between two user ids, and
 * the other saves new content between them.
 */
package com.syrinex.app.multimodule.model;

import com.syrinex.app.common.datautils.netutil.HttpDataResultCallBack;
import com.syrinex.app.multimodule.entity.CommentChatEntity;

public interface ICommentChatModel {
    void getSessionDetailList(String uidFrom, String uidTo, String type, String time, HttpDataResultCallBack<CommentChatEntity> resultCallBack);

    void saveSessionDetail(String uidFrom, String uidTo, String content, HttpDataResultCallBack<String> resultCallBack);
}

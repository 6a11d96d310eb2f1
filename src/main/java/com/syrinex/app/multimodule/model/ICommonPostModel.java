/*
 * Contract for fetching posts. One method takes a paged, tag-filtered post list, and the other
 * takes a comment list with no parameters.
 */
package com.syrinex.app.multimodule.model;

import com.syrinex.app.common.datautils.netutil.HttpDataResultCallBack;
import com.syrinex.app.multimodule.entity.CommentChatEntity;
import com.syrinex.app.multimodule.entity.PostEntity;

public interface ICommonPostModel {

    void getPostList(String uid, String schoolId, int page, String tagId, HttpDataResultCallBack<PostEntity> resultCallBack);

    void getCommentList(HttpDataResultCallBack<CommentChatEntity> resultCallBack);
}

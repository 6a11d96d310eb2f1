/*
 * Contract for looking up one post by post id and user id.
 */
package com.syrinex.app.multimodule.model;

import com.syrinex.app.common.datautils.netutil.HttpDataResultCallBack;
import com.syrinex.app.multimodule.entity.PostEntity;

public interface IGetPostsInfoModel {
    void getPostsInfo(String postsId, String uid, HttpDataResultCallBack<PostEntity> resultCallBack);
}

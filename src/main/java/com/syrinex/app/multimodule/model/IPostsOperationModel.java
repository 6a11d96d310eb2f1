/*
 * Contract for one operation on a post, chosen by an int type code.
 */
package com.syrinex.app.multimodule.model;

import com.syrinex.app.common.datautils.netutil.HttpDataResultCallBack;

public interface IPostsOperationModel {

    void postsOperation(String uid, String postsId, int type, String status, String content, HttpDataResultCallBack<String> resultCallBack);
}

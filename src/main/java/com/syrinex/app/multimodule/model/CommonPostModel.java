/*
 * Sends a post search request built from user id, school id, page number and tag id. The map and
 * endpoint address go to HttpRequestParamsBuilderUtil.getDefaultPostFormParams, and the result
 * goes to the inherited getData with the caller's PostEntity callback.
 */
package com.syrinex.app.multimodule.model;

import com.app.framework.sdk.net.HttpRequestParams;
import com.syrinex.app.common.basemvp.BaseModel;
import com.syrinex.app.common.datautils.netutil.HttpDataResultCallBack;
import com.syrinex.app.common.datautils.netutil.HttpRequestParamsBuilderUtil;
import com.syrinex.app.multimodule.entity.CommentChatEntity;
import com.syrinex.app.multimodule.entity.PostEntity;

import java.util.HashMap;

public class CommonPostModel extends BaseModel implements ICommonPostModel {

    @Override
    public void getCommentList(HttpDataResultCallBack<CommentChatEntity> resultCallBack) {

    }

    @Override
    public void getPostList(String uid, String schoolId, int page, String tagId, HttpDataResultCallBack<PostEntity> resultCallBack) {
        HashMap<String, String> strParams = new HashMap<>();
        strParams.put("uid", uid);
        strParams.put("schoolId", schoolId);
        // The int page becomes its decimal text, so page 3 is sent as "3" and -1 as "-1", with no
        // range check.
        strParams.put("page", page + "");
        strParams.put("tagId", tagId);


        HttpRequestParams params = HttpRequestParamsBuilderUtil.getDefaultPostFormParams(strParams, "http://api.example:8521/help/posts/searchPostsList.do");
        getData(params, resultCallBack);
    }
}

/*
 * Sends one operation on a post. The user id, post id, numeric type, status and content are
 * collected into a map, and HttpRequestParamsBuilderUtil builds parameters for the operation
 * endpoint. The inherited getData then reports a String result through the callback.
 */
package com.syrinex.app.multimodule.model;

import com.app.framework.sdk.net.HttpRequestParams;
import com.syrinex.app.common.basemvp.BaseModel;
import com.syrinex.app.common.datautils.netutil.HttpDataResultCallBack;
import com.syrinex.app.common.datautils.netutil.HttpRequestParamsBuilderUtil;

import java.util.HashMap;

public class PostsOperationModel extends BaseModel implements IPostsOperationModel{
    @Override
    public void postsOperation(String uid,String postsId,int type,String status,String content, HttpDataResultCallBack<String> resultCallBack) {
        HashMap<String, String> strParams = new HashMap<>();
        strParams.put("uid", uid);
        strParams.put("postsId", postsId);
        // The int type is sent as text, so 2 becomes "2".
        strParams.put("type", type+"");
        strParams.put("status", status);
        // A null status or content stays a null map value, because HashMap allows it.
        strParams.put("content", content);

        HttpRequestParams params = HttpRequestParamsBuilderUtil.getDefaultPostFormParams(strParams, "http://api.example:8521/help/posts/postsOperation.do");
        getData(params, resultCallBack);
    }
}

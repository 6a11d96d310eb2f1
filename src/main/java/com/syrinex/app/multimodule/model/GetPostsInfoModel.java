/*
 * Asks for a single post's details by post id and user id. The parameter map and endpoint go to
 * HttpRequestParamsBuilderUtil, and the built request goes to the inherited getData, which reports
 * through the PostEntity callback.
 */
package com.syrinex.app.multimodule.model;

import com.app.framework.sdk.net.HttpRequestParams;
import com.syrinex.app.common.basemvp.BaseModel;
import com.syrinex.app.common.datautils.netutil.HttpDataResultCallBack;
import com.syrinex.app.common.datautils.netutil.HttpRequestParamsBuilderUtil;
import com.syrinex.app.multimodule.entity.PostEntity;

import java.util.HashMap;

public class GetPostsInfoModel extends BaseModel implements IGetPostsInfoModel {
    @Override
    public void getPostsInfo(String postsId, String uid, HttpDataResultCallBack<PostEntity> resultCallBack) {
        HashMap<String, String> strParams = new HashMap<>();
        strParams.put("postsId", postsId);
        strParams.put("uid", uid);


        HttpRequestParams params = HttpRequestParamsBuilderUtil.getDefaultPostFormParams(strParams, "http://api.example:8521/help/posts/getPostsInfo.do");
        getData(params, resultCallBack);
    }
}

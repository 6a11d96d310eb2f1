/*
 * Requests one page of a post group. The user id, the id and the page number go into a map, which
 * HttpRequestParamsBuilderUtil turns into request parameters for the group search endpoint. The
 * inherited getData then delivers the result to the InfoDetailEntity callback.
 */
package com.syrinex.app.multimodule.model;

import com.app.framework.sdk.net.HttpRequestParams;
import com.syrinex.app.common.basemvp.BaseModel;
import com.syrinex.app.common.datautils.netutil.HttpDataResultCallBack;
import com.syrinex.app.common.datautils.netutil.HttpRequestParamsBuilderUtil;
import com.syrinex.app.multimodule.entity.InfoDetailEntity;

import java.util.HashMap;

public class InfoDetailModel extends BaseModel implements IInfoDetailModel {
    @Override
    public void searchPostsGroup(String uid, String id, int page, HttpDataResultCallBack<InfoDetailEntity> resultCallBack) {
        HashMap<String, String> strParams = new HashMap<>();
        strParams.put("uid", uid);
        strParams.put("id", id);
        // The page is converted to text, so page 2 is sent as "2"; zero and negative values are
        // not rejected.
        strParams.put("page", page + "");


        HttpRequestParams params = HttpRequestParamsBuilderUtil.getDefaultPostFormParams(strParams, "http://api.example:8521/help/posts/searchPostsGroup.do");
        getData(params, resultCallBack);
    }
}

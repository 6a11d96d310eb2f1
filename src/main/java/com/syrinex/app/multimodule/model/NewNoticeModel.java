/*
 * Two notice requests share one pattern: fill a fresh map, build parameters for the endpoint with
 * HttpRequestParamsBuilderUtil, and hand them to the inherited getData with the caller's callback.
 * getIndexNewReply pages through new replies for a user, and clearNewReply sends a user id with a
 * post id string. No fields are kept, so the calls need no particular order.
 */
package com.syrinex.app.multimodule.model;

import com.app.framework.sdk.net.HttpRequestParams;
import com.syrinex.app.common.basemvp.BaseModel;
import com.syrinex.app.common.datautils.netutil.HttpDataResultCallBack;
import com.syrinex.app.common.datautils.netutil.HttpRequestParamsBuilderUtil;
import com.syrinex.app.multimodule.entity.NewNoticeEntity;

import java.util.HashMap;

public class NewNoticeModel extends BaseModel implements INewNoticeModel {

    @Override
    public void getIndexNewReply(String uid, int page, HttpDataResultCallBack<NewNoticeEntity> resultCallBack) {
        HashMap<String, String> strParams = new HashMap<>();
        strParams.put("uid", uid);
        // The page becomes text, so page 1 is sent as "1".
        strParams.put("page", page + "");
        // The type is fixed at "1", so callers choose only uid and page, never the type.
        strParams.put("type", "1");

        HttpRequestParams params = HttpRequestParamsBuilderUtil.getDefaultPostFormParams(strParams, "http://api.example:8521/help/user/indexNewReply.do");
        getData(params, resultCallBack);
    }

    @Override
    public void clearNewReply(String uid, String postsIds, HttpDataResultCallBack<String> resultCallBack) {
        HashMap<String, String> strParams = new HashMap<>();
        strParams.put("uid", uid);
        // postsIds goes out as one unchanged string; this method does not split or check it.
        strParams.put("postsIds", postsIds);

        HttpRequestParams params = HttpRequestParamsBuilderUtil.getDefaultPostFormParams(strParams, "http://api.example:8521/help/user/clearNewReply.do");
        getData(params, resultCallBack);
    }
}

/*
 * Sends a user's feedback as a form POST: saveOpinion puts the user id, nickname and text into a
 * string map, wraps it as a POST request, and hands it with the caller's callback to the inherited
 * getData, so the outcome reaches the caller only through that callback.
 */
package com.syrinex.app.module.main.index.model;

import com.app.framework.sdk.net.HttpRequestParams;
import com.syrinex.app.common.basemvp.BaseModel;
import com.syrinex.app.common.datautils.netutil.HttpDataResultCallBack;
import com.syrinex.app.common.datautils.netutil.HttpRequestParamsBuilderUtil;

import java.util.HashMap;

/**
 * Description :FeedBackModel
 */

public class FeedBackModel extends BaseModel implements IFeedBackMode{

    public FeedBackModel() {
    }

    @Override
    public void saveOpinion(String uid, String nickName, String content, HttpDataResultCallBack<String> resultCallBack) {
        HashMap<String, String> strParams = new HashMap<>();
        strParams.put("uid", uid);
        strParams.put("nickName", nickName);
        strParams.put("content", content);
        // Each argument is put into the map as given, with no checks here; a null argument becomes
        // a null value under its key.
        HttpRequestParams params = HttpRequestParamsBuilderUtil.getDefaultPostFormParams(strParams, "http://app.example:8521/help/opinion/saveOpinion.do");

        getData(params , resultCallBack);
    }
}

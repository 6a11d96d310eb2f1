/*
 * Sends requests for a chat session between two users. Each method fills a fresh parameter map and
 * passes it, with an endpoint address, to HttpRequestParamsBuilderUtil.getDefaultPostFormParams.
 * The result and the caller's callback then go to the inherited getData. getSessionDetailList asks
 * for session entries typed as CommentChatEntity, and saveSessionDetail sends new content and
 * expects a String. The class has no fields, so the two calls share no state and can run in any
 * order.
 */
package com.syrinex.app.multimodule.model;

import com.app.framework.sdk.net.HttpRequestParams;
import com.syrinex.app.common.basemvp.BaseModel;
import com.syrinex.app.common.datautils.netutil.HttpDataResultCallBack;
import com.syrinex.app.common.datautils.netutil.HttpRequestParamsBuilderUtil;
import com.syrinex.app.multimodule.entity.CommentChatEntity;

import java.util.HashMap;

public class CommentChatModel extends BaseModel implements ICommentChatModel {

    @Override
    public void getSessionDetailList(String uidFrom, String uidTo, String type, String time, HttpDataResultCallBack<CommentChatEntity> resultCallBack) {
        // A null argument is stored as a null value, because HashMap permits null values.
        HashMap<String, String> strParams = new HashMap<>();
        strParams.put("uidFrom", uidFrom);
        strParams.put("uidTo", uidTo);
        strParams.put("type", type);
        strParams.put("time", time);

        HttpRequestParams params = HttpRequestParamsBuilderUtil.getDefaultPostFormParams(strParams, "http://api.example:8521/help/session/getSessionDetailList.do");
        getData(params, resultCallBack);
    }

    @Override
    public void saveSessionDetail(String uidFrom, String uidTo, String content, HttpDataResultCallBack<String> resultCallBack) {
        HashMap<String, String> strParams = new HashMap<>();
        strParams.put("uidFrom", uidFrom);
        strParams.put("uidTo", uidTo);
        // The content is put into the map exactly as given; this method does no trimming or length
        // check.
        strParams.put("content", content);

        HttpRequestParams params = HttpRequestParamsBuilderUtil.getDefaultPostFormParams(strParams, "http://api.example:8521/help/session/saveSessionDetail.do");
        getData(params, resultCallBack);
    }
}

/*
 * Implements the session list request: it builds form fields from the user id and page number and
 * hands a default POST request to the inherited getData, which reports to the caller's callback.
 */
package com.syrinex.app.module.main.message.model;

import com.app.framework.sdk.net.HttpRequestParams;
import com.syrinex.app.common.basemvp.BaseModel;
import com.syrinex.app.common.datautils.netutil.HttpDataResultCallBack;
import com.syrinex.app.common.datautils.netutil.HttpRequestParamsBuilderUtil;
import com.syrinex.app.module.main.message.entity.MessageEntity;

import java.util.HashMap;

/**
 * 消息
 */

public class MessageModel extends BaseModel implements IMessageModel {

    @Override
    public void GetSessionList(String uid, int page, HttpDataResultCallBack<MessageEntity> resultCallBack) {
        HashMap<String, String> strParams = new HashMap<String, String>();
        strParams.put("uid", uid);
        // The page number is sent as decimal text, so page 2 becomes "2".
        strParams.put("page", page + "");

        HttpRequestParams params = HttpRequestParamsBuilderUtil.getDefaultPostFormParams(strParams, "http://app.sample-host.example:8521/help/session/getSessionList.do");
        getData(params, resultCallBack);
    }

}

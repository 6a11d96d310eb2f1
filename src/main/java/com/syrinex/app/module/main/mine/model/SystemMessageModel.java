/*
 * Requests one page of system messages for a school by posting schoolId and page as a form to the
 * searchMessageList endpoint through the inherited getData, typed to answer with a
 * SystemMessageEntity.
 */
package com.syrinex.app.module.main.mine.model;

import com.app.framework.sdk.net.HttpRequestParams;
import com.syrinex.app.common.basemvp.BaseModel;
import com.syrinex.app.common.datautils.netutil.HttpDataResultCallBack;
import com.syrinex.app.common.datautils.netutil.HttpRequestParamsBuilderUtil;
import com.syrinex.app.module.main.mine.entity.SystemMessageEntity;

import java.util.HashMap;

public class SystemMessageModel extends BaseModel implements ISystemMessageModel {

    @Override
    public void searchMessageList(String schoolId, int page, HttpDataResultCallBack<SystemMessageEntity> resultCallBack) {

        HashMap<String, String> strParams = new HashMap <String, String>();
        strParams.put("schoolId", schoolId);
        // page is sent as its decimal string, such as the text 4 for page 4; the query is keyed by
        // school, and no user id is sent.
        strParams.put("page", page + "");

        HttpRequestParams params = HttpRequestParamsBuilderUtil.getDefaultPostFormParams(strParams, "http://app.campus.example:8521/help/message/searchMessageList.do");
        getData(params, resultCallBack);
    }
}

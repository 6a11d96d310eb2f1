/*
 * Requests one page of a user's attention list by posting uid and page as a form to the
 * getAttention endpoint through the inherited getData.
 */
package com.syrinex.app.module.main.mine.model;

import com.app.framework.sdk.net.HttpRequestParams;
import com.syrinex.app.common.basemvp.BaseModel;
import com.syrinex.app.common.datautils.netutil.HttpDataResultCallBack;
import com.syrinex.app.common.datautils.netutil.HttpRequestParamsBuilderUtil;
import com.syrinex.app.module.main.mine.entity.MyAttentionEntity;

import java.util.HashMap;

public class MyAttentionModel extends BaseModel implements IMyAttentionModel {

    @Override
    public void getAttention(String uid,int page, HttpDataResultCallBack<MyAttentionEntity> resultCallBack) {
        HashMap<String, String> strParams = new HashMap <String, String>();
        strParams.put("uid", uid);
        // The int page is sent as its decimal string, so page 3 goes out as 3 in text form; no
        // lower bound is checked.
        strParams.put("page", page + "");


        HttpRequestParams params = HttpRequestParamsBuilderUtil.getDefaultPostFormParams(strParams, "http://app.campus.example:8521/help/user/getAttention.do");
        getData(params, resultCallBack);
    }

}

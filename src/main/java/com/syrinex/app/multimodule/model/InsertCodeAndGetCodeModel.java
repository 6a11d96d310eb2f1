/*
 * Sends a phone number and a type string to the code endpoint. The map goes to
 * HttpRequestParamsBuilderUtil, and the inherited getData delivers a String result to the
 * callback. The class keeps no state between calls.
 */
package com.syrinex.app.multimodule.model;

import com.app.framework.sdk.net.HttpRequestParams;
import com.syrinex.app.common.basemvp.BaseModel;
import com.syrinex.app.common.datautils.netutil.HttpDataResultCallBack;
import com.syrinex.app.common.datautils.netutil.HttpRequestParamsBuilderUtil;

import java.util.HashMap;

public class InsertCodeAndGetCodeModel extends BaseModel implements IInsertCodeAndGetCodeModel {

    @Override
    public void insertCodeAndGetCode(String phone, String type, HttpDataResultCallBack<String> resultCallBack) {
        HashMap<String, String> strParams = new HashMap<>();
        strParams.put("phone", phone);
        // The type is passed through untouched, so its allowed values come from the caller.
        strParams.put("type", type);


        HttpRequestParams params = HttpRequestParamsBuilderUtil.getDefaultPostFormParams(strParams, "http://api.example:8521/help/user/insertCodeAndGetCode.do");
        getData(params, resultCallBack);
    }
}

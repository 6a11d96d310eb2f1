/*
 * Submits a student number and real name for the user currently held in CurrentConstant.curUser.
 * The request is built by HttpRequestParamsBuilderUtil and sent through the inherited getData,
 * which hands a String result to the callback.
 */
package com.syrinex.app.multimodule.model;

import com.app.framework.sdk.net.HttpRequestParams;
import com.syrinex.app.common.basemvp.BaseModel;
import com.syrinex.app.common.constant.CurrentConstant;
import com.syrinex.app.common.datautils.netutil.HttpDataResultCallBack;
import com.syrinex.app.common.datautils.netutil.HttpRequestParamsBuilderUtil;

import java.util.HashMap;

public class ValidateInfoModel extends BaseModel implements IValidateInfoModel {
    @Override
    public void validateInfo(String studentNo, String realName, HttpDataResultCallBack<String> resultCallBack) {
        HashMap<String, String> strParams = new HashMap<>();
        // The uid is read from CurrentConstant.curUser rather than passed in, so a user must be
        // stored there first. If curUser is null, this line throws NullPointerException before any
        // request is built.
        strParams.put("uid", CurrentConstant.curUser.getId());
        strParams.put("studentNo", studentNo);
        strParams.put("realName", realName);

        HttpRequestParams params = HttpRequestParamsBuilderUtil.getDefaultPostFormParams(strParams, "http://api.example:8521/help/user/validateInfo.do");
        getData(params, resultCallBack);
    }
}

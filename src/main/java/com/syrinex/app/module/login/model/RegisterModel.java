/*
 * Builds a form POST for user registration from four fields and hands it, with the caller's
 * callback, to BaseModel.getData.
 */
package com.syrinex.app.module.login.model;

import com.app.framework.sdk.net.HttpRequestParams;
import com.app.framework.utils.MD5Util;
import com.syrinex.app.common.basemvp.BaseModel;
import com.syrinex.app.common.datautils.netutil.HttpDataResultCallBack;
import com.syrinex.app.common.datautils.netutil.HttpRequestParamsBuilderUtil;
import com.syrinex.app.module.login.entity.RegisterEntity;

import java.util.HashMap;

/**
 *  功能描述:注册
 */

public class RegisterModel extends BaseModel implements IRegisterModel {
    @Override
    public void register(String userName, String pwd, String schoolId, String code, HttpDataResultCallBack<RegisterEntity> resultCallBack) {
        HashMap<String, String> strParams = new HashMap<>();
        strParams.put("userName", userName);
        // Only the password is hashed here; callers pass it as plain text, and userName, schoolId
        // and code are sent as given.
        strParams.put("pwd", MD5Util.md5(pwd));
        strParams.put("schoolId", schoolId);
        strParams.put("code", code);
        // The four map entries become the form fields of the POST to the registration endpoint.
        HttpRequestParams params = HttpRequestParamsBuilderUtil.getDefaultPostFormParams(strParams, "http://api.example:8521/help/user/register.do");
        getData(params, resultCallBack);
    }
}

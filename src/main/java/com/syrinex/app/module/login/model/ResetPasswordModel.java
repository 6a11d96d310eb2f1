/*
 * Builds a form POST that resets a user's password with a verification code and passes it to
 * BaseModel.getData with the caller's callback.
 */
package com.syrinex.app.module.login.model;

import com.app.framework.sdk.net.HttpRequestParams;
import com.app.framework.utils.MD5Util;
import com.syrinex.app.common.basemvp.BaseModel;
import com.syrinex.app.common.datautils.netutil.HttpDataResultCallBack;
import com.syrinex.app.common.datautils.netutil.HttpRequestParamsBuilderUtil;

import java.util.HashMap;

/**
 *  功能描述:重置密码model实现类
 */

public class ResetPasswordModel extends BaseModel implements IResetPasswordModel {
    @Override
    public void resetPassword(String userName, String newPwd, String code, HttpDataResultCallBack<String> resultCallBack) {
        HashMap<String, String> strParams = new HashMap<>();
        strParams.put("userName", userName);
        // The new password is sent as its MD5Util.md5 hash, the same way RegisterModel sends pwd;
        // userName and code are sent unchanged.
        strParams.put("newPwd", MD5Util.md5(newPwd));
        strParams.put("code", code);
        HttpRequestParams params = HttpRequestParamsBuilderUtil.getDefaultPostFormParams(strParams, "http://api.example:8521/help/user/resetPassword.do");
        // The request runs through the shared base model.
        getData(params, resultCallBack);
    }
}

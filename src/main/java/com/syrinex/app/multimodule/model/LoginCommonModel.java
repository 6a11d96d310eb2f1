/*
 * Logs a user in. The user name and a digest of the password go into a parameter map, and
 * HttpRequestParamsBuilderUtil builds the request for the sign endpoint. The inherited getData
 * then hands a UserEntity to the callback.
 */
package com.syrinex.app.multimodule.model;

import com.app.framework.sdk.net.HttpRequestParams;
import com.app.framework.utils.MD5Util;
import com.syrinex.app.common.basemvp.BaseModel;
import com.syrinex.app.common.datautils.netutil.HttpDataResultCallBack;
import com.syrinex.app.common.datautils.netutil.HttpRequestParamsBuilderUtil;
import com.syrinex.app.module.login.entity.UserEntity;

import java.util.HashMap;

public class LoginCommonModel extends BaseModel implements ILoginCommonModel {

    @Override
    public void login(String userName, String pwd, HttpDataResultCallBack<UserEntity> resultCallBack) {
        HashMap<String, String> strParams = new HashMap<>();
        strParams.put("userName", userName);
        // Only the value returned by MD5Util.md5 is put into the map, never pwd itself.
        strParams.put("pwd", MD5Util.md5(pwd));


        HttpRequestParams params = HttpRequestParamsBuilderUtil.getDefaultPostFormParams(strParams, "http://api.example:8521/help/user/sign.do");
        getData(params, resultCallBack);
    }
}

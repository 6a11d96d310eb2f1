/*
 * Changes a user's phone number by posting userName, the MD5 digest of pwd, the new phone and code
 * as a form to the updatePhone endpoint through the inherited getData.
 */
package com.syrinex.app.module.main.mine.model;

import com.app.framework.sdk.net.HttpRequestParams;
import com.app.framework.utils.MD5Util;
import com.syrinex.app.common.basemvp.BaseModel;
import com.syrinex.app.common.datautils.netutil.HttpDataResultCallBack;
import com.syrinex.app.common.datautils.netutil.HttpRequestParamsBuilderUtil;

import java.util.HashMap;

public class ReplacePhoneModel extends BaseModel implements IReplacePhoneModel {

    @Override
    public void updatePhone(String userName, String pwd,String phone, String code, HttpDataResultCallBack<String> resultCallBack) {

        HashMap <String, String> strParams = new HashMap <>();
        strParams.put("userName",userName);
        // Only the digest from MD5Util.md5 is put in the form, not the password as entered.
        strParams.put("pwd", MD5Util.md5(pwd));
        strParams.put("phone", phone);
        strParams.put("code", code);

        HttpRequestParams params = HttpRequestParamsBuilderUtil.getDefaultPostFormParams(strParams, "http://app.campus.example:8521/help/user/updatePhone.do");

        getData(params, resultCallBack);
    }
}

/*
 * Data source for the tag list. getVerifiedTag builds a default POST form request with no
 * parameters for a fixed endpoint and hands it to the inherited getData. The result is delivered
 * through the caller's callback, which parses it as BiaoQianEntity.
 */
package com.syrinex.app.module.verify.model;

import com.app.framework.sdk.net.HttpRequestParams;
import com.syrinex.app.common.basemvp.BaseModel;
import com.syrinex.app.common.datautils.netutil.HttpDataResultCallBack;
import com.syrinex.app.common.datautils.netutil.HttpRequestParamsBuilderUtil;
import com.syrinex.app.module.verify.bean.BiaoQianEntity;

import java.util.HashMap;

public class EditBiaoQianModel extends BaseModel implements IEditBiaoQianModel {

    @Override
    public void getVerifiedTag(HttpDataResultCallBack<BiaoQianEntity> resultCallBack) {

        // The empty map means the request has no form fields; only the defaults added by the
        // builder are sent.
        HttpRequestParams params = HttpRequestParamsBuilderUtil.getDefaultPostFormParams(new HashMap<String, String>(),"http://api.example:8521/help/user/getVerifiedTag.do");

        getData(params, resultCallBack);
    }
}

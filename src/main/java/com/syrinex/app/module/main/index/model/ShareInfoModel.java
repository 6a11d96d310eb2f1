/*
 * Requests the content used for sharing: getShareInfo sends a POST with no form fields. The
 * inherited getData parses the reply into a ShareInfoEntity for the caller's callback.
 */
package com.syrinex.app.module.main.index.model;

import com.app.framework.sdk.net.HttpRequestParams;
import com.syrinex.app.common.basemvp.BaseModel;
import com.syrinex.app.common.datautils.netutil.HttpDataResultCallBack;
import com.syrinex.app.common.datautils.netutil.HttpRequestParamsBuilderUtil;
import com.syrinex.app.module.main.index.entity.ShareInfoEntity;

import java.util.HashMap;

/**
 * Description : 获取分享内容的model
 */

public class ShareInfoModel extends BaseModel implements IShareInfoModel {
    public ShareInfoModel() {
    }

    @Override
    //获取分享内容
    public void getShareInfo(HttpDataResultCallBack<ShareInfoEntity> resultCallBack) {
        // An empty map is still built because the builder call takes one; the request carries no
        // user or post fields.
        HashMap<String, String> strParams = new HashMap<>();
        HttpRequestParams params = HttpRequestParamsBuilderUtil.getDefaultPostFormParams(strParams, "http://app.example:8521/help/user/getShareInfo.do");

        getData(params, resultCallBack);

    }

}

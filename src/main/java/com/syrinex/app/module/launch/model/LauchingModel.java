/*
 * Requests the banner list as a form POST with an empty parameter map. It hands the built params
 * and the caller's BannerEntity-typed callback to the inherited getData, which carries out the
 * request.
 */
package com.syrinex.app.module.launch.model;

import com.app.framework.sdk.net.HttpRequestParams;
import com.syrinex.app.common.basemvp.BaseModel;
import com.syrinex.app.common.datautils.netutil.HttpDataResultCallBack;
import com.syrinex.app.common.datautils.netutil.HttpRequestParamsBuilderUtil;
import com.syrinex.app.module.launch.entity.BannerEntity;

import java.util.HashMap;

public class LauchingModel extends BaseModel implements ILauchingModel {
    @Override
    public void getIndexBannerList(HttpDataResultCallBack<BannerEntity> resultCallBack) {
        HttpRequestParams params = HttpRequestParamsBuilderUtil.getDefaultPostFormParams(new HashMap<String, String>(), "http://app.example:8521/help/banner/searchBannerList.do");
        getData(params,resultCallBack);
    }
}

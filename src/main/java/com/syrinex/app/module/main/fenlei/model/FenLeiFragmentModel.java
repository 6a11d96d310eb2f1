/*
 * Requests the tag list by building default POST form parameters with no fields for a fixed
 * endpoint. It hands them, with the caller's callback, to the inherited getData, and the result
 * reaches the caller only through that callback.
 */
package com.syrinex.app.module.main.fenlei.model;

import com.app.framework.sdk.net.HttpRequestParams;
import com.syrinex.app.common.basemvp.BaseModel;
import com.syrinex.app.common.datautils.netutil.HttpDataResultCallBack;
import com.syrinex.app.common.datautils.netutil.HttpRequestParamsBuilderUtil;
import com.syrinex.app.module.main.fenlei.FenLeiEntity;

import java.util.HashMap;

/**
 * @Description: M
 */
public class FenLeiFragmentModel extends BaseModel implements IFenLeiFragmentModel{

    /**
     * 查询标签信息列表
     * @param resultCallBack
     */
    @Override
    public void searchTagList(HttpDataResultCallBack<FenLeiEntity> resultCallBack) {
        HttpRequestParams params = HttpRequestParamsBuilderUtil.getDefaultPostFormParams(new HashMap<String, String>(),
                "http://app.example:8521/help/tag/searchTagList.do");
        getData(params, resultCallBack);
    }

}

/*
 * Requests one page of a user's purchase records by posting uid and page as a form to the
 * searchRecords endpoint through the inherited getData.
 */
package com.syrinex.app.module.main.mine.model;

import com.app.framework.sdk.net.HttpRequestParams;
import com.syrinex.app.common.basemvp.BaseModel;
import com.syrinex.app.common.datautils.netutil.HttpDataResultCallBack;
import com.syrinex.app.common.datautils.netutil.HttpRequestParamsBuilderUtil;
import com.syrinex.app.module.main.mine.adapter.MyPurchaseEntity;

import java.util.HashMap;

public class MyPurchaseModel extends BaseModel implements IMyPurchaseModel {

    @Override
    public void searchRecords(String uid, int page, HttpDataResultCallBack<MyPurchaseEntity> resultCallBack) {
        HashMap<String ,String > strParams = new HashMap <>();
        strParams.put("uid",uid);
        // The page number is sent as text, for example page 2 as the string 2; nothing here tracks
        // or bounds it.
        strParams.put("page",page+"");
        HttpRequestParams params = HttpRequestParamsBuilderUtil.getDefaultPostFormParams(strParams,"http://app.campus.example:8521/help/user/searchRecords.do");
        getData(params,resultCallBack);
    }
}

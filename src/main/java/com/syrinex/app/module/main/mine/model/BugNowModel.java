/*
 * Sends two form POST requests for the purchase flow: saveRecord posts the fields of a
 * BugNowEntity, and getRules posts a school id. Each method builds a string map, wraps it with the
 * endpoint address through HttpRequestParamsBuilderUtil.getDefaultPostFormParams, and passes the
 * result to the inherited getData with the caller's callback.
 */
package com.syrinex.app.module.main.mine.model;

import com.app.framework.sdk.net.HttpRequestParams;
import com.syrinex.app.common.basemvp.BaseModel;
import com.syrinex.app.common.datautils.netutil.HttpDataResultCallBack;
import com.syrinex.app.common.datautils.netutil.HttpRequestParamsBuilderUtil;
import com.syrinex.app.module.main.mine.entity.BugMessageEntity;
import com.syrinex.app.module.main.mine.entity.BugNowEntity;
import com.syrinex.app.module.main.mine.entity.PayInfoEntity;

import java.util.HashMap;

public class BugNowModel extends BaseModel implements IBugNowModel {

    @Override
    public void saveRecord(BugNowEntity entity, HttpDataResultCallBack<PayInfoEntity> resultCallBack) {
        HashMap<String,String> strParams  = new HashMap <>();
        // Entity values go in unchanged, so a null getter result becomes a null map value; no
        // field is checked or defaulted here.
        strParams.put("uid",entity.getUid());
        strParams.put("amount",entity.getAmount());
        strParams.put("price",entity.getPrice());
        strParams.put("payType",entity.getPayType());
        strParams.put("buyType",entity.getBuyType());

        HttpRequestParams params = HttpRequestParamsBuilderUtil.getDefaultPostFormParams(strParams,"http://app.campus.example:8521/help/user/saveRecord.do");
        getData(params,resultCallBack);
    }

    @Override
    public void getRules(String schoolId, HttpDataResultCallBack<BugMessageEntity> resultCallBack) {

        HashMap<String,String> strParams  = new HashMap <>();
        strParams.put("schoolId",schoolId);
        // Only schoolId is sent, and the rules come back through the callback as a
        // BugMessageEntity.
        HttpRequestParams params = HttpRequestParamsBuilderUtil.getDefaultPostFormParams(strParams,"http://app.campus.example:8521/help/rule/getRules.do");
        getData(params,resultCallBack);
    }
}

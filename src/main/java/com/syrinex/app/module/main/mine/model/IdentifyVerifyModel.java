/*
 * Posts an identity verification submission. SaveVerified copies the eight fields of a
 * SaveVerifiedEntity into a form map under their own names, builds POST form parameters for the
 * saveVerified endpoint, and hands them with the callback to the inherited getData, whose result
 * type is PayInfoEntity.
 */
package com.syrinex.app.module.main.mine.model;

import com.app.framework.sdk.net.HttpRequestParams;
import com.syrinex.app.common.basemvp.BaseModel;
import com.syrinex.app.common.datautils.netutil.HttpDataResultCallBack;
import com.syrinex.app.common.datautils.netutil.HttpRequestParamsBuilderUtil;
import com.syrinex.app.module.main.mine.entity.PayInfoEntity;
import com.syrinex.app.module.main.mine.entity.SaveVerifiedEntity;

import java.util.HashMap;

public class IdentifyVerifyModel extends BaseModel implements IIdentifyVerifyModel {

    @Override
    public void SaveVerified(SaveVerifiedEntity entity, HttpDataResultCallBack<PayInfoEntity> resultCallBack) {
        HashMap<String,String > strParams = new HashMap <>();
        // Values are copied as returned, with no null or empty checks, so nothing here ensures the
        // entity was filled in before this call.
        strParams.put("uid",entity.getUid());
        strParams.put("phone",entity.getPhone());
        strParams.put("realName",entity.getRealName());
        strParams.put("facePhoto",entity.getFacePhoto());
        strParams.put("openPhoto",entity.getOpenPhoto());
        strParams.put("behindPhoto",entity.getBehindPhoto());
        strParams.put("cardNo",entity.getCardNo());
        strParams.put("payType",entity.getPayType());
        HttpRequestParams params = HttpRequestParamsBuilderUtil.getDefaultPostFormParams(strParams,"http://app.campus.example:8521/help/user/saveVerified.do");

        getData(params,resultCallBack);

    }
}

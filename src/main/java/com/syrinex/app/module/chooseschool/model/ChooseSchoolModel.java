/*
 * Sends the two school requests as form POSTs: a search by name and coordinates that is answered
 * as a SchoolEntity, and a change of a user's school that is answered as a plain string. Each
 * method fills a string map, builds request params from it and the endpoint path, and passes the
 * params and the callback to the inherited getData.
 */
package com.syrinex.app.module.chooseschool.model;

import com.app.framework.sdk.net.HttpRequestParams;
import com.syrinex.app.common.basemvp.BaseModel;
import com.syrinex.app.common.datautils.netutil.HttpDataResultCallBack;
import com.syrinex.app.common.datautils.netutil.HttpRequestParamsBuilderUtil;
import com.syrinex.app.module.chooseschool.entity.SchoolEntity;

import java.util.HashMap;

public class ChooseSchoolModel extends BaseModel implements IChooseSchoolModel{
    @Override
    public void chooseSchool(String schoolName, String lat, String lng, HttpDataResultCallBack<SchoolEntity> resultCallBack) {
        HashMap<String,String> strParams = new HashMap<>();
        strParams.put("schoolName",schoolName);
        strParams.put("lat",lat);
        strParams.put("lng",lng);
        // Page is always 1, so only the first page of search results is requested.
        strParams.put("page","1");

        HttpRequestParams params = HttpRequestParamsBuilderUtil.getDefaultPostFormParams(strParams, "http://app.example:8521/help/school/searchSchoolList.do");
        getData(params,resultCallBack);
    }

    @Override
    public void changeSchool(String uid, String schoolId, HttpDataResultCallBack<String> resultCallBack) {
        HashMap<String,String> strParams = new HashMap<>();
        strParams.put("uid",uid);
        strParams.put("schoolId",schoolId);
        HttpRequestParams params = HttpRequestParamsBuilderUtil.getDefaultPostFormParams(strParams, "http://app.example:8521/help/user/changeSchool.do");
        getData(params,resultCallBack);
    }
}

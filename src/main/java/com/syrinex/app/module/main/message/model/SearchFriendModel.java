/*
 * Implements both friend requests the same way: it fills a string map of form fields, wraps it as
 * default POST form parameters for a fixed endpoint, and passes it to the inherited getData with
 * the caller's callback. Arguments go into the form exactly as given.
 */
package com.syrinex.app.module.main.message.model;

import com.app.framework.sdk.net.HttpRequestParams;
import com.syrinex.app.common.basemvp.BaseModel;
import com.syrinex.app.common.datautils.netutil.HttpDataResultCallBack;
import com.syrinex.app.common.datautils.netutil.HttpRequestParamsBuilderUtil;
import com.syrinex.app.module.main.message.entity.SearchFriendEntity;

import java.util.HashMap;

public class SearchFriendModel extends BaseModel implements ISearchFriendModel {

    @Override
    public void searchFriendsList(String uid, String phone, int page, HttpDataResultCallBack<SearchFriendEntity> resultCallBack) {
        HashMap<String, String> strParams = new HashMap<String, String>();
        strParams.put("uid", uid);
        strParams.put("phone", phone);
        // Page is sent as text, so page 1 becomes "1".
        strParams.put("page", page + "");

        HttpRequestParams params = HttpRequestParamsBuilderUtil.getDefaultPostFormParams(strParams, "http://app.sample-host.example:8521/help/user/searchFriendsList.do");
        getData(params, resultCallBack);
    }

    @Override
    public void operater(String uidFrom, String uidTo, String type, HttpDataResultCallBack<String> resultCallBack) {
        HashMap<String, String> strParams = new HashMap<String, String>();
        strParams.put("uidFrom", uidFrom);
        strParams.put("uidTo", uidTo);
        // Concatenating with an empty string turns a null type into the text "null" rather than a
        // null map value.
        strParams.put("type", type + "");

        HttpRequestParams params = HttpRequestParamsBuilderUtil.getDefaultPostFormParams(strParams, "http://app.sample-host.example:8521/help/user/operater.do");
        getData(params, resultCallBack);

    }
}

/*
 * Reads and deletes a user's collected items. Both methods post string form maps to their own
 * endpoints through the inherited getData: getCollect returns a page as a PostEntity, and
 * deleteCollect returns a String result.
 */
package com.syrinex.app.module.main.mine.model;

import com.app.framework.sdk.net.HttpRequestParams;
import com.syrinex.app.common.basemvp.BaseModel;
import com.syrinex.app.common.datautils.netutil.HttpDataResultCallBack;
import com.syrinex.app.common.datautils.netutil.HttpRequestParamsBuilderUtil;
import com.syrinex.app.multimodule.entity.PostEntity;

import java.util.HashMap;

public class MyCollectionModel extends BaseModel implements IMyCollectionModel {

    @Override
    public void getCollect(String uid, String type, int page, HttpDataResultCallBack<PostEntity> resultCallBack) {

        HashMap<String,String > strParams = new HashMap <>();
        strParams.put("uid",uid);
        strParams.put("type",type);
        // page becomes its decimal string, so page 1 is sent as the text 1; type is passed through
        // unchecked.
        strParams.put("page",page+"");

        HttpRequestParams params = HttpRequestParamsBuilderUtil.getDefaultPostFormParams(strParams,"http://app.campus.example:8521/help/user/getCollect.do");
        getData(params,resultCallBack);
    }

    @Override
    public void deleteCollect(String uid,String collectId, HttpDataResultCallBack<String> resultCallBack) {
        HashMap<String,String > strParams = new HashMap <>();
        strParams.put("uid",uid);
        strParams.put("collectId",collectId);
        HttpRequestParams params = HttpRequestParamsBuilderUtil.getDefaultPostFormParams(strParams,"http://app.campus.example:8521/help/user/deleteCollect.do");
        getData(params,resultCallBack);
    }
}

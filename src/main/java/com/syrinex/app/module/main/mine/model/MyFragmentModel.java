/*
 * Loads a user's profile by posting uid as a form to the searchInfo endpoint, not one named
 * getInfo. The built parameters and the callback go to the inherited getData, typed to answer with
 * a MineInfoEntity.
 */
package com.syrinex.app.module.main.mine.model;

import com.app.framework.sdk.net.HttpRequestParams;
import com.syrinex.app.common.basemvp.BaseModel;
import com.syrinex.app.common.datautils.netutil.HttpDataResultCallBack;
import com.syrinex.app.common.datautils.netutil.HttpRequestParamsBuilderUtil;
import com.syrinex.app.module.main.mine.entity.MineInfoEntity;

import java.util.HashMap;

public class MyFragmentModel extends BaseModel implements IMyFragmentModel {


    @Override
    public void getInfo(String uid,HttpDataResultCallBack<MineInfoEntity> resultCallBack) {
        HashMap<String ,String > strParams = new HashMap <>();
        // uid is the only form field sent.
        strParams.put("uid",uid);
        HttpRequestParams params = HttpRequestParamsBuilderUtil.getDefaultPostFormParams(strParams,"http://app.campus.example:8521/help/user/searchInfo.do");
        getData(params,resultCallBack);
    }
}

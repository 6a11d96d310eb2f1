/*
 * Fetches the home page's recommended posts: getIndexReMen posts the user id and school id as form
 * fields. It leaves parsing into PostsMaxEntity and delivery to the inherited getData and the
 * caller's callback.
 */
package com.syrinex.app.module.main.index.model;

import com.app.framework.sdk.net.HttpRequestParams;
import com.syrinex.app.common.basemvp.BaseModel;
import com.syrinex.app.common.datautils.netutil.HttpDataResultCallBack;
import com.syrinex.app.common.datautils.netutil.HttpRequestParamsBuilderUtil;
import com.syrinex.app.module.launch.entity.PostsMaxEntity;

import java.util.HashMap;

/**
 * description: 首页model
 */
public class IndexFragmentModel extends BaseModel implements IIndexFragmentModel {

    public IndexFragmentModel() {

    }

    @Override
    //获取首页热门推荐
    public void getIndexReMen(String uid, String schoolId, HttpDataResultCallBack<PostsMaxEntity> resultCallBack) {
        HashMap<String, String> strParams = new HashMap<>();
        strParams.put("uid", uid);
        strParams.put("schoolId", schoolId);
        // Neither id is checked here, so empty or null values go into the form map unchanged.
        HttpRequestParams params = HttpRequestParamsBuilderUtil.getDefaultPostFormParams(strParams, "http://app.example:8521/help/posts/searchPostsMax.do");

        getData(params, resultCallBack);

    }
}

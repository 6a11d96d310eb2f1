/*
 * Implements the two publish-screen requests. SendPosts flattens a PublishPostEntity into form
 * fields and posts it, and SearchTimes asks the server about the user's posting allowance for a
 * given type. Both go through the inherited getData with the caller's String callback, and the
 * class holds no state.
 */
package com.syrinex.app.module.main.index.model;

import com.app.framework.sdk.net.HttpRequestParams;
import com.app.framework.utils.LogUtil;
import com.syrinex.app.common.basemvp.BaseModel;
import com.syrinex.app.common.datautils.netutil.HttpDataResultCallBack;
import com.syrinex.app.common.datautils.netutil.HttpRequestParamsBuilderUtil;
import com.syrinex.app.module.main.index.entity.PublishPostEntity;

import java.util.HashMap;

/**
 * 发帖子的model层
 */
public class PublishPostModel extends BaseModel implements IPublishPostMode {
    public PublishPostModel() {
    }

    @Override
    //发帖子
    public void SendPosts(PublishPostEntity entity, HttpDataResultCallBack<String> resultCallBack) {
        HashMap<String, String> strParams = new HashMap<>();
        strParams.put("uid", entity.getUid());
        strParams.put("postsType", entity.getPostsType());
        strParams.put("tagId", entity.getTagId());
        // The post text is written to the test log under tag 9990 before it is added to the form.
        LogUtil.printTest(9990 ,"-->" + entity.getContent());
        strParams.put("content", entity.getContent());
        // All six photo fields are put on every call, even when fewer images were chosen; whatever
        // each getter returns, null included, becomes that field's value.
        strParams.put("photo1", entity.getPhoto1());
        strParams.put("photo2", entity.getPhoto2());
        strParams.put("photo3", entity.getPhoto3());
        strParams.put("photo4", entity.getPhoto4());
        strParams.put("photo5", entity.getPhoto5());
        strParams.put("photo6", entity.getPhoto6());
        strParams.put("schoolId", entity.getSchoolId());
        HttpRequestParams params = HttpRequestParamsBuilderUtil.getDefaultPostFormParams(strParams, "http://app.example:8521/help/posts/sendPosts.do");

        getData(params, resultCallBack);
    }

    @Override
    public void SearchTimes(String uid, String type, HttpDataResultCallBack<String> resultCallBack) {
        HashMap<String, String> strParams = new HashMap<>();
        strParams.put("uid", uid);
        strParams.put("type", type);
        // This call goes to a rule endpoint instead of the posts one, and the presenter judges its
        // outcome from the error code and message rather than from the reply data.
        HttpRequestParams params = HttpRequestParamsBuilderUtil.getDefaultPostFormParams(strParams, "http://app.example:8521/help/rule/searchTimes.do");

        getData(params, resultCallBack);
    }
}

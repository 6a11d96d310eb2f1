/*
 * Issues the four network calls behind a post's detail screen: fetching the list of likes,
 * fetching the comments, sending a like-or-follow action, and filing a report. Each method builds
 * a string-to-string form map and wraps it as a POST through HttpRequestParamsBuilderUtil. It then
 * passes the request with the caller's typed callback to the inherited getData. The class keeps no
 * state between calls, so the four methods can be called in any order.
 */
package com.syrinex.app.module.main.index.model;

import com.app.framework.sdk.net.HttpRequestParams;
import com.syrinex.app.common.basemvp.BaseModel;
import com.syrinex.app.common.datautils.netutil.HttpDataResultCallBack;
import com.syrinex.app.common.datautils.netutil.HttpRequestParamsBuilderUtil;
import com.syrinex.app.module.main.index.entity.CommentEntity;
import com.syrinex.app.module.main.index.entity.PointEntity;

import java.util.HashMap;

public class GoodsDetailModel extends BaseModel implements IGoodsDetailModel {
    public GoodsDetailModel() {
    }

//点赞列表
    @Override
    public void searchPointList(String postsId, HttpDataResultCallBack<PointEntity> resultCallBack) {
        HashMap<String, String> strParams = new HashMap<>();
        strParams.put("postsId", postsId);
        HttpRequestParams params = HttpRequestParamsBuilderUtil.getDefaultPostFormParams(strParams, "http://app.example:8521/help/posts/searchPointList.do");
        getData(params, resultCallBack);
    }
//评论列表
    @Override
    public void searchCommentList(String postsId, String type, String time, String reverse, HttpDataResultCallBack<CommentEntity> resultCallBack) {
        // No defaults are filled in for type, time or reverse; each string goes into the map
        // exactly as passed, null included.
        HashMap<String, String> strParams = new HashMap<>();
        strParams.put("postsId", postsId);
        strParams.put("type", type);
        strParams.put("time", time);
        strParams.put("reverse", reverse);
        HttpRequestParams params = HttpRequestParamsBuilderUtil.getDefaultPostFormParams(strParams, "http://app.example:8521/help/posts/searchCommentList.do");
        getData(params, resultCallBack);
    }
//点赞和关注
    @Override
    public void function(String uid, String postsId, int type, HttpDataResultCallBack<String> resultCallBack) {
        HashMap<String, String> strParams = new HashMap<>();
        strParams.put("uid", uid);
        strParams.put("postsId", postsId);
        // The int action type is turned into its decimal text because the form map holds only
        // strings, e.g. 2 is sent as "2".
        strParams.put("type", type + "");
        HttpRequestParams params = HttpRequestParamsBuilderUtil.getDefaultPostFormParams(strParams, "http://app.example:8521/help/posts/function.do");
        getData(params, resultCallBack);
    }
//举报
    @Override
    public void report(String uid, String coreId, String content, HttpDataResultCallBack<String> resultCallBack) {
        HashMap<String, String> strParams = new HashMap<>();
        // Unlike the other three calls, this one sends no postsId; the reported item is named only
        // by the coreId field.
        strParams.put("uid", uid);
        strParams.put("coreId", coreId);
        strParams.put("content", content);
        HttpRequestParams params = HttpRequestParamsBuilderUtil.getDefaultPostFormParams(strParams, "http://app.example:8521/help/posts/report.do");
        getData(params, resultCallBack);
    }
}

package com.syrinex.app.module.main.index.model;

import com.syrinex.app.common.datautils.netutil.HttpDataResultCallBack;
import com.syrinex.app.module.main.index.entity.CommentEntity;
import com.syrinex.app.module.main.index.entity.PointEntity;

/**
 * 社区详情
 */
public interface IGoodsDetailModel {

//点赞列表
    void searchPointList(String postsId, HttpDataResultCallBack<PointEntity> resultCallBack);

//评论列表
    void searchCommentList(String postsId, String type, String time, String reverse, HttpDataResultCallBack<CommentEntity> resultCallBack);

    //点赞和关注
    void function(String uid, String postsId, int type, HttpDataResultCallBack<String> resultCallBack);
//举报
void report(String uid,String coreId,String content,HttpDataResultCallBack<String> resultCallBack);
}

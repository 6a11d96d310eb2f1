/*
 * Drives a post feed screen, and both requests report to the same ICommonPostView. getPostList
 * fetches a page of posts through CommonPostModel, and getCommentList fetches comments for one
 * post through the goods-detail model. A success whose entity or info list is null shows a generic
 * error toast instead of updating the view. A failure message equal to either spelling of the
 * ConcurrentModificationException class name is suppressed, and any other is toasted. Only the
 * post list load closes the dialog and signals finish; the comment load does nothing in its finish
 * hook.
 */
package com.syrinex.app.multimodule.presenter;

import com.syrinex.app.common.datautils.netutil.HttpDataResultCallBack;
import com.syrinex.app.module.main.index.entity.CommentEntity;
import com.syrinex.app.module.main.index.model.GoodsDetailModel;
import com.syrinex.app.module.main.index.model.IGoodsDetailModel;
import com.syrinex.app.multimodule.entity.PostEntity;
import com.syrinex.app.multimodule.model.CommonPostModel;
import com.syrinex.app.multimodule.model.ICommonPostModel;
import com.syrinex.app.multimodule.view.ICommonPostView;

public class CommonPostPresenter {
    private ICommonPostView iCommonPostView;
    private ICommonPostModel iCommonPostModel;
    private IGoodsDetailModel iGoodsDetailModel;

    public CommonPostPresenter(ICommonPostView view) {
        iCommonPostView = view;
        iCommonPostModel = new CommonPostModel();
        // A second model is held so comment lists can be fetched with the same searchCommentList
        // call that GoodsDetailModel offers.
        iGoodsDetailModel=new GoodsDetailModel();
    }

    public void getPostList(String uid, String schoolId, int page, String tagId) {
        iCommonPostModel.getPostList(uid, schoolId, page, tagId, new HttpDataResultCallBack<PostEntity>(PostEntity.class) {
            @Override
            public void onSuccess(String errorCode, String message, String result, PostEntity responseResult, Object originalObject) {
                if (responseResult != null && responseResult.getInfo() != null) {
                    iCommonPostView.updatePostUI(responseResult.getInfo());
                } else {
                    iCommonPostView.showTheToast("系统错误");
                }
            }

            @Override
            public void onFail(String errorCode, String message, String result, Object o) {
                // 并发修改异常不提示
                if(!"java.util.ConcurrentModificationException".equals(message)&&!"java.util.concurrentModificationException".equals(message)) {
                    // The post list failure toast appends the raw result text after the message,
                    // whereas the comment failure toast shows the message alone.
                    iCommonPostView.showTheToast(message + result);
                }
            }

            @Override
            public void onFinished(Object originalObject) {
                iCommonPostView.closeDialog();
                iCommonPostView.getDataFinished();
            }
        });
    }


    /**
     * Only the entity's post id is sent, together with type, time and reverse. entity, position
     * and freshType are captured and passed back with the comments. For example, position 3 with
     * freshType 1 returns as getCommentList(entity, 3, list, 1), so the view receives which post
     * and row the list belongs to.
     */
    public void getCommentList(final PostEntity.Info entity,final int position,String type,String time,String reverse,final int freshType){
        iGoodsDetailModel.searchCommentList(entity.getPostsId(), type, time, reverse,new HttpDataResultCallBack<CommentEntity>(CommentEntity.class) {


            @Override
            public void onSuccess(String errorCode, String message, String result, CommentEntity responseResult, Object originalObject) {
                if (responseResult != null && responseResult.getInfo() != null) {
                    iCommonPostView.getCommentList(entity,position,responseResult.getInfo(),freshType);
                } else {
                    iCommonPostView.showTheToast("系统错误");
                }
            }

            @Override
            public void onFail(String errorCode, String message, String result, Object o) {
                // 并发修改异常不提示
                if(!"java.util.ConcurrentModificationException".equals(message)&&!"java.util.concurrentModificationException".equals(message)) {
                    iCommonPostView.showTheToast(message);
                }
            }

            @Override
            public void onFinished(Object originalObject) {

            }
        });
    }

    public void searchCommentList(String postsId,String type,String time,String reverse,int freshType){

    }
}

/*
 * Drives the post detail screen: each public method calls one GoodsDetailModel request and maps
 * its callback onto IGoodsDetailView. The likes list and comment list are pushed to the view on
 * success, with a fixed system-error toast when the parsed result is missing. The like-or-follow
 * and report actions both report back through the same functionSuccess hook, carrying a code
 * supplied by the caller. Every method shows the server's failure message as a toast.
 */
package com.syrinex.app.module.main.index.presenter;

import com.syrinex.app.common.basemvp.BasePresenter;
import com.syrinex.app.common.datautils.netutil.HttpDataResultCallBack;
import com.syrinex.app.module.main.index.entity.CommentEntity;
import com.syrinex.app.module.main.index.entity.PointEntity;
import com.syrinex.app.module.main.index.model.GoodsDetailModel;
import com.syrinex.app.module.main.index.model.IGoodsDetailModel;
import com.syrinex.app.module.main.index.view.IGoodsDetailView;

/**
 * 社区详情的逻辑
 */
public class GoodsDetailPresenter extends BasePresenter{
    private IGoodsDetailView iGoodsDetailView;
    private IGoodsDetailModel iGoodsDetailModel;

    public GoodsDetailPresenter(IGoodsDetailView iGoodsDetailView){
        this.iGoodsDetailView = iGoodsDetailView;
        iGoodsDetailModel = new GoodsDetailModel();
    }
    //点赞列表
    public void searchPointList (String postsId){
        iGoodsDetailModel.searchPointList(postsId, new HttpDataResultCallBack<PointEntity>(PointEntity.class) {
            @Override
            public void onSuccess(String code, String msg, String data, PointEntity responseResult, Object originalObject) {
                // Only the parsed entity is null-checked; its getInfo value goes to
                // updateZanListUI as it is.
                if(responseResult != null){
                    iGoodsDetailView.updateZanListUI(responseResult.getInfo());
                }else{
                    iGoodsDetailView.showTheToast("系统错误");
                }
            }

            @Override
            public void onFail(String errorCode, String message, String result, Object originalObject) {
                iGoodsDetailView.showTheToast(message);
            }

            // The likes request has no finish step, unlike the comment list, which calls
            // getDataFinished.
            @Override
            public void onFinished(Object originalObject) {
            }
        });
    }
    //评论列表
    public void searchCommentList(String postsId,String type,String time,String reverse,int freshType){
        iGoodsDetailModel.searchCommentList(postsId, type, time, reverse, new HttpDataResultCallBack<CommentEntity>(CommentEntity.class) {
            @Override
            public void onSuccess(String code, String msg, String data, CommentEntity responseResult, Object originalObject) {
                // Both the entity and its info list must be non-null before the view is updated;
                // otherwise the generic error toast is shown.
                if(responseResult != null && responseResult.getInfo() != null){
                    // freshType is not sent to the server; it is passed back unchanged to
                    // updateCommentListUI, so the caller's refresh mode travels with the result.
                    iGoodsDetailView.updateCommentListUI(responseResult.getInfo(),freshType);
                }else{
                    iGoodsDetailView.showTheToast("系统错误");
                }
            }

            @Override
            public void onFail(String errorCode, String message, String result, Object originalObject) {
                iGoodsDetailView.showTheToast(message);
                // A failure reaches the view twice, as a toast with the server message and then as
                // getDataFaild; getDataFinished is called separately from onFinished.
                iGoodsDetailView.getDataFaild();
            }

            @Override
            public void onFinished(Object originalObject) {
                iGoodsDetailView.getDataFinished();
            }
        });

    }

    //点赞和关注
    public void function (String uid,String postsId,int type,int ClientType){
        // Only type reaches the server; ClientType stays local and is passed to functionSuccess
        // when the request succeeds.
        iGoodsDetailModel.function(uid, postsId, type, new HttpDataResultCallBack<String>(String.class) {
            @Override
            public void onSuccess(String code, String msg, String data, String responseResult, Object originalObject) {
                iGoodsDetailView.functionSuccess(ClientType);
            }

            @Override
            public void onFail(String errorCode, String message, String result, Object originalObject) {
                iGoodsDetailView.showTheToast(message);
            }

            @Override
            public void onFinished(Object originalObject) {
                iGoodsDetailView.closeDialog();
            }
        });
    }

    //举报
    public void report (String uid,String coreId,String content,int ClientType){
        iGoodsDetailModel.report(uid, coreId, content, new HttpDataResultCallBack<String>(String.class) {
            @Override
            public void onSuccess(String code, String msg, String data, String responseResult, Object originalObject) {
                // Report success uses the same functionSuccess hook as function, so the view can
                // tell the two actions apart only by the ClientType value the caller passed in.
                iGoodsDetailView.functionSuccess(ClientType);
            }

            @Override
            public void onFail(String errorCode, String message, String result, Object originalObject) {
                iGoodsDetailView.showTheToast(message);
            }

            @Override
            public void onFinished(Object originalObject) {
                iGoodsDetailView.closeDialog();
            }
        });
    }
}

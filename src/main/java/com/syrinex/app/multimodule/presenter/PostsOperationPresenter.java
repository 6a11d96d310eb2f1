/*
 * Sends one operation on a post, chosen by type and status, with the given content, through
 * PostsOperationModel. Only callers passing from equal to 1 get a success callback:
 * operationOnZanAndComment with the row position, type and status they supplied. Other entry
 * points see nothing on success. Any failure toasts its message, and the dialog is closed from the
 * finish hook.
 */
package com.syrinex.app.multimodule.presenter;

import com.syrinex.app.common.basemvp.BasePresenter;
import com.syrinex.app.common.datautils.netutil.HttpDataResultCallBack;
import com.syrinex.app.multimodule.model.IPostsOperationModel;
import com.syrinex.app.multimodule.model.PostsOperationModel;
import com.syrinex.app.multimodule.view.IPostsOperationView;

public class PostsOperationPresenter extends BasePresenter {
    private IPostsOperationView iPostsOperationView;
    private IPostsOperationModel iPostsOperationModel;

    public PostsOperationPresenter(IPostsOperationView view) {
        iPostsOperationView = view;
        iPostsOperationModel = new PostsOperationModel();
    }

    /**
     * @param from 操作入口，为1时成功后通知界面更新点赞和评论状态
     */
    public void postsOperation(final int from, final int pistion, String uid, String postsId, final int type, final String status, String content) {
        // pistion, from, type and status are final because the success callback echoes them to the
        // view. The response string itself is ignored.
        iPostsOperationModel.postsOperation(uid, postsId, type, status, content,
                new HttpDataResultCallBack<String>(String.class) {
                    @Override
                    public void onSuccess(String errorCode, String message, String result, String responseResult, Object originalObject) {
                        if (from == 1) {
                            iPostsOperationView.operationOnZanAndComment(pistion, type, status);
                        }
                    }

                    @Override
                    public void onFail(String errorCode, String message, String result, Object o) {
                        iPostsOperationView.showTheToast(message);
                    }

                    @Override
                    public void onFinished(Object originalObject) {
                        iPostsOperationView.closeDialog();
                    }
                });
    }
}

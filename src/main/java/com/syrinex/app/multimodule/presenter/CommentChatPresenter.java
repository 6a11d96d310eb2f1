/*
 * Connects a chat-style session screen to its model. getSessionDetailList loads the message list
 * for a pair of users, and saveSessionDetail sends new content; both go through a CommentChatModel
 * created in the constructor. Results come back on HttpDataResultCallBack callbacks that call
 * ICommentChatView. A loaded list goes to getDataSuccess tagged with the caller's freshType, a
 * failure's message is shown as a toast, and getDataFinished is called from the load's finish
 * hook. A save reports only success or a failure toast to the view.
 */
package com.syrinex.app.multimodule.presenter;

import com.syrinex.app.common.datautils.netutil.HttpDataResultCallBack;
import com.syrinex.app.multimodule.entity.CommentChatEntity;
import com.syrinex.app.multimodule.model.CommentChatModel;
import com.syrinex.app.multimodule.model.ICommentChatModel;
import com.syrinex.app.multimodule.view.ICommentChatView;

public class CommentChatPresenter {
    private ICommentChatView iCommentChatView;
    private ICommentChatModel iCommentChatModel;

    public CommentChatPresenter(ICommentChatView view) {
        iCommentChatView = view;
        iCommentChatModel = new CommentChatModel();
    }

    /**
     * freshType is not sent to the model. The callback captures it and hands it back unchanged
     * with the result, so the view learns which kind of refresh produced the list.
     */
    public void getSessionDetailList(final int freshType, String uidFrom, String uidTo, String type, String time) {
        iCommentChatModel.getSessionDetailList(uidFrom, uidTo, type, time, new HttpDataResultCallBack<CommentChatEntity>(CommentChatEntity.class) {
            @Override
            public void onSuccess(String errorCode, String message, String result, CommentChatEntity responseResult, Object originalObject) {
                iCommentChatView.getDataSuccess(freshType,responseResult.getInfo());
            }

            @Override
            public void onFail(String errorCode, String message, String result, Object o) {
                iCommentChatView.showTheToast(message);
            }

            @Override
            public void onFinished(Object originalObject) {
                iCommentChatView.getDataFinished();
            }
        });
    }

    public void saveSessionDetail(String uidFrom, String uidTo, String content) {
        iCommentChatModel.saveSessionDetail(uidFrom, uidTo, content, new HttpDataResultCallBack<String>(String.class) {
            @Override
            public void onSuccess(String errorCode, String message, String result, String responseResult, Object originalObject) {
                iCommentChatView.saveDataSuccess();
            }

            @Override
            public void onFail(String errorCode, String message, String result, Object o) {
                iCommentChatView.showTheToast(message);
            }

            // Nothing is done when a save finishes, so the view gets no finished signal for saves,
            // unlike loads.
            @Override
            public void onFinished(Object originalObject) {

            }
        });
    }
}

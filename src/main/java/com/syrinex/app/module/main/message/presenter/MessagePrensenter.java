/*
 * Connects the message list screen to its model: each GetSessionList call sends a session list
 * request and translates the callback into view calls. A parsed response yields a non-null list
 * for updateDataList. A missing result or a failure shows a toast and calls getDataFaild, so the
 * view can roll back its page. onFinished closes the dialog and ends the view's loading state.
 */
package com.syrinex.app.module.main.message.presenter;

import com.syrinex.app.common.basemvp.BasePresenter;
import com.syrinex.app.common.datautils.netutil.HttpDataResultCallBack;
import com.syrinex.app.module.main.message.entity.MessageEntity;
import com.syrinex.app.module.main.message.model.IMessageModel;
import com.syrinex.app.module.main.message.model.MessageModel;
import com.syrinex.app.module.main.message.view.IMessageView;

import java.util.ArrayList;

public class MessagePrensenter extends BasePresenter {
    private IMessageModel iMessageModel;
    private IMessageView iMessageView;

    public MessagePrensenter(IMessageView iMessageView) {
        this.iMessageView = iMessageView;
        // The model is created here rather than passed in, so each presenter owns its own
        // MessageModel.
        this.iMessageModel = new MessageModel();
    }

    public void GetSessionList(String uid, final int page) {
        iMessageModel.GetSessionList(uid, page, new HttpDataResultCallBack<MessageEntity>(MessageEntity.class) {
            @Override
            public void onSuccess(String code, String msg, String data, MessageEntity responseResult, Object originalObject) {
                if (responseResult != null) {

                    ArrayList<MessageEntity.Info> dataList;
                    // A result with no info is treated as an empty page, which the view then reads
                    // as the end of data.
                    if (responseResult.getInfo() == null) {
                        dataList = new ArrayList<>();
                    } else {
                        dataList = responseResult.getInfo();
                    }
                    iMessageView.updateDataList(dataList);
                } else {
                    iMessageView.showTheToast("系统错误");
                    iMessageView.getDataFaild();
                }
            }

            @Override
            public void onFail(String errorCode, String message, String result, Object originalObject) {
                iMessageView.showTheToast(message);
                iMessageView.getDataFaild();
            }

            @Override
            public void onFinished(Object originalObject) {
                iMessageView.closeDialog();
                iMessageView.getDataFinished();
            }
        });
    }

}

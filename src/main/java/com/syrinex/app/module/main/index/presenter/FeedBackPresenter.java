/*
 * Connects the feedback screen to FeedBackModel: saveOpinion forwards the user's input to the
 * model and turns each callback into a view call. A success tells the view the feedback was saved,
 * a failure toasts the server's message, and the dialog is closed only from onFinished. The view
 * reference is held for the presenter's whole life.
 */
package com.syrinex.app.module.main.index.presenter;

import com.syrinex.app.common.basemvp.BasePresenter;
import com.syrinex.app.common.datautils.netutil.HttpDataResultCallBack;
import com.syrinex.app.module.main.index.model.FeedBackModel;
import com.syrinex.app.module.main.index.model.IFeedBackMode;
import com.syrinex.app.module.main.index.view.IFeedBackView;

/**
 * Description :FeedBackActivity 的逻辑
 */

public class FeedBackPresenter extends BasePresenter {
    private IFeedBackView iFeedBackView;
    private IFeedBackMode iFeedBackMode;

    public FeedBackPresenter(IFeedBackView iFeedBackView) {
        this.iFeedBackView = iFeedBackView;
        // The model is created here rather than passed in, so each presenter owns its own
        // FeedBackModel.
        iFeedBackMode = new FeedBackModel();
    }

    public void saveOpinion(String uid, String nickName, String content) {
        iFeedBackMode.saveOpinion(uid, nickName, content, new HttpDataResultCallBack<String>(String.class) {
            @Override
            public void onSuccess(String code, String msg, String data, String responseResult, Object originalObject) {
                // The reply body is ignored; any success simply tells the view the feedback was
                // saved.
                iFeedBackView.saveOpinionSuccess();
            }

            @Override
            public void onFail(String errorCode, String message, String result, Object originalObject) {
                iFeedBackView.showTheToast(message);
            }

            @Override
            public void onFinished(Object originalObject) {
                iFeedBackView.closeDialog();
            }
        });
    }
}

/*
 * Loads pages of new-reply notices for a user through NewNoticeModel, and sends a clear request
 * for given post ids. Every view call in getIndexNewReply is guarded by a null check on the view
 * field, so callbacks arriving with no view set do nothing. A load success with a null entity or
 * info list updates nothing and shows no toast. The callbacks of clearNewReply are all empty, so
 * the view is never told how clearing went.
 */
package com.syrinex.app.multimodule.presenter;

import com.syrinex.app.common.datautils.netutil.HttpDataResultCallBack;
import com.syrinex.app.multimodule.entity.NewNoticeEntity;
import com.syrinex.app.multimodule.model.INewNoticeModel;
import com.syrinex.app.multimodule.model.NewNoticeModel;
import com.syrinex.app.multimodule.view.INewNoticeView;

public class NewNoticePresenter {

    private INewNoticeView iNewNoticeView;
    private INewNoticeModel iNewNoticeModel;

    public NewNoticePresenter(INewNoticeView view) {
        iNewNoticeView = view;
        iNewNoticeModel = new NewNoticeModel();
    }

    /**
     * On failure the view gets a toast and then getDataFailed. closeDialog and getDataFinished are
     * both called from the finish hook rather than from success or failure.
     */
    public void getIndexNewReply(String uid, int page) {
        iNewNoticeModel.getIndexNewReply(uid, page,
                new HttpDataResultCallBack<NewNoticeEntity>(NewNoticeEntity.class) {
                    @Override
                    public void onSuccess(String errorCode, String message, String result, NewNoticeEntity responseResult, Object originalObject) {
                        if (responseResult != null && responseResult.getInfo() != null && iNewNoticeView != null) {
                            iNewNoticeView.updateUI(responseResult.getInfo());
                        }
                    }

                    @Override
                    public void onFail(String errorCode, String message, String result, Object o) {
                        if (iNewNoticeView != null) {
                            iNewNoticeView.showTheToast(message);
                            iNewNoticeView.getDataFailed();
                        }
                    }

                    @Override
                    public void onFinished(Object originalObject) {
                        if (iNewNoticeView != null) {
                            iNewNoticeView.closeDialog();
                            iNewNoticeView.getDataFinished();
                        }
                    }
                });
    }

    /**
     * postsIds is passed to the model as one string, so any joining of several ids is up to the
     * caller.
     */
    public void clearNewReply(String uid, String postsIds) {
        iNewNoticeModel.clearNewReply(uid, postsIds,
                new HttpDataResultCallBack<String>(String.class) {
                    @Override
                    public void onSuccess(String errorCode, String message, String result, String responseResult, Object originalObject) {

                    }

                    @Override
                    public void onFail(String errorCode, String message, String result, Object o) {

                    }

                    @Override
                    public void onFinished(Object originalObject) {

                    }
                });
    }
}

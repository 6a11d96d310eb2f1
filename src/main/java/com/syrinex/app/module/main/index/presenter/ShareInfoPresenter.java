/*
 * Asks the model for share info and routes the reply to the view. A reply whose info is non-null
 * goes to getShareInfoSuccess along with the caller's post. A null reply or null info shows a
 * fixed error toast instead. A failure toasts the server's message, and onFinished closes the
 * dialog.
 */
package com.syrinex.app.module.main.index.presenter;

import com.syrinex.app.common.datautils.netutil.HttpDataResultCallBack;
import com.syrinex.app.module.main.index.entity.ShareInfoEntity;
import com.syrinex.app.module.main.index.model.IShareInfoModel;
import com.syrinex.app.module.main.index.model.ShareInfoModel;
import com.syrinex.app.module.main.index.view.IShareInfoView;
import com.syrinex.app.multimodule.entity.PostEntity;

public class ShareInfoPresenter {

    private IShareInfoView iShareInfoView;
    private IShareInfoModel iShareInfoModel;

    public ShareInfoPresenter(IShareInfoView view) {
        this.iShareInfoView = view;
        // Each presenter builds its own ShareInfoModel; the view is kept only so the callbacks can
        // reach it.
        iShareInfoModel = new ShareInfoModel();
    }

    /**
     * post is passed through unchanged to getShareInfoSuccess.
     */
    public void getShareInfo(final int type, final PostEntity.NotViewInfo post) {
        iShareInfoModel.getShareInfo
                (new HttpDataResultCallBack<ShareInfoEntity>(ShareInfoEntity.class) {
                 @Override
                 public void onSuccess(String code, String msg, String data, ShareInfoEntity responseResult, Object originalObject) {
                     // Both the reply and its info must be non-null, so the view never receives a
                     // null info.
                     if (responseResult != null && responseResult.getInfo() != null) {
                         iShareInfoView.getShareInfoSuccess(responseResult.getInfo(), post);
                     } else {
                         iShareInfoView.showTheToast("系统错误");
                     }
                 }

                 @Override
                 public void onFail(String errorCode, String message, String result, Object originalObject) {
                     iShareInfoView.showTheToast(message);
                 }

                 @Override
                 public void onFinished(Object originalObject) {
                     // The dialog is closed in this callback, not in onSuccess or onFail.
                     iShareInfoView.closeDialog();
                 }
             }
        );
    }
}

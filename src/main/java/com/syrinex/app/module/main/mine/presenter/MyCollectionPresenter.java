/*
 * Lists and removes a user's collected posts. getCollect asks the model for one page with the
 * fixed type argument "1" and passes the post info to updatePostUI. deleteCollect removes one
 * entry by id and, on success, tells the view the position it was given, so the view can drop that
 * row without reloading. The two end differently: getCollect signals getDataFinished, while
 * deleteCollect closes the dialog.
 */
package com.syrinex.app.module.main.mine.presenter;

import com.syrinex.app.common.basemvp.BasePresenter;
import com.syrinex.app.common.datautils.netutil.HttpDataResultCallBack;
import com.syrinex.app.module.main.mine.model.IMyCollectionModel;
import com.syrinex.app.module.main.mine.model.MyCollectionModel;
import com.syrinex.app.module.main.mine.view.IMyCollectionView;
import com.syrinex.app.multimodule.entity.PostEntity;

public class MyCollectionPresenter extends BasePresenter {
    private IMyCollectionModel iMyCollectionModel;
    private IMyCollectionView iMyCollectionView;

    public MyCollectionPresenter(IMyCollectionView view) {
        this.iMyCollectionView = view;
        iMyCollectionModel = new MyCollectionModel();
    }

    public void getCollect(String uid, int page) {
        iMyCollectionModel.getCollect(uid, "1", page, new HttpDataResultCallBack<PostEntity>(PostEntity.class) {
            @Override
            public void onSuccess(String code, String msg, String data, PostEntity responseResult, Object originalObject) {
                // A null body or info shows a toast only; getDataFaild is signalled just on the
                // onFail path.
                if (responseResult != null && responseResult.getInfo() != null) {
                    iMyCollectionView.updatePostUI(responseResult.getInfo());
                } else {
                    iMyCollectionView.showTheToast("系统错误");
                }
            }

            @Override
            public void onFail(String errorCode, String message, String result, Object originalObject) {
                iMyCollectionView.getDataFaild();
                iMyCollectionView.showTheToast(message);
            }

            @Override
            public void onFinished(Object originalObject) {
                iMyCollectionView.getDataFinished();
            }
        });
    }

    /**
     * position is not sent to the server; the callback holds it and returns it unchanged, so it
     * must still match the list row when the response arrives.
     */
    public void deleteCollect(String uid, String collectId, final int position) {
        iMyCollectionModel.deleteCollect(uid, collectId, new HttpDataResultCallBack<String>(String.class) {
            @Override
            public void onSuccess(String code, String msg, String data, String responseResult, Object originalObject) {
                iMyCollectionView.deleteSuccess(position);
            }

            @Override
            public void onFail(String errorCode, String message, String result, Object originalObject) {
                iMyCollectionView.showTheToast(message);
            }

            @Override
            public void onFinished(Object originalObject) {
                iMyCollectionView.closeDialog();
            }
        });
    }

}

/*
 * Connects the friend search screen to its model for two requests: a paged search by phone and an
 * operation between two users. Search results reach upDateUI only when both the response and its
 * info list are present, and failures toast the message and call getDataFaild. The operation
 * passes its type and list position back through operaterSuccess so the view can update that one
 * row. Its finish hook closes the dialog.
 */
package com.syrinex.app.module.main.message.presenter;

import com.syrinex.app.common.datautils.netutil.HttpDataResultCallBack;
import com.syrinex.app.module.main.message.entity.SearchFriendEntity;
import com.syrinex.app.module.main.message.model.ISearchFriendModel;
import com.syrinex.app.module.main.message.model.SearchFriendModel;
import com.syrinex.app.module.main.message.view.ISearchFriendView;

public class SearchFriendPresenter {
    private ISearchFriendModel iSearchFriendModel;
    private ISearchFriendView iSearchFriendView;

    public SearchFriendPresenter(ISearchFriendView iSearchFriendView) {
        this.iSearchFriendView = iSearchFriendView;
        this.iSearchFriendModel = new SearchFriendModel();
    }

    public void searchFriendsList(String uid, String phone, final int page) {
        iSearchFriendModel.searchFriendsList(uid, phone, page, new HttpDataResultCallBack<SearchFriendEntity>(SearchFriendEntity.class) {
            @Override
            public void onSuccess(String code, String msg, String data, SearchFriendEntity responseResult, Object originalObject) {
                // A missing info list is not turned into an empty page here; it only shows a retry
                // toast and does not call getDataFaild.
                if (responseResult != null && responseResult.getInfo() != null) {
                    iSearchFriendView.upDateUI(responseResult.getInfo());
                } else {
                    iSearchFriendView.showTheToast("获取数据出错，请重新获取");
                }
            }

            @Override
            public void onFail(String errorCode, String message, String result, Object originalObject) {
                iSearchFriendView.showTheToast(message);
                iSearchFriendView.getDataFaild();
            }

            @Override
            public void onFinished(Object originalObject) {
                iSearchFriendView.getDataFinished();
            }
        });
    }


    /**
     * type and position are final so the anonymous callback can capture them and report which row
     * the operation targeted.
     */
    public void operater(String uidFrom, String uidTo, final String type, final int position) {
        iSearchFriendModel.operater(uidFrom, uidTo, type, new HttpDataResultCallBack<String>(
                String.class) {
            @Override
            public void onSuccess(String code, String msg, String data, String responseResult,
                                  Object originalObject) {
                // The response body is not inspected; reaching onSuccess is enough to report the
                // operation.
                iSearchFriendView.operaterSuccess(type, position);

            }

            @Override
            public void onFail(String errorCode, String message, String result, Object originalObject) {
                iSearchFriendView.showTheToast(message);
            }
            @Override
            public void onFinished(Object originalObject) {
                iSearchFriendView.closeDialog();
            }

        });
    }
}

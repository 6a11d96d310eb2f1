/*
 * Loads a paged group of posts for an id through InfoDetailModel and passes both the info list and
 * the attention value from the response to IInfoDetailView.updateUI. Only the entity itself is
 * null-checked, so a null info list still reaches the view. A failure toasts the message and calls
 * getDataFaild, and the finish hook calls getDataFinished.
 */
package com.syrinex.app.multimodule.presenter;

import com.syrinex.app.common.basemvp.BasePresenter;
import com.syrinex.app.common.datautils.netutil.HttpDataResultCallBack;
import com.syrinex.app.multimodule.entity.InfoDetailEntity;
import com.syrinex.app.multimodule.model.IInfoDetailModel;
import com.syrinex.app.multimodule.model.InfoDetailModel;
import com.syrinex.app.multimodule.view.IInfoDetailView;

public class InfoDetailPresenter extends BasePresenter {


    private IInfoDetailView iInfoDetailView;
    private IInfoDetailModel iInfoDetailModel;

    public InfoDetailPresenter(IInfoDetailView view) {
        iInfoDetailView = view;
        iInfoDetailModel = new InfoDetailModel();
    }

    /**
     * page is forwarded to the model as is. This presenter keeps no paging state of its own, so
     * the view must track which page to ask for next.
     */
    public void searchPostsGroup(String uid, String id, int page) {
        iInfoDetailModel.searchPostsGroup(uid, id, page, new HttpDataResultCallBack<InfoDetailEntity>(InfoDetailEntity.class) {
            @Override
            public void onSuccess(String errorCode, String message, String result, InfoDetailEntity responseResult, Object originalObject) {
                if (responseResult != null) {
                    iInfoDetailView.updateUI(responseResult.getInfo(), responseResult.getAttention());
                } else {
                    iInfoDetailView.showTheToast("系统错误");
                }
            }

            @Override
            public void onFail(String errorCode, String message, String result, Object o) {
                iInfoDetailView.showTheToast(message);
                iInfoDetailView.getDataFaild();
            }

            @Override
            public void onFinished(Object originalObject) {
                iInfoDetailView.getDataFinished();
            }
        });
    }
}

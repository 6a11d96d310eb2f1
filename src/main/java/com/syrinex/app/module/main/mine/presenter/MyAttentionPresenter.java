/*
 * Loads one page of a user's followed entries for a list view. A non-null response always yields a
 * list for updateDataList. A null body or a failed request instead shows a toast and signals
 * getDataFaild. onFinished runs both closeDialog and getDataFinished, so the view can stop its
 * loading indicators in one place on every outcome.
 */
package com.syrinex.app.module.main.mine.presenter;

import com.syrinex.app.common.basemvp.BasePresenter;
import com.syrinex.app.common.datautils.netutil.HttpDataResultCallBack;
import com.syrinex.app.module.main.mine.entity.MyAttentionEntity;
import com.syrinex.app.module.main.mine.model.IMyAttentionModel;
import com.syrinex.app.module.main.mine.model.MyAttentionModel;
import com.syrinex.app.module.main.mine.view.IMyAttentionView;

import java.util.ArrayList;

public class MyAttentionPresenter extends BasePresenter {
    private IMyAttentionModel iMyAttentionModel;
    private IMyAttentionView iMyAttentionView;

    public MyAttentionPresenter(IMyAttentionView view) {
        this.iMyAttentionView = view;
        iMyAttentionModel = new MyAttentionModel();
    }


    public void getAttention(String uid, final int page) {
        iMyAttentionModel.getAttention(uid, page, new HttpDataResultCallBack<MyAttentionEntity>(MyAttentionEntity.class) {
            @Override
            public void onSuccess(String code, String msg, String data, MyAttentionEntity responseResult, Object originalObject) {
                if (responseResult != null) {
                    ArrayList<MyAttentionEntity.Info> dataList;
                    // Null info is replaced by an empty list so the view never receives null; for
                    // example, a page with no entries still calls updateDataList with a list of
                    // size 0.
                    if (responseResult.getInfo() == null) {
                        dataList = new ArrayList<>();
                    } else {
                        dataList = responseResult.getInfo();
                    }
                    iMyAttentionView.updateDataList(dataList);
                } else {
                    iMyAttentionView.showTheToast("系统错误");
                    iMyAttentionView.getDataFaild();
                }
            }

            @Override
            public void onFail(String errorCode, String message, String result, Object originalObject) {
                iMyAttentionView.showTheToast(message);
                iMyAttentionView.getDataFaild();
            }

            @Override
            public void onFinished(Object originalObject) {
                iMyAttentionView.closeDialog();
                iMyAttentionView.getDataFinished();
            }
        });
    }
}

/*
 * Loads one page of a user's purchase records and hands the whole response, not just its list, to
 * the view. It does not extend BasePresenter. A missing body or info, or a failed request, shows a
 * toast and calls getDataFaild. onFinished closes the dialog and signals getDataFinished on every
 * outcome.
 */
package com.syrinex.app.module.main.mine.presenter;

import com.syrinex.app.common.datautils.netutil.HttpDataResultCallBack;
import com.syrinex.app.module.main.mine.adapter.MyPurchaseEntity;
import com.syrinex.app.module.main.mine.model.IMyPurchaseModel;
import com.syrinex.app.module.main.mine.model.MyPurchaseModel;
import com.syrinex.app.module.main.mine.view.IMyPurchaseView;

import java.util.ArrayList;

public class MyPurchasePresenter {
    private IMyPurchaseModel iMyPurchaseModel;
    private IMyPurchaseView iMyPurchaseView;

    public MyPurchasePresenter(IMyPurchaseView view) {
        this.iMyPurchaseView = view;
        iMyPurchaseModel = new MyPurchaseModel();
    }

    public void searchRecords(String uid, final int page) {
        iMyPurchaseModel.searchRecords(uid, page, new HttpDataResultCallBack<MyPurchaseEntity>(MyPurchaseEntity.class) {
            @Override
            public void onSuccess(String code, String msg, String data, MyPurchaseEntity responseResult, Object originalObject) {
                if (responseResult != null&&responseResult.getInfo()!=null) {
                    // A null record list is replaced in place by an empty one, so a page with no
                    // records still reaches updateDataList with a list of size 0 rather than null.
                    if(responseResult.getInfo().getRecord()==null){
                        responseResult.getInfo().setRecord(new ArrayList<>());
                    }
                    iMyPurchaseView.updateDataList(responseResult);
                } else {
                    iMyPurchaseView.showTheToast("系统错误");
                    iMyPurchaseView.getDataFaild();
                }
            }

            @Override
            public void onFail(String errorCode, String message, String result, Object originalObject) {
                iMyPurchaseView.showTheToast(message);
                iMyPurchaseView.getDataFaild();
            }

            @Override
            public void onFinished(Object originalObject) {
                iMyPurchaseView.closeDialog();
                iMyPurchaseView.getDataFinished();
            }
        });
    }
}

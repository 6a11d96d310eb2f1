/*
 * Forwards two requests from a view to a model and routes each model callback back to the view.
 * saveRecord submits a record and hands the view the returned payment info, together with the
 * entity's pay type and the caller's selectType. getRules fetches rules for a school and passes
 * only their info part on. Both methods close the view's dialog in onFinished whatever the
 * outcome, so the view can open a dialog before calling either.
 */
package com.syrinex.app.module.main.mine.presenter;

import com.syrinex.app.common.basemvp.BasePresenter;
import com.syrinex.app.common.datautils.netutil.HttpDataResultCallBack;
import com.syrinex.app.module.main.mine.entity.BugMessageEntity;
import com.syrinex.app.module.main.mine.entity.BugNowEntity;
import com.syrinex.app.module.main.mine.entity.PayInfoEntity;
import com.syrinex.app.module.main.mine.model.BugNowModel;
import com.syrinex.app.module.main.mine.model.IBugNowModel;
import com.syrinex.app.module.main.mine.view.IBugNowView;

public class BugNowPresenter extends BasePresenter {
    private IBugNowModel iBugNowModel;
    private IBugNowView iBugNowView;

    public BugNowPresenter(IBugNowView view) {
        this.iBugNowView = view;
        iBugNowModel = new BugNowModel();
    }

    /**
     * entity and selectType are held final so the callback can echo them back; selectType is not
     * sent to the model and only reaches saveSuccess.
     */
    public void saveRecord(final BugNowEntity entity, final String selectType) {
        iBugNowModel.saveRecord(entity, new HttpDataResultCallBack<PayInfoEntity>(PayInfoEntity.class) {
            @Override
            public void onSuccess(String code, String msg, String data, PayInfoEntity responseResult, Object originalObject) {
                iBugNowView.saveSuccess(entity.getPayType(), responseResult, selectType);
            }

            @Override
            public void onFail(String errorCode, String message, String result, Object originalObject) {
                iBugNowView.showTheToast("111" + message);
            }

            @Override
            public void onFinished(Object originalObject) {
                iBugNowView.closeDialog();
            }
        });
    }

    public void getRules(String schoolId) {
        iBugNowModel.getRules(schoolId, new HttpDataResultCallBack<BugMessageEntity>(BugMessageEntity.class) {
            @Override
            public void onSuccess(String code, String msg, String data, BugMessageEntity responseResult, Object originalObject) {
                // A response whose body or info is null is treated as an error: it only shows a
                // system-error toast, and getRulesSuccess is not called.
                if (responseResult != null && responseResult.getInfo() != null) {
                    iBugNowView.getRulesSuccess(responseResult.getInfo());
                } else {
                    iBugNowView.showTheToast("系统错误");
                }
            }

            @Override
            public void onFail(String errorCode, String message, String result, Object originalObject) {
                iBugNowView.showTheToast(message);
            }

            @Override
            public void onFinished(Object originalObject) {
                iBugNowView.closeDialog();
            }
        });
    }
}

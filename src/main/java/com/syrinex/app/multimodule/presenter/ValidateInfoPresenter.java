/*
 * Checks a student number and real name through ValidateInfoModel and reports the outcome to
 * IValidateInfoView. Success calls validateSuccess with no data, failure passes the callback's
 * message to validateFailed, and the finish hook closes the dialog.
 */
package com.syrinex.app.multimodule.presenter;

import com.syrinex.app.common.basemvp.BasePresenter;
import com.syrinex.app.common.datautils.netutil.HttpDataResultCallBack;
import com.syrinex.app.multimodule.model.IValidateInfoModel;
import com.syrinex.app.multimodule.model.ValidateInfoModel;
import com.syrinex.app.multimodule.view.IValidateInfoView;

public class ValidateInfoPresenter extends BasePresenter {
    private IValidateInfoModel iValidateInfoModel;
    private IValidateInfoView iValidateInfoView;

    public ValidateInfoPresenter(IValidateInfoView view) {
        this.iValidateInfoModel = new ValidateInfoModel();
        this.iValidateInfoView = view;
    }

    /**
     * Both values are forwarded unchanged, and this presenter checks neither for emptiness or
     * format, so any such check must happen before this call.
     */
    public void validateInfo(String studentNo, String realName) {
        iValidateInfoModel.validateInfo(studentNo, realName,
                new HttpDataResultCallBack<String>(String.class) {
                    @Override
                    public void onSuccess(String errorCode, String message, String result, String responseResult, Object originalObject) {
                        iValidateInfoView.validateSuccess();
                    }

                    @Override
                    public void onFail(String errorCode, String message, String result, Object o) {
                        iValidateInfoView.validateFailed(message);
                    }

                    @Override
                    public void onFinished(Object originalObject) {
                        iValidateInfoView.closeDialog();
                    }
                });
    }
}

/*
 * Presenter that connects the tag-editing screen to its model. getVerifiedTag asks the model for
 * the tag list and turns the callback outcome into view calls. A non-null parsed result goes to
 * updateTypeView, while a null result or a failure becomes a toast. In onFinished, closeDialog is
 * called on the view.
 */
package com.syrinex.app.module.verify.presenter;

import com.syrinex.app.common.datautils.netutil.HttpDataResultCallBack;
import com.syrinex.app.module.verify.bean.BiaoQianEntity;
import com.syrinex.app.module.verify.model.EditBiaoQianModel;
import com.syrinex.app.module.verify.model.IEditBiaoQianModel;
import com.syrinex.app.module.verify.view.IEditBiaoQianView;

public class EditBiaoQianPresenter {

    private IEditBiaoQianView iEditBiaoQianView;
    private IEditBiaoQianModel iEditBiaoQianModel;

    public EditBiaoQianPresenter(IEditBiaoQianView iEditBiaoQianView) {
        this.iEditBiaoQianView = iEditBiaoQianView;
        // The model is created right here rather than injected, so every presenter uses the real
        // network-backed EditBiaoQianModel.
        this.iEditBiaoQianModel = new EditBiaoQianModel();
    }

    public void getVerifiedTag(){

        iEditBiaoQianModel.getVerifiedTag(new HttpDataResultCallBack<BiaoQianEntity>(BiaoQianEntity.class) {
            @Override
            public void onSuccess(String code, String msg, String data, BiaoQianEntity responseResult, Object originalObject) {
                // A success callback can still have no parsed entity, for example when the data
                // does not map to BiaoQianEntity, so this case shows an error toast instead of
                // reaching updateTypeView.
                if(responseResult == null){
                    iEditBiaoQianView.showTheToast("加载错误");
                } else {
                    iEditBiaoQianView.updateTypeView(responseResult);
                }
            }

            @Override
            public void onFail(String errorCode, String message, String result, Object originalObject) {
                // The failure message is passed to the toast unchanged.
                iEditBiaoQianView.showTheToast(message);
            }

            @Override
            public void onFinished(Object originalObject) {
                // Dismissing the dialog in this hook, and not in onSuccess or onFail, keeps the
                // closing logic in one place.
                iEditBiaoQianView.closeDialog();
            }
        });

    }
}

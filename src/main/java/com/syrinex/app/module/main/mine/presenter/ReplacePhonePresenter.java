/*
 * Sends two phone-change requests from the screen to their models and routes each reply back to
 * the same IReplacePhoneView. updatePhone goes through ReplacePhoneModel and insertCodeAndGetCode
 * goes through InsertCodeAndGetCodeModel. Each request passes a HttpDataResultCallBack<String>
 * whose success, failure and finished hooks call view methods. The presenter keeps no request
 * state of its own, so the view controls the dialog that onFinished closes.
 */
package com.syrinex.app.module.main.mine.presenter;

import com.syrinex.app.common.datautils.netutil.HttpDataResultCallBack;
import com.syrinex.app.module.main.mine.model.IReplacePhoneModel;
import com.syrinex.app.module.main.mine.model.ReplacePhoneModel;
import com.syrinex.app.module.main.mine.view.IReplacePhoneView;
import com.syrinex.app.multimodule.model.IInsertCodeAndGetCodeModel;
import com.syrinex.app.multimodule.model.InsertCodeAndGetCodeModel;

public class ReplacePhonePresenter{

    private IReplacePhoneView iReplacePhoneView;
    private IReplacePhoneModel iReplacePhoneModel;

    private IInsertCodeAndGetCodeModel iInsertCodeAndGetCodeModel;

    public ReplacePhonePresenter(IReplacePhoneView iReplacePhoneView){
        this.iReplacePhoneView = iReplacePhoneView;
        //用于获取登陆信息、更新信息、新密码、操作的流程都写在Model中
        iReplacePhoneModel = new ReplacePhoneModel();
        // Kept apart from iReplacePhoneModel; the presenter does not link the code request to the
        // phone update.
        iInsertCodeAndGetCodeModel = new InsertCodeAndGetCodeModel();
    }

    public void updatePhone(String account, String oldPasswd, String newPasword, String code) {
        // The reply's data string is not read: success only tells the view the phone was replaced,
        // and failure shows the server message as a toast.
        iReplacePhoneModel.updatePhone(account,oldPasswd,newPasword,code,new HttpDataResultCallBack<String>(String.class) {

            @Override
            public void onSuccess(String code, String msg, String data, String responseResult, Object originalObject) {
                iReplacePhoneView.replacePhoneSuccess();
            }

            @Override
            public void onFail(String errorCode, String message, String result, Object originalObject) {
                iReplacePhoneView.showTheToast(message);
            }

            @Override
            public void onFinished(Object originalObject) {
                iReplacePhoneView.closeDialog();
            }
        });
    }

    public void insertCodeAndGetCode(String phone,String type) {
        iInsertCodeAndGetCodeModel.insertCodeAndGetCode(phone,type,new HttpDataResultCallBack<String>(String.class) {

            @Override
            public void onSuccess(String code, String msg, String data, String responseResult, Object originalObject) {
                iReplacePhoneView.updatGetCode();
            }

            @Override
            public void onFail(String errorCode, String message, String result, Object originalObject) {
                iReplacePhoneView.showTheToast(message);
            }

            @Override
            public void onFinished(Object originalObject) {
                iReplacePhoneView.closeDialog();
            }
        });
    }
}

/*
 * Connects the reset-password screen to a reset model and a verification-code model. Both methods
 * pass their input straight to a model with an anonymous callback. Success calls a view method,
 * failure shows the server's message as a toast, and the finish step closes the progress dialog.
 * The structure mirrors RegisterPresenter.
 */
package com.syrinex.app.module.login.presenter;

import com.syrinex.app.common.basemvp.BasePresenter;
import com.syrinex.app.common.datautils.netutil.HttpDataResultCallBack;
import com.syrinex.app.module.login.model.IResetPasswordModel;
import com.syrinex.app.module.login.model.ResetPasswordModel;
import com.syrinex.app.module.login.view.IResetPasswordView;
import com.syrinex.app.multimodule.model.IInsertCodeAndGetCodeModel;
import com.syrinex.app.multimodule.model.InsertCodeAndGetCodeModel;

/**
 *  功能描述:重置密码控制器
 */

public class ResetPasswordPresenter extends BasePresenter {

    /**
     * This view receives every outcome. Both models are built in the constructor, so they cannot
     * be swapped from outside.
     */
    private IResetPasswordView iResetPasswordView;
    private IResetPasswordModel iResetPasswordModel;
    private IInsertCodeAndGetCodeModel iInsertCodeAndGetCodeModel;

    public ResetPasswordPresenter(IResetPasswordView iResetPasswordView) {
        this.iResetPasswordView = iResetPasswordView;
        iResetPasswordModel = new ResetPasswordModel();
        iInsertCodeAndGetCodeModel=new InsertCodeAndGetCodeModel();
    }

    /**
     * 重置密码
     *
     * @param userName
     * @param newPwd
     */
    public void resetPassword(String userName, String newPwd, String code) {
        // newPwd is passed as plain text, and ResetPasswordModel hashes it before sending. Success
        // carries no data to the view.
        iResetPasswordModel.resetPassword(userName, newPwd, code, new HttpDataResultCallBack<String>(String.class) {
            @Override
            public void onSuccess(String msgCode, String msg, String result, String responseResult, Object originalObject) {
                iResetPasswordView.resetPasswordSuccess();
            }

            @Override
            public void onFail(String errorCode, String message, String result, Object originalObject) {
                // The message is the server-supplied text, passed straight to a toast.
                iResetPasswordView.showTheToast(message);
            }

            @Override
            public void onFinished(Object originalObject) {
                // Only onFinished closes the dialog, so neither the success branch nor the failure
                // branch does it itself.
                iResetPasswordView.closeDialog();
            }
        });

    }

    /**
     * 获取验证码
     * @param phone
     * @param type
     */
    public void insertCodeAndGetCode(String phone, String type) {
        // Makes the same code request as RegisterPresenter; on success the view's updatGetCode is
        // called with no arguments.
        iInsertCodeAndGetCodeModel.insertCodeAndGetCode(phone, type, new HttpDataResultCallBack<String>(String.class) {
            @Override
            public void onSuccess(String msgCode, String msg, String result, String responseResult, Object originalObject) {
                iResetPasswordView.updatGetCode();
            }

            @Override
            public void onFail(String errorCode, String message, String result, Object originalObject) {
                iResetPasswordView.showTheToast(message);
            }

            @Override
            public void onFinished(Object originalObject) {
                iResetPasswordView.closeDialog();
            }
        });
    }
}

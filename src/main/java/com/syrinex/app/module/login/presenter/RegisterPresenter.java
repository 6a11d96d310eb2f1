/*
 * Connects the registration screen to two models: one registers the account and the other requests
 * a verification code. Each method forwards its input to a model with an anonymous callback. That
 * callback calls a view method on success, shows the server message as a toast on failure, and
 * closes the progress dialog in the finish step.
 */
package com.syrinex.app.module.login.presenter;

import com.syrinex.app.common.basemvp.BasePresenter;
import com.syrinex.app.common.datautils.netutil.HttpDataResultCallBack;
import com.syrinex.app.module.login.entity.RegisterEntity;
import com.syrinex.app.module.login.model.IRegisterModel;
import com.syrinex.app.module.login.model.RegisterModel;
import com.syrinex.app.module.login.view.IRegisterView;
import com.syrinex.app.multimodule.model.IInsertCodeAndGetCodeModel;
import com.syrinex.app.multimodule.model.InsertCodeAndGetCodeModel;

/**
 *  功能描述:注册控制器
 */

public class RegisterPresenter extends BasePresenter {

    /**
     * This view receives every result. Both models are created in the constructor, so the
     * presenter always uses RegisterModel and InsertCodeAndGetCodeModel.
     */
    private IRegisterView iRegisterView;
    private IRegisterModel iRegisterModel;
    private IInsertCodeAndGetCodeModel iInsertCodeAndGetCodeModel;


    public RegisterPresenter(IRegisterView iRegisterView) {
        this.iRegisterView = iRegisterView;
        iRegisterModel = new RegisterModel();
        iInsertCodeAndGetCodeModel=new InsertCodeAndGetCodeModel();
    }

    /**
     * 注册操作
     *
     * @param userName
     * @param pwd
     */
    public void register(final String userName, final String pwd, String schoolId, String code) {
        // userName and pwd are final because the anonymous callback captures them. The view gets
        // the plain password, since hashing happens only inside RegisterModel.
        iRegisterModel.register(userName, pwd, schoolId, code, new HttpDataResultCallBack<RegisterEntity>(RegisterEntity.class) {
            @Override
            public void onSuccess(String msgCode, String msg, String result, RegisterEntity responseResult, Object originalObject) {
                iRegisterView.registerSuccess(userName, pwd);
            }

            @Override
            public void onFail(String errorCode, String message, String result, Object originalObject) {
                iRegisterView.showTheToast(message);
            }

            @Override
            public void onFinished(Object originalObject) {
                // Closing the dialog happens only in onFinished, so onSuccess and onFail leave it
                // to this step.
                iRegisterView.closeDialog();
            }
        });
    }

    /**
     * 获取验证码
     * @param phone
     * @param type
     */
    public void insertCodeAndGetCode(String phone, String type) {
        // phone and type go to the code model unchanged; on success the view's updatGetCode is
        // called without the response.
        iInsertCodeAndGetCodeModel.insertCodeAndGetCode(phone, type, new HttpDataResultCallBack<String>(String.class) {
            @Override
            public void onSuccess(String msgCode, String msg, String result, String responseResult, Object originalObject) {
                iRegisterView.updatGetCode();
            }

            @Override
            public void onFail(String errorCode, String message, String result, Object originalObject) {
                iRegisterView.showTheToast(message);
            }

            @Override
            public void onFinished(Object originalObject) {
                iRegisterView.closeDialog();
            }
        });
    }
}

package com.syrinex.app.module.login.view;

import com.syrinex.app.common.basemvp.IBaseView;

/**
 *  功能描述:注册界面view
 */

public interface IRegisterView extends IBaseView{

    /**
     * 注册成功
     */
    void registerSuccess(String account, String password);

    /**
     * 更新取验证码
     */
    void updatGetCode();

}

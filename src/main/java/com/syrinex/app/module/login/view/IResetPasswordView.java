package com.syrinex.app.module.login.view;

import com.syrinex.app.common.basemvp.IBaseView;

/**
 *  功能描述:重置密码view
 */

public interface IResetPasswordView extends IBaseView{

    /**
     * 重置密码成功
     */
    void resetPasswordSuccess();

    /**
     * 更新验证取码
     */
    void updatGetCode();

}

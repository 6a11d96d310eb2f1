/*
 * Contract for an asynchronous password-reset request.
 */
package com.syrinex.app.module.login.model;

import com.syrinex.app.common.datautils.netutil.HttpDataResultCallBack;

/**
 *  功能描述:重置密码model
 */

public interface IResetPasswordModel {

    /**
     * The callback's parsed result type is String.
     */
    void resetPassword(String userName, String newPwd, String code, HttpDataResultCallBack<String> resultCallBack);
}

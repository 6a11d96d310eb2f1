/*
 * Contract for sending a registration request and reporting the result asynchronously.
 */
package com.syrinex.app.module.login.model;

import com.syrinex.app.common.datautils.netutil.HttpDataResultCallBack;
import com.syrinex.app.module.login.entity.RegisterEntity;

/**
 *  功能描述:注册model
 */

public interface IRegisterModel {

    /**
     * The result arrives through the callback as a RegisterEntity.
     */
    void register(String userName, String pwd, String schoolId, String code, HttpDataResultCallBack<RegisterEntity> resultCallBack);
}

/*
 * Contract for logging in with a user name and password, returning a UserEntity.
 */
package com.syrinex.app.multimodule.model;

import com.syrinex.app.common.datautils.netutil.HttpDataResultCallBack;
import com.syrinex.app.module.login.entity.UserEntity;

public interface ILoginCommonModel {
    void login(String userName, String pwd, HttpDataResultCallBack<UserEntity> resultCallBack);
}

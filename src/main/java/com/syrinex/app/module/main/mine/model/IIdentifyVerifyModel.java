/*
 * Declares the identity verification submission, which IdentifyVerifyModel posts and which answers
 * through the callback with a PayInfoEntity.
 */
package com.syrinex.app.module.main.mine.model;

import com.syrinex.app.common.datautils.netutil.HttpDataResultCallBack;
import com.syrinex.app.module.main.mine.entity.PayInfoEntity;
import com.syrinex.app.module.main.mine.entity.SaveVerifiedEntity;

public interface IIdentifyVerifyModel {
    void SaveVerified(SaveVerifiedEntity entity, HttpDataResultCallBack<PayInfoEntity> resultCallBack);

}

/*
 * Declares a paged query of system messages for one school, answered through the callback as a
 * SystemMessageEntity.
 */
package com.syrinex.app.module.main.mine.model;

import com.syrinex.app.common.datautils.netutil.HttpDataResultCallBack;
import com.syrinex.app.module.main.mine.entity.SystemMessageEntity;

public interface ISystemMessageModel {
    void searchMessageList(String schoolId, int page, HttpDataResultCallBack<SystemMessageEntity> resultCallBack);
}

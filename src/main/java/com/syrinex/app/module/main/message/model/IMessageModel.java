/*
 * Declares the contract for fetching one page of a user's session list, delivered through a typed
 * callback.
 */
package com.syrinex.app.module.main.message.model;

import com.syrinex.app.common.datautils.netutil.HttpDataResultCallBack;
import com.syrinex.app.module.main.message.entity.MessageEntity;

public interface IMessageModel {
    void GetSessionList(String uid, int page, HttpDataResultCallBack<MessageEntity> resultCallBack);

}

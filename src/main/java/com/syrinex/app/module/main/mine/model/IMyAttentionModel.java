/*
 * Declares a paged query of one user's attention list, answered through the callback as a
 * MyAttentionEntity.
 */
package com.syrinex.app.module.main.mine.model;

import com.syrinex.app.common.datautils.netutil.HttpDataResultCallBack;
import com.syrinex.app.module.main.mine.entity.MyAttentionEntity;

public interface IMyAttentionModel {
    void getAttention(String uid, int page, HttpDataResultCallBack<MyAttentionEntity> resultCallBack);
}

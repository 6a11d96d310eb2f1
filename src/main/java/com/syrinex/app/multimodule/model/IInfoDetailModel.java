/*
 * Contract for a paged post group search keyed by a user id and an id.
 */
package com.syrinex.app.multimodule.model;

import com.syrinex.app.common.datautils.netutil.HttpDataResultCallBack;
import com.syrinex.app.multimodule.entity.InfoDetailEntity;

public interface IInfoDetailModel {
    void searchPostsGroup(String uid, String id, int page, HttpDataResultCallBack<InfoDetailEntity> resultCallBack);
}

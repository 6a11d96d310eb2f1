/*
 * Declares a paged, type-filtered collection query and a collection delete; MyCollectionModel
 * sends the delete's second argument under the key collectId.
 */
package com.syrinex.app.module.main.mine.model;

import com.syrinex.app.common.datautils.netutil.HttpDataResultCallBack;
import com.syrinex.app.multimodule.entity.PostEntity;

public interface IMyCollectionModel {

    void getCollect(String uid, String type, int page, HttpDataResultCallBack<PostEntity> resultCallBack);

    void deleteCollect(String uid, String id, HttpDataResultCallBack<String> resultCallBack);
}

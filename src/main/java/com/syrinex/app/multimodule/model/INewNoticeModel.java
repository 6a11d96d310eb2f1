/*
 * Contract for paged new-reply notices for a user, and for clearing replies on given posts.
 */
package com.syrinex.app.multimodule.model;

import com.syrinex.app.common.datautils.netutil.HttpDataResultCallBack;
import com.syrinex.app.multimodule.entity.NewNoticeEntity;

public interface INewNoticeModel {

    void getIndexNewReply(String uid, int page, HttpDataResultCallBack<NewNoticeEntity> resultCallBack);

    void clearNewReply(String uid, String postsIds, HttpDataResultCallBack<String> resultCallBack);
}

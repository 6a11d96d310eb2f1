/*
 * Contract for publishing a post and for checking the user's posting allowance, both reporting
 * through String callbacks.
 */
package com.syrinex.app.module.main.index.model;

import com.syrinex.app.common.datautils.netutil.HttpDataResultCallBack;
import com.syrinex.app.module.main.index.entity.PublishPostEntity;

/**
 * Description : 发帖子
 */

public interface IPublishPostMode {
    //发帖子
    void SendPosts(PublishPostEntity entity, HttpDataResultCallBack<String> resultCallBack);

    /**
     * type chooses which allowance is checked; the presenter reads "0" one way and any other value
     * the other.
     */
    void SearchTimes(String uid, String type, HttpDataResultCallBack<String> resultCallBack);
}

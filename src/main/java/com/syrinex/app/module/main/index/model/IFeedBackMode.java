/*
 * Contract for sending feedback; the method returns nothing, so the result is delivered only
 * through the String-typed callback.
 */
package com.syrinex.app.module.main.index.model;

import com.syrinex.app.common.datautils.netutil.HttpDataResultCallBack;

/**
 * Description :IFeedBackMode
 */

public interface IFeedBackMode {
    void saveOpinion(String uid, String nickName, String content, HttpDataResultCallBack<String> resultCallBack);
}

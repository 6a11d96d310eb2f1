/*
 * Declares the contract for a paged friend search by phone, and for a typed operation from one
 * user to another, both reported through callbacks.
 */
package com.syrinex.app.module.main.message.model;

import com.syrinex.app.common.datautils.netutil.HttpDataResultCallBack;
import com.syrinex.app.module.main.message.entity.SearchFriendEntity;

public interface ISearchFriendModel {
    void searchFriendsList(String uid, String phone, int page, HttpDataResultCallBack<SearchFriendEntity> resultCallBack);

    void operater(String uidFrom, String uidTo, String type, HttpDataResultCallBack<String> resultCallBack);

}

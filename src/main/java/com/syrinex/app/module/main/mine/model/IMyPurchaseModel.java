/*
 * Declares a paged query of one user's purchase records, answered through the callback as a
 * MyPurchaseEntity.
 */
package com.syrinex.app.module.main.mine.model;

import com.syrinex.app.common.datautils.netutil.HttpDataResultCallBack;
import com.syrinex.app.module.main.mine.adapter.MyPurchaseEntity;

public interface IMyPurchaseModel {

    void searchRecords(String uid, int page, HttpDataResultCallBack<MyPurchaseEntity> resultCallBack);
}

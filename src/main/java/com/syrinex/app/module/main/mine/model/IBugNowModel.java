/*
 * Declares the two purchase-flow requests that BugNowModel implements: saveRecord, answered with a
 * PayInfoEntity, and getRules for one school, answered with a BugMessageEntity.
 */
package com.syrinex.app.module.main.mine.model;

import com.syrinex.app.common.datautils.netutil.HttpDataResultCallBack;
import com.syrinex.app.module.main.mine.entity.BugMessageEntity;
import com.syrinex.app.module.main.mine.entity.BugNowEntity;
import com.syrinex.app.module.main.mine.entity.PayInfoEntity;

public interface IBugNowModel {

    void saveRecord(BugNowEntity entity, HttpDataResultCallBack<PayInfoEntity> resultCallBack);

    void getRules(String schoolId, HttpDataResultCallBack<BugMessageEntity> resultCallBack);
}

/*
 * Declares the request that loads one user's profile data by uid as a MineInfoEntity.
 */
package com.syrinex.app.module.main.mine.model;

import com.syrinex.app.common.datautils.netutil.HttpDataResultCallBack;
import com.syrinex.app.module.main.mine.entity.MineInfoEntity;

public interface IMyFragmentModel {

    void getInfo(String uid, HttpDataResultCallBack<MineInfoEntity> resultCallBack);
}

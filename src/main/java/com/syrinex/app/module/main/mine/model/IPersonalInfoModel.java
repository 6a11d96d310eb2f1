/*
 * Declares PersonalInfoModel's requests: two profile updates, updateInfo and newUpdateInfo, which
 * post to one endpoint from different input types, and getArea, which takes no input.
 */
package com.syrinex.app.module.main.mine.model;

import com.syrinex.app.common.datautils.netutil.HttpDataResultCallBack;
import com.syrinex.app.module.main.mine.entity.MineInfoEntity;
import com.syrinex.app.module.main.mine.entity.NewUpdateMineInfoEntity;
import com.syrinex.app.module.verify.bean.JiaXiangEntity;

public interface IPersonalInfoModel {

    void updateInfo(MineInfoEntity.Info info, HttpDataResultCallBack<String> resultCallBack);

    void newUpdateInfo(NewUpdateMineInfoEntity info, HttpDataResultCallBack<String> resultCallBack);

    void getArea(HttpDataResultCallBack<JiaXiangEntity> resultCallBack);

}

package com.syrinex.app.module.main.index.model;

import com.syrinex.app.common.datautils.netutil.HttpDataResultCallBack;
import com.syrinex.app.module.main.index.entity.ShareInfoEntity;

/**
 * Description : 获取分享内容
 */

public interface IShareInfoModel {
    //获取分享内容
    void getShareInfo(HttpDataResultCallBack<ShareInfoEntity> resultCallBack);

}

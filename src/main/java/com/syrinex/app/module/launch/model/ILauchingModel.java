/*
 * Contract for loading the banner list, which is reported through the supplied callback.
 */
package com.syrinex.app.module.launch.model;

import com.syrinex.app.common.datautils.netutil.HttpDataResultCallBack;
import com.syrinex.app.module.launch.entity.BannerEntity;

public interface ILauchingModel {
    void getIndexBannerList(HttpDataResultCallBack<BannerEntity> resultCallBack);

}

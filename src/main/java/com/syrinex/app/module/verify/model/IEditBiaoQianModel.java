/*
 * Contract between EditBiaoQianPresenter and its model: a single asynchronous fetch of the tag
 * list, reported through a typed callback.
 */
package com.syrinex.app.module.verify.model;

import com.syrinex.app.common.datautils.netutil.HttpDataResultCallBack;
import com.syrinex.app.module.verify.bean.BiaoQianEntity;

public interface IEditBiaoQianModel {

    public void getVerifiedTag(HttpDataResultCallBack<BiaoQianEntity> resultCallBack);

}

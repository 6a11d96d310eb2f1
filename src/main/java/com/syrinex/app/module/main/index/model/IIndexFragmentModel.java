package com.syrinex.app.module.main.index.model;

import com.syrinex.app.common.datautils.netutil.HttpDataResultCallBack;
import com.syrinex.app.module.launch.entity.PostsMaxEntity;

/**
 * description: 首页model
 */
public interface IIndexFragmentModel {
    /**
     * @param resultCallBack 获取首页热门推荐
     */
    void getIndexReMen(String uid, String schoolId,
                              HttpDataResultCallBack<PostsMaxEntity> resultCallBack);
}

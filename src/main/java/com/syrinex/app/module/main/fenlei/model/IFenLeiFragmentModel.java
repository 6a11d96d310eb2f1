package com.syrinex.app.module.main.fenlei.model;

import com.syrinex.app.common.datautils.netutil.HttpDataResultCallBack;
import com.syrinex.app.module.main.fenlei.FenLeiEntity;

/**
 * @Description: M接口
 */
public interface IFenLeiFragmentModel{

    /**
     * 查询标签信息列表
     * @param resultCallBack
     */
    void searchTagList(HttpDataResultCallBack<FenLeiEntity> resultCallBack);
    
    
}

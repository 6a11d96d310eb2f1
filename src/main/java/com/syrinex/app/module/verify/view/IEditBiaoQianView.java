package com.syrinex.app.module.verify.view;

import com.syrinex.app.common.basemvp.IBaseView;
import com.syrinex.app.module.verify.bean.BiaoQianEntity;

/**
 * Adds to IBaseView one callback that passes the current BiaoQianEntity for the view to show.
 */
public interface IEditBiaoQianView extends IBaseView {

    /**
     * @param bean 当前标签实体
     */
    public void updateTypeView(BiaoQianEntity bean);
}

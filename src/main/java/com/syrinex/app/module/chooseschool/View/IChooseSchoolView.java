package com.syrinex.app.module.chooseschool.View;

import com.syrinex.app.common.basemvp.IBaseView;
import com.syrinex.app.module.chooseschool.entity.SchoolEntity;

import java.util.ArrayList;

/**
 *  功能描述:选择学校界面view
 */

public interface IChooseSchoolView extends IBaseView {

    /**
     * 搜索到的学校（空列表表示没有）
     */
    void upDateUI(ArrayList<SchoolEntity.Info> list);

    /**
     * 更换学校成功
     */
    void changeSchoolSuccess(String schoolId);
}

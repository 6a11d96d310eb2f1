/*
 * Callbacks that deliver a list of SystemMessageEntity.Info items, plus separate signals for a
 * finished load and a failed one.
 */
package com.syrinex.app.module.main.mine.view;

import com.syrinex.app.common.basemvp.IBaseView;
import com.syrinex.app.module.main.mine.entity.SystemMessageEntity;

import java.util.ArrayList;

public interface ISystemMessageView extends IBaseView{
    void updateDataList(ArrayList<SystemMessageEntity.Info> list);
    void getDataFinished();
    void getDataFaild();
}

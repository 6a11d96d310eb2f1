/*
 * Callbacks that deliver one whole MyPurchaseEntity from the adapter package, plus signals for a
 * finished load and a failed one.
 */
package com.syrinex.app.module.main.mine.view;

import com.syrinex.app.common.basemvp.IBaseView;
import com.syrinex.app.module.main.mine.adapter.MyPurchaseEntity;

public interface IMyPurchaseView extends IBaseView{
    void updateDataList(MyPurchaseEntity entity);
    void getDataFinished();
    void getDataFaild();
}

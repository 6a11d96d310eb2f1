/*
 * Callbacks this screen receives: saveSuccess with a pay type, a PayInfoEntity and an order
 * number, and getRulesSuccess with BugMessageEntity.Info entries.
 */
package com.syrinex.app.module.main.mine.view;

import com.syrinex.app.common.basemvp.IBaseView;
import com.syrinex.app.module.main.mine.entity.BugMessageEntity;
import com.syrinex.app.module.main.mine.entity.PayInfoEntity;

import java.util.ArrayList;

public interface IBugNowView extends IBaseView{
    void saveSuccess(String payType, PayInfoEntity entity,String orderNo);
    void getRulesSuccess(ArrayList<BugMessageEntity.Info> info);
}

/*
 * Two updateUI overloads deliver a MineInfoEntity.Info; the second also carries an isUpdateLocal
 * flag that the caller chooses.
 */
package com.syrinex.app.module.main.mine.view;

import com.syrinex.app.common.basemvp.IBaseView;
import com.syrinex.app.module.main.mine.entity.MineInfoEntity;

/**
 * 我的
 */
public interface IMyFragmentView extends IBaseView{
    void updateUI(MineInfoEntity.Info info);

    void updateUI(MineInfoEntity.Info info, boolean isUpdateLocal);
}

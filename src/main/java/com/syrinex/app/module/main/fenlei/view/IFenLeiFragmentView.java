package com.syrinex.app.module.main.fenlei.view;

import com.syrinex.app.common.basemvp.IBaseView;
import com.syrinex.app.module.main.fenlei.FenLeiEntity;

/**
 * @Description: V接口
 */
public interface IFenLeiFragmentView extends IBaseView {
	//更新当前Ui
	void updateUI(FenLeiEntity entity);
}

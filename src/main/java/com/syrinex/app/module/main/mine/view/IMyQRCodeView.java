package com.syrinex.app.module.main.mine.view;

import com.syrinex.app.common.basemvp.IBaseView;

/**
 * 我的
 */
public interface IMyQRCodeView extends IBaseView{
}

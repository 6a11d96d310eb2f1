/*
 * Two no-argument callbacks: updatGetCode after a code request, and replacePhoneSuccess when the
 * phone is replaced.
 */
package com.syrinex.app.module.main.mine.view;

import com.syrinex.app.common.basemvp.IBaseView;

/**
 * 我的
 */
public interface IReplacePhoneView extends IBaseView{
    void updatGetCode();
    void replacePhoneSuccess();
}

/*
 * View contract with one extra callback, run once an opinion has been saved.
 */
package com.syrinex.app.module.main.index.view;

import com.syrinex.app.common.basemvp.IBaseView;

public interface IFeedBackView extends IBaseView {

    void saveOpinionSuccess();
}
